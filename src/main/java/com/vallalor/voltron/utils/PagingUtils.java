package com.vallalor.voltron.utils;

import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;

import java.util.Optional;

/**
 * Helpers for paging and sorting Elasticsearch queries.
 */
public class PagingUtils {

    public static final String SORT_TIE_BREAKER_FIELD = "id";

    //The default max result limit on Elasticsearch queries (documents returned)
    public static final long INDEX_MAX_RESULT_WINDOW = 10000L;

    /**
     * Elasticsearch limits the maximum size of a page to <code>INDEX_MAX_RESULT_WINDOW</code>.
     * <p>
     * This function checks the page and limit input to see if they surpass that max
     *
     * @param page  page
     * @param limit limit
     * @return true if the combined page and limit exceed <code>INDEX_MAX_RESULT_WINDOW</code>
     */
    public static boolean pagingLimitAboveESThreshold(Optional<Long> page, Optional<Integer> limit) {
        // With neither page nor limit present, the total stays 0 and the check passes.
        long totalPageLimit = 0;
        if (limit.isPresent() && page.isPresent()) {
            // Page 0 counts like page 1. For example, page 0 with limit 50 gives 50, and page 3
            // with limit 5000 gives 15000, which is over the window. The product is computed as a
            // long.
            totalPageLimit = (page.get() == 0) ? limit.get() : page.get() * limit.get();
        } else if (limit.isPresent() && !page.isPresent()) {
            totalPageLimit = limit.get();
        } else if (page.isPresent() && !limit.isPresent()) {
            // A page given without a limit is compared directly against the window.
            totalPageLimit = page.get();
        }

        // This is strictly greater, so a total of exactly 10000 is still allowed.
        return (totalPageLimit > INDEX_MAX_RESULT_WINDOW);
    }

    /**
     * @return a sort on the "relevance" field
     */
    public static Sort scoreSort() {
        return new Sort.Builder()
                .withClause(
                        new SortClause.Builder()
                                .withField("relevance")
                                .build()
                )
                .build();
    }

    /**
     * Adds a descending sort clause on the id field to a sort
     * so that results always end up in a deterministic order
     *
     * @param sort sort object to add tie breaker to.
     */
    public static void addSortingTieBreaker(Sort sort) {
        // This changes the given sort in place, so its clause list must be mutable. The clause
        // goes last, so it only orders results that tie on every earlier clause. Each call appends
        // another clause.
        sort.getClauses().add(new SortClause.Builder().withField(SORT_TIE_BREAKER_FIELD).inDirection(Direction.DESCENDING).build());
    }

}
