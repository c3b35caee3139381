/*
 * Counts, per owner name, the items of one content type that a content exploration query returns
 * for a user, and returns the counts as facets sorted by owner name. queryForType builds the query
 * from the sanitized filters and sort clauses and the truncated paging, and runs it through the
 * reader. It turns each hit into typed content and tallies its owner name. The counts cover only
 * the hits the reader returns for that one page.
 */
package com.elverel.domain.content.search;

import com.vallalor.contentexploration.client.data.ContentCollectionPage;
import com.vallalor.contentexploration.client.data.ContentResponse;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.fieldsets.IOwnedContent;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.types.registration.ReflectionContentRegistrationFactory;
import com.elverel.domain.FacetResult;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.exceptions.SearchServiceClientException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.search.ContentExplorationQuery;
import com.elverel.search.ContentTypeFieldMapper;
import com.elverel.search.IContentExplorationReader;
import com.elverel.search.VizportalQuery;
import com.elverel.search.solrcompat.FilterParamsSanitizer;
import com.elverel.search.solrcompat.SortOrderSanitizer;
import com.elverel.search.solrcompat.VizportalPageTruncator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The owners of the content of one type that a listing finds at the content exploration service,
 * by name, with how many of the found items each owns.
 */
public final class GetOwnerNamesWithCounts {
    private GetOwnerNamesWithCounts() {
    }

    public static PageOfItems<FacetResult> queryForType(IAuthenticatedUser user, IContentExplorationReader reader,
            VizportalPageTruncator truncator, ContentTypeFieldMapper mapper, FilterParams filterParams,
            List<SortOrderClause> sortOrderClauses, PagingParams pagingParams) {
        ContentCollectionPage<ContentResponse> hits;
        try {
            // A null filter becomes FilterParams.empty() before it is sanitized against the
            // mapper's content type.
            hits = reader.runQuery(new ContentExplorationQuery.Builder()
                    .withVizportalQuery(new VizportalQuery.Builder()
                            .withUser(user)
                            .withFilterParams(FilterParamsSanitizer.sanitize(filterParams == null ? FilterParams.empty() : filterParams,
                                    mapper.getContentType(), null, true, false))
                            .withSortOrderClauses(SortOrderSanitizer.sanitize(sortOrderClauses))
                            .withPagingParams(truncator.truncate(pagingParams))
                            .build())
                    .withContentTypeFieldMapper(mapper)
                    .build()).getHits();
        } catch (Exception e) {
            // Any exception from building or running the query, runtime ones included, becomes one
            // SearchServiceClientException with SEARCH_SERVICE_ERROR.
            throw new SearchServiceClientException(CommonErrorCode.SEARCH_SERVICE_ERROR, e);
        }
        // The TreeMap keeps owner names in natural String order, which is case-sensitive, and that
        // order fixes the facet order.
        Map<String, Long> counts = new TreeMap<>();
        if (hits != null) {
            IContentRegistration registration = ReflectionContentRegistrationFactory.create(new String[] {"com.vallalor.voltron.types"});
            for (ContentResponse hit : hits.getItems()) {
                ISearchableContent content = hit.populateContent(registration).getContent();
                // Hits whose content has no owner field, or has a null owner name, are not
                // counted; for owners ana, bo and ana the map becomes {ana=2, bo=1}.
                if (content instanceof IOwnedContent && ((IOwnedContent) content).getOwnerName() != null) {
                    counts.merge(((IOwnedContent) content).getOwnerName(), 1L, Long::sum);
                }
            }
        }
        List<FacetResult> facets = new ArrayList<>();
        counts.forEach((name, count) -> facets.add(new FacetResult(name, count)));
        // The total given is the number of distinct owners, so null hits give an empty page with a
        // total of 0.
        return new PageOfItems<>(facets, facets.size(), false);
    }
}
