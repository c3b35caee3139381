/*
 * Answers lens searches through the content exploration reader. The caller's filters, sort clauses
 * and paging are sanitized or truncated, then wrapped in a VizportalQuery inside a
 * ContentExplorationQuery that uses the lens field mapper. Each hit is populated through a
 * reflection-based content registration, cast to ISearchableLens and mapped to an ILens. Any
 * exception while the query is built or run is rethrown as SearchServiceClientException. Owner
 * facet counts go to GetOwnerNamesWithCounts, using the same reader, truncator and mapper.
 */
package com.elverel.domain.content.lenses.search;

import com.vallalor.contentexploration.client.data.ContentCollectionPage;
import com.vallalor.contentexploration.client.data.ContentResponse;
import com.vallalor.voltron.types.ISearchableLens;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.types.registration.ReflectionContentRegistrationFactory;
import com.elverel.domain.FacetResult;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.IUserCapabilityService;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.lenses.ILens;
import com.elverel.domain.content.lenses.LensFieldMappers;
import com.elverel.domain.content.lenses.search.mapper.SearchableLensDomainMapper;
import com.elverel.domain.content.search.GetOwnerNamesWithCounts;
import com.elverel.domain.exceptions.SearchServiceClientException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.search.SearchIndexEntityType;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.search.ContentExplorationQuery;
import com.elverel.search.IContentExplorationReader;
import com.elverel.search.VizportalQuery;
import com.elverel.search.mapper.MapperUtil;
import com.elverel.search.solrcompat.FilterParamsSanitizer;
import com.elverel.search.solrcompat.SortOrderSanitizer;
import com.elverel.search.solrcompat.VizportalPageTruncator;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * The implementation of the ILensSearchService where search is done via CRASS and not services in Vizportal
 * This is done by querying through CRASS and translating the results to our ILens objects.
 */
@Component
public class LensSearchService implements ILensSearchService {


    /**
     * Shared by both queries: lens listing and owner facet counts.
     */
    private final IContentExplorationReader m_contentExplorationReader;
    /**
     * Built once in the constructor and reused to populate the content of every hit.
     */
    private final IContentRegistration m_contentRegistration;

    private final VizportalPageTruncator m_vizportalPageTruncator;
    private final IUserCapabilityService m_userCapabilityService;

    public LensSearchService(IContentExplorationReader contentExplorationReader,
                             VizportalPageTruncator vizportalPageTruncator,
                             IUserCapabilityService userCapabilityService)
    {
        m_contentExplorationReader = contentExplorationReader;
        m_vizportalPageTruncator = vizportalPageTruncator;
        // The registration is created from the package that holds ISearchableLens, which the hit
        // content is cast to below.
        m_contentRegistration = ReflectionContentRegistrationFactory.create(new String[] { "com.vallalor.voltron.types" });
        m_userCapabilityService = userCapabilityService;
    }


    @Override
    public PageOfItems<ILens> getLenses(IAuthenticatedUser user, FilterParams filterParams,
                                        List<SortOrderClause> sortOrderClauses, PagingParams pagingParams)
    {
        // A missing filter, or one with no clause list, becomes an empty list of clauses, so the
        // query is always built from a non-null FilterParams.
        if(filterParams == null || filterParams.clauses == null) {
            filterParams = new FilterParams(new ArrayList<>());
        }

        ContentCollectionPage<ContentResponse> pageOfLenses;
        try {

            // The result is passed as the last argument to FilterParamsSanitizer.sanitize; it is
            // computed inside the try, so a failure here is also wrapped.
            boolean shouldRemoveUserField = m_userCapabilityService.canUserQueryOtherUsers(user.getUser());

            ContentExplorationQuery query = new ContentExplorationQuery.Builder()
                    .withVizportalQuery(
                            new VizportalQuery.Builder()
                                    .withUser(user)
                                    .withFilterParams(
                                            FilterParamsSanitizer.sanitize(
                                                    filterParams,
                                                    ContentType.LENS,
                                                    null,
                                                    true,
                                                    shouldRemoveUserField
                                            )
                                    )
                                    .withSortOrderClauses(SortOrderSanitizer.sanitize(sortOrderClauses))
                                    .withPagingParams(m_vizportalPageTruncator.truncate(pagingParams))
                                    .build()
                    )
                    .withContentTypeFieldMapper(LensFieldMappers.MAPPER)
                    .build();

            // Only the hits page is kept from the query response.
            pageOfLenses = m_contentExplorationReader.runQuery(query).getHits();
        }
        catch (Exception e)
        {
            // Any failure from the capability check, the sanitizers, the builders or the reader
            // surfaces under SEARCH_SERVICE_ERROR, with the cause attached.
            throw new SearchServiceClientException(CommonErrorCode.SEARCH_SERVICE_ERROR, e);
        }

        if (pageOfLenses == null)
        {
            // No hits page yields an empty page with total 0 and no more items.
            return new PageOfItems<>(new ArrayList<>(), 0, false);
        }

        List<ILens> lensList = new ArrayList<>();

        for (ContentResponse content : pageOfLenses.getItems()){
            // The cast assumes every hit is a lens. It runs outside the try, so a
            // ClassCastException here is not wrapped as a search error.
            ISearchableLens searchableLens = (ISearchableLens) content.populateContent(m_contentRegistration).getContent();
            ILens lens = SearchableLensDomainMapper.map(searchableLens);
            lensList.add(lens);
        }

        // Offset of this page: pageIndex 2 with limit 10 gives 20. With 10 items and a total of
        // 35, 30 < 35 means more items exist; with a total of 30 it is false.
        long currentIndex = pageOfLenses.getPageIndex() * pageOfLenses.getLimit();
        boolean moreItems = currentIndex + pageOfLenses.getItems().size() < pageOfLenses.getTotal();

        // The total is converted through MapperUtil.convert before being put into the page.
        return new PageOfItems<>(lensList, MapperUtil.convert(pageOfLenses.getTotal()), moreItems);
    }

    @Override
    public PageOfItems<FacetResult> getOwnerNamesWithCounts(final IAuthenticatedUser user, final SearchIndexEntityType searchIndexEntityType,
                                                            final FilterParams filterParams, final List<SortOrderClause> sortOrderClauses,
                                                            final PagingParams pagingParams) {
        // The searchIndexEntityType argument is not used; the lens field mapper fixes the content
        // type.
        return GetOwnerNamesWithCounts.queryForType(user, m_contentExplorationReader, m_vizportalPageTruncator, LensFieldMappers.MAPPER,
                filterParams, sortOrderClauses, pagingParams);
    }
}
