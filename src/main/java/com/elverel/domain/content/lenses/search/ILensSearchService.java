package com.elverel.domain.content.lenses.search;

import com.elverel.domain.FacetResult;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.content.lenses.ILens;
import com.elverel.domain.search.SearchIndexEntityType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

/**
 * The search of lenses: the lenses a user finds with a filter, and the owners of the lenses with
 * how many each owns.
 */
public interface ILensSearchService {
    PageOfItems<ILens> getLenses(IAuthenticatedUser user, FilterParams filterParams, List<SortOrderClause> sortOrderClauses,
            PagingParams pagingParams);

    PageOfItems<FacetResult> getOwnerNamesWithCounts(IAuthenticatedUser user, SearchIndexEntityType searchIndexEntityType,
            FilterParams filterParams, List<SortOrderClause> sortOrderClauses, PagingParams pagingParams);
}
