/*
 * Chooses, on each call, whether lens queries go to the content-exploration-backed
 * LensSearchService or to the general ISearchService, and forwards them unchanged. The choice
 * depends on two feature flags, which are read again every time rather than once at startup.
 */
package com.elverel.domain.content.lenses.search;

import com.elverel.core.spring.UseDelayedInstantiationProxy;
import com.elverel.domain.FacetResult;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.content.lenses.ILens;
import com.elverel.domain.features.activation.IFeatureActivationService;
import com.elverel.domain.search.ISearchService;
import com.elverel.domain.search.SearchIndexEntityType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Puts the @UseDelayedInstantiationProxy annotation in front of the LensSearchService, breaking the dependency
 * cycle between LensService and SearchService (which also depends on LensSearchService), so the application can
 * start up. Delegates to the LensSearchService or the SearchService depending on feature flags.
 */
@Component("LensSearchServiceFacade")
@UseDelayedInstantiationProxy(justification = "DocumentCreator -> LensService -> LensSearchService -> SearchService -> IndexBuilder ->")
public class LensSearchServiceFacade implements ILensSearchService {

    /**
     * The dedicated lens search is used only when this flag and
     * SEARCH_LENS_WITH_CRASS_FEATURE_FLAG are both active.
     */
    public static final String CRASS_ENABLED_FEATURE_FLAG = "DeployCRASS";
    public static final String SEARCH_LENS_WITH_CRASS_FEATURE_FLAG = "AskDataContentTypesWithCrass";
    private final ISearchService m_searchService;
    private final IFeatureActivationService m_featureActivationService;
    private final LensSearchService m_lensSearchService;

    public LensSearchServiceFacade(
            IFeatureActivationService featureActivationService,
            ISearchService searchService,
            LensSearchService lensSearchService) {
        m_searchService = searchService;
        m_featureActivationService = featureActivationService;
        m_lensSearchService = lensSearchService;
    }

    @Override
    public PageOfItems<ILens> getLenses(IAuthenticatedUser user, FilterParams filterParams, List<SortOrderClause> sortOrderClauses , PagingParams pagingParams) {
        return getLensSearchService().getLenses(user, filterParams, sortOrderClauses, pagingParams);
    }

    @Override
    public PageOfItems<FacetResult> getOwnerNamesWithCounts(IAuthenticatedUser user, SearchIndexEntityType searchIndexEntityType, FilterParams filterParams, List<SortOrderClause> sortOrderClauses, PagingParams pagingParams) {
        // Always asks for LENS facets, whatever entity type the caller passes.
        return getLensSearchService().getOwnerNamesWithCounts(user, SearchIndexEntityType.LENS, filterParams, sortOrderClauses, pagingParams);
    }

    private ILensSearchService getLensSearchService() {
        // The nested checks mean that when the first flag is off, the second flag is never read
        // and ISearchService is used.
        if (m_featureActivationService.isFeatureActive(CRASS_ENABLED_FEATURE_FLAG)) {
            if (m_featureActivationService.isFeatureActive(SEARCH_LENS_WITH_CRASS_FEATURE_FLAG)) {
                return m_lensSearchService;
            }
        }
        return m_searchService;
    }
}
