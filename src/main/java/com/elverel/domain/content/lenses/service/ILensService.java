/*
 * Declares the lens operations of the server: paged listing and owner facets, single lookups,
 * create, update, delete, move and owner changes. It also declares batch queries for internal
 * operations that step through lenses by project, site or id. Most methods take the acting
 * IAuthenticatedUser. Create, update, the filtered listings and the permission metadata lookup
 * instead take request objects of the imported lens service package, and return its LensUIModel or
 * response types.
 */
package com.elverel.domain.content.lenses.service;

import com.vallalor.nlp.lens.monolithservice.CreateLensRequest;
import com.vallalor.nlp.lens.monolithservice.GetUserPermissionMetadataForLensRequest;
import com.vallalor.nlp.lens.monolithservice.GetUserPermissionMetadataForLensResponse;
import com.vallalor.nlp.lens.monolithservice.LensUIModel;
import com.vallalor.nlp.lens.monolithservice.ListLensesRequest;
import com.vallalor.nlp.lens.monolithservice.UpdateLensRequest;
import com.elverel.domain.FacetResult;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.content.ContentAction;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.lenses.ILens;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The lenses of the server: their listing, lookups, writes and the internal operations of the
 * server's other services.
 */
public interface ILensService {
    /**
     * Takes the same filter, sort and paging inputs as ILensSearchService.getLenses and returns
     * one PageOfItems of lenses for that user.
     */
    PageOfItems<ILens> getLensesForUser(IAuthenticatedUser user, FilterParams filterParams, List<SortOrderClause> sortOrderClauses,
            PagingParams pagingParams);

    /**
     * Three single-lens lookups follow: one by repository URL, one by numeric id and one by a luid
     * passed as a string.
     */
    ILens getLensByRepositoryURL(IAuthenticatedUser authUser, String repositoryURL);

    ILens getLensById(IAuthenticatedUser user, int lensId);

    ILens getLensByLuid(IAuthenticatedUser user, String luidString);

    /**
     * Three listings built from one ListLensesRequest. The wrapper variant declares any Exception,
     * while the temp and plain variants declare only MissingDataException.
     */
    List<LensUIModel> getLensesWithFilterWrapper(ListLensesRequest request) throws Exception;

    List<LensUIModel> getLensesWithFilterTemp(ListLensesRequest request) throws MissingDataException;

    List<LensUIModel> getLensesWithFilter(ListLensesRequest request) throws MissingDataException;

    /**
     * Maps each ContentAction to whether the user may take that action on the lens with this id.
     */
    Map<ContentAction, Boolean> getLensActions(IAuthenticatedUser user, int lensId);

    void deleteAllLensesOfTheDatasource(IAuthenticatedUser user, int datasourceId);

    /**
     * Unlike the other deletes, this one returns an int.
     */
    int deleteLensesByProjectId(IAuthenticatedUser serviceProcessUser, int projectId) throws Exception;

    void deleteLensById(IAuthenticatedUser user, int lensId) throws Exception;

    void deleteLensByLuid(IAuthenticatedUser user, String lensLuid) throws Exception;

    void moveLens(IAuthenticatedUser user, int lensId, int targetProjectId) throws Exception;

    /**
     * Takes a user id, not a lens id, alongside the authenticated user.
     */
    boolean isUserOwner(IAuthenticatedUser authUser, int userId);

    PageOfItems<FacetResult> getLensOwnerNamesWithCounts(IAuthenticatedUser user, FilterParams filterParams,
            List<SortOrderClause> sortOrderClauses, PagingParams pagingParams);

    /**
     * Changes the owner of one lens, while transferOwnership below goes from one owner id to
     * another with no lens given.
     */
    void updateLensOwner(IAuthenticatedUser user, int lensId, int newOwnerId) throws Exception;

    LensUIModel createLens(CreateLensRequest request) throws Exception;

    LensUIModel updateLens(UpdateLensRequest request) throws Exception;

    GetUserPermissionMetadataForLensResponse getPermissionsMetadataForLens(GetUserPermissionMetadataForLensRequest request) throws Exception;

    void transferOwnership(IAuthenticatedUser authUser, int oldOwnerId, int newOwnerId);

    /**
     * The internal-operation queries from here on page with a startId and maxItems. Some return
     * whole lenses or content items, others only ids.
     */
    List<ILens> getLensesForProjectForInternalOperation(IAuthenticatedUser user, int projectId, int startId, int maxItems);

    List<Integer> getLensIdsForProjects(IAuthenticatedUser user, Collection<Integer> projectIds, int siteId, int startId, int maxItems);

    List<IContentItem> getLensesByProjectIdsForInternalOperation(IAuthenticatedUser user, Collection<Integer> projectIds, int startId,
            int maxItems);

    List<Integer> getLensIdsByProjectIdsForInternalOperation(IAuthenticatedUser user, Collection<Integer> projectIds, int startId,
            int maxItems);

    /**
     * Here siteId is a boxed Integer, unlike the int taken by getLensIdsForSiteInternalOperations.
     */
    List<ILens> getLensesPagedForInternalOperations(IAuthenticatedUser user, Integer siteId, int startId, int maxItems);

    List<Integer> getLensIdsForSiteInternalOperations(IAuthenticatedUser svcUser, int siteId, int startId, int maxItems);

    List<Integer> getExistingLensIdsForInternalOperations(IAuthenticatedUser user, List<Integer> lensIds);

    int getLensesCountAcrossSites(IAuthenticatedUser user);

    List<ILens> getLensesForIdsForInternalOperations(IAuthenticatedUser user, Collection<Integer> lensIds);

    int getLensesCountForInternalOperations(IAuthenticatedUser user, Integer siteId);

    int getLensesCountInProjects(IAuthenticatedUser user, List<Integer> projectIds);

    /**
     * Returns a Set, so each favorite lens id appears once.
     */
    Set<Integer> getFavoriteLensIds(IAuthenticatedUser user);
}
