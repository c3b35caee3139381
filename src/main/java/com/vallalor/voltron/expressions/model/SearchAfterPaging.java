/*
 * Search-after paging parameters: the sort values of the last item seen and a page limit. Only the
 * two nextPage factories are public; the builder steps are private and each factory uses a fresh
 * builder, with the one-argument form using a limit of 10.
 */
package com.vallalor.voltron.expressions.model;

import java.util.List;

public class SearchAfterPaging implements IPaging {

    private static final int DEFAULT_PAGE_LIMIT = 10;

    private List<Object> searchAfter;

    private int limit;

    public List<Object> getSearchAfter() {
        return searchAfter;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    public static SearchAfterPaging nextPage(int limit, List<Object> searchAfter) {
        return specify().after(searchAfter).withLimit(limit).build();
    }

    public static SearchAfterPaging nextPage(List<Object> searchAfter) {
        return specify().after(searchAfter).withLimit(DEFAULT_PAGE_LIMIT).build();
    }

    private static Builder specify() {
        return new Builder();
    }

    public static class Builder {
        private SearchAfterPaging page = new SearchAfterPaging();

        private Builder after(List<Object> searchAfter) {
            // The list reference is stored as passed, so later changes by the caller show through.
            this.page.searchAfter = searchAfter;
            return this;
        }

        private Builder withLimit(int limit) {
            this.page.limit = limit;
            return this;
        }

        private SearchAfterPaging build() {
            return this.page;
        }
    }
}
