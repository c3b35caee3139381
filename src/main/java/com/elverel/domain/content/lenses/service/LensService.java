/*
 * Manages lens content items: lookup, listing as UI models, creation, update, moving, deletion,
 * owner changes, permission metadata, and paged queries for service process callers. Reads come
 * from a search service or from the lens DAO. Writes go through the DAO, or through a remote
 * client for single deletes. After a write, the authorization service updates the lens permissions
 * and a pending-items tracker schedules a search-index update or delete. Moves and owner changes
 * run inside AuditHistoryEventWrapper and fill an audit data builder as their checks pass. Listing
 * methods pass per-call caches into convertILensToLensUIModel so each site, project and owner is
 * resolved once.
 */
package com.elverel.domain.content.lenses.service;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.protobuf.FieldMask;
import com.google.protobuf.Timestamp;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.nlp.lens.Lens;
import com.vallalor.nlp.lens.monolithservice.CreateLensRequest;
import com.vallalor.nlp.lens.monolithservice.EditableLensAttributes;
import com.vallalor.nlp.lens.monolithservice.GetUserPermissionMetadataForLensRequest;
import com.vallalor.nlp.lens.monolithservice.GetUserPermissionMetadataForLensResponse;
import com.vallalor.nlp.lens.monolithservice.LensUIModel;
import com.vallalor.nlp.lens.monolithservice.ListLensesRequest;
import com.vallalor.nlp.lens.monolithservice.UpdateLensRequest;
import com.vallalor.nlp.lens.monolithservice.UserLensCapability;
import com.elverel.auditing.events.AuditHistoryEventWrapper;
import com.elverel.auditing.events.BaseContentMovedAuditEventDataBuilder;
import com.elverel.auditing.events.BaseOwnerChangeAuditEventDataBuilder;
import com.elverel.core.search.IPendingItemsTrackerFactory;
import com.elverel.domain.FacetResult;
import com.elverel.domain.FilterClause;
import com.elverel.domain.FilterParams;
import com.elverel.domain.PageOfItems;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.Cap;
import com.elverel.domain.authorization.ContainerType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.IPermission;
import com.elverel.domain.authorization.PermissionData;
import com.elverel.domain.containerservice.IContainer;
import com.elverel.domain.content.ContentAction;
import com.elverel.domain.content.ContentParams;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.IContentProvider;
import com.elverel.domain.content.UpdateContentParams;
import com.elverel.domain.content.lenses.ILens;
import com.elverel.domain.content.lenses.LensImpl;
import com.elverel.domain.content.lenses.auditevent.LensMovedAuditHistoryEventHelpers;
import com.elverel.domain.content.lenses.auditevent.LensOwnerChangeAuditEventHelpers;
import com.elverel.domain.content.lenses.dao.ILensDao;
import com.elverel.domain.content.lenses.entity.LensEntity;
import com.elverel.domain.content.lenses.exceptions.errorcodes.LensErrorCode;
import com.elverel.domain.content.lenses.grpc.ILensInternalService;
import com.elverel.domain.content.lenses.permissions.LensActionsPermissionsHelper;
import com.elverel.domain.content.lenses.search.ILensSearchService;
import com.elverel.domain.content.permissions.IContentPermissionProvider;
import com.elverel.domain.content.permissions.PermissionDataParams;
import com.elverel.domain.content.projects.ILocationService;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.content.util.PermissionsUtils;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.ChangeOwnerPermissionDeniedException;
import com.elverel.domain.exceptions.FeatureNotEnabledException;
import com.elverel.domain.exceptions.GuestCannotBeOwnerException;
import com.elverel.domain.exceptions.InternalServerErrorException;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.MoveResourceNoProjectPermissionsException;
import com.elverel.domain.exceptions.MoveResourceNoResourcePermissionsException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.SiteNotFoundException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.features.activation.IFeatureActivationService;
import com.elverel.domain.search.IPendingItemsTracker;
import com.elverel.domain.search.IPendingSearchUpdate;
import com.elverel.domain.search.SearchIndexEntityType;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.IFavoritesService;
import com.elverel.domain.user.IUser;
import com.elverel.domain.user.IUserService;
import com.elverel.domain.user.auth.IAuthenticationService;
import com.elverel.domain.user.exceptions.CheckedExceptionHandler;
import com.elverel.domain.user.exceptions.QueryUserDeniedBecauseOfLimitedUserVisibilityException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang.NotImplementedException;
import org.aspectj.lang.JoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring component serving lenses through three interfaces: the lens API, content permissions and
 * generic content provider calls; handledContentTypes limits the generic path to ContentType.LENS.
 */
@Component
public class LensService implements ILensService, IContentPermissionProvider, IContentProvider {
    protected static final Logger LOGGER = LoggerFactory.getLogger(LensService.class);

    private final IAuthenticationService m_authenticationService;
    private final IAuthorizationService m_authorizationService;
    private final IFavoritesService m_favoritesService;
    private final IFeatureActivationService m_featureActivationService;
    /**
     * Remote lens client built once in the constructor from ProxyClientFactory; only
     * deleteLensById calls it, while every other write goes through m_lensDao.
     */
    private final ILensInternalService m_internalLensService;
    /**
     * Primary store for lens rows; lookups by id, luid, site or project and most writes (create,
     * update, move, owner change, bulk delete) go through it.
     */
    private final ILensDao m_lensDao;
    private final IProjectService m_projectService;
    /**
     * Each write asks this factory for a tracker and schedules a LENS index UPDATE or DELETE,
     * which keeps search results in step with the DAO.
     */
    private final IPendingItemsTrackerFactory m_trackerFactory;
    /**
     * Decides which ContentAction values a user may perform on a LensEntity and whether an action
     * such as CHANGE_OWNER is enabled at all.
     */
    private final LensActionsPermissionsHelper m_lensActionsPermissionsHelper;
    private final ILocationService m_locationService;
    private final ISiteService m_siteService;
    private final IUserService m_userService;
    private final LensOwnerChangeAuditEventHelpers m_lensOwnerChangeAuditEventHelpers;
    /**
     * Search-backed source for paged lens listings and owner facet counts; the constructor selects
     * the bean qualified as LensSearchServiceFacade.
     */
    private final ILensSearchService m_lensSearchService;
    private final LensMovedAuditHistoryEventHelpers m_lensMovedAuditHistoryEventHelpers;

    @Override
    public List<ContentType> handledContentTypes() {
        // getItemById checks incoming content types against this one-element list, so any type
        // other than LENS is rejected there.
        return ImmutableList.of(ContentType.LENS);
    }

    /**
     * When this flag is off, getFavoriteLensIds returns an empty set and every UI model is built
     * with isFavorite false.
     */
    public boolean isNLPAskDataLensFavoritingEnabled() {
        return m_featureActivationService.isFeatureActive("features.AskDataLensFavoriting");
    }

    @Autowired
    public LensService(@Lazy IAuthenticationService authService,
            IAuthorizationService authorizationService,
            IFavoritesService favoritesService,
            IFeatureActivationService featureActivationService,
            @Lazy LensActionsPermissionsHelper lensActionsPermissionsHelper,
            IProjectService projectService,
            IPendingItemsTrackerFactory trackerFactory,
            ISiteService siteService,
            IUserService userService,
            @Lazy ILocationService locationService,
            ProxyClientFactory clientFactory,
            ILensDao lensDao,
            LensOwnerChangeAuditEventHelpers lensOwnerChangeAuditEventHelpers,
            @Qualifier("LensSearchServiceFacade") ILensSearchService lensSearchService,
            LensMovedAuditHistoryEventHelpers lensMovedAuditHistoryEventHelpers) {
        m_authenticationService = authService;
        m_authorizationService = authorizationService;
        m_favoritesService = favoritesService;
        m_featureActivationService = featureActivationService;
        m_lensActionsPermissionsHelper = lensActionsPermissionsHelper;
        m_projectService = projectService;
        m_trackerFactory = trackerFactory;
        m_locationService = locationService;
        // The client is created here rather than injected, so each LensService instance holds its
        // own proxy for the internal lens service interface.
        m_internalLensService = clientFactory.createClient(ILensInternalService.class);
        m_lensDao = lensDao;
        m_siteService = siteService;
        m_userService = userService;
        m_lensOwnerChangeAuditEventHelpers = lensOwnerChangeAuditEventHelpers;
        m_lensSearchService = lensSearchService;
        m_lensMovedAuditHistoryEventHelpers = lensMovedAuditHistoryEventHelpers;
    }

    @Override
    public PageOfItems<ILens> getLensesForUser(IAuthenticatedUser user, FilterParams filterParams, List<SortOrderClause> sortOrderClauses,
            PagingParams pagingParams) {
        // No checks are made here; visibility of the returned lenses is left entirely to the
        // search service for the given user.
        return m_lensSearchService.getLenses(user, filterParams, sortOrderClauses, pagingParams);
    }

    /**
     * Finds the lens with an exact repository URL for the caller, throwing NotFoundException when
     * the search yields nothing usable.
     */
    @Override
    public ILens getLensByRepositoryURL(IAuthenticatedUser authUser, String repositoryURL) {
        // Both arguments are used in filter clauses and comparisons below, so null is rejected up
        // front with InvalidParameterException.
        if (authUser == null || repositoryURL == null) {
            throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE,
                    "user or repositoryURL cant be null");
        }

        // Only the first 1000 hits are fetched; with more matches than that, the disambiguation
        // loop below sees only this first page.
        PagingParams pagingParams = new PagingParams(0, 1000);
        List<FilterClause> filterClauses;
        // The search field name depends on isCrassEnabled: with both flags on, the query uses
        // "repositoryURL" and also filters by the caller's site; otherwise it uses "repositoryUrl"
        // with no site clause.
        if (this.isCrassEnabled()) {
            FilterClause repositoryUrlFilterClause = new FilterClause("repositoryURL",
                    FilterClause.Operator.EQUALS, repositoryURL);
            FilterClause siteIdFilterClause = new FilterClause("siteId", FilterClause.Operator.EQUALS,
                    String.valueOf(authUser.getSiteId()));
            filterClauses = Lists.newArrayList(repositoryUrlFilterClause, siteIdFilterClause);
        } else {
            FilterClause repositoryUrlFilterClause = new FilterClause("repositoryUrl",
                    FilterClause.Operator.EQUALS, repositoryURL);
            filterClauses = Lists.newArrayList(repositoryUrlFilterClause);
        }

        FilterParams filterParams = new FilterParams(true, filterClauses);

        // A null sort list leaves result order to the search service, so which hit comes first is
        // not fixed here.
        PageOfItems<ILens> lenses = m_lensSearchService.getLenses(authUser, filterParams, null, pagingParams);
        // A null page, a null totalCount and a count below one all mean no match and produce
        // LENS_NOT_FOUND.
        if (lenses == null || lenses.totalCount == null || lenses.totalCount < 1) {
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND);
        }

        // With several hits, the first lens in the caller's site whose URL matches exactly and
        // that the DAO still finds is returned. Example: two hits, one from site 5 and one from
        // the caller's site 7, returns the site 7 lens if findById returns an entity.
        if (lenses.totalCount > 1) {
            for (ILens lens : lenses.itemsInPage) {
                if (lens.getSiteId() == authUser.getSiteId() && lens.getRepositoryUrl().equals(repositoryURL)) {
                    LensEntity lensEntity = this.m_lensDao.findById(lens.getId());
                    if (lensEntity != null) {
                        return lens;
                    }
                }
            }

            // Reached when no hit passes all three checks, for instance when every match belongs
            // to another site.
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND);
        } else {
            // A single hit is returned as is, without the site, URL or DAO checks that the
            // multi-hit branch applies.
            return lenses.itemsInPage.get(0);
        }
    }

    @Override
    public ILens getLensById(IAuthenticatedUser user, int lensId) {
        // Existence is checked before permissions, so an unknown id yields LENS_NOT_FOUND even for
        // a caller who could not read it.
        LensEntity lens = m_lensDao.findById(lensId);
        if (lens == null) {
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND);
        }
        // verifyPermissions returns at once for service process users; any other caller needs the
        // read capability on this lens id.
        verifyPermissions(user, AuthorizableType.LENS, lensId, Cap.read);
        // Wraps the entity in a LensImpl so callers get the ILens view rather than the DAO row.
        return new LensImpl(lens);
    }

    @Override
    public ILens getLensByLuid(IAuthenticatedUser user, String luidString) {
        UUID luid = null;
        try {
            // Any parse failure becomes InvalidParameterException, including the
            // NullPointerException UUID.fromString throws for a null string. Example: "abc" fails,
            // while a 36-character hyphenated UUID parses.
            luid = UUID.fromString(luidString);
        } catch (Exception e) {
            throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "Invalid lens luid string:" + luidString);
        }

        // The lookup is scoped to the caller's site, so a luid from another site is reported as
        // not found.
        LensEntity lens = m_lensDao.findBySiteIdAndLuid(user.getSiteId(), luid);
        if (lens == null) {
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND);
        }
        int lensId = lens.getId();
        // The read check uses the numeric id taken from the entity, because permissions are keyed
        // by id rather than luid.
        verifyPermissions(user, AuthorizableType.LENS, lensId, Cap.read);
        return new LensImpl(lens);
    }

    @Override
    public List<LensUIModel> getLensesWithFilterWrapper(ListLensesRequest request) throws Exception {
        // The isCrassEnabled flags choose the listing path: the Temp variant searches as the
        // service process user and filters by read permission afterwards, while the other searches
        // as the session user.
        if (isCrassEnabled()) {
            return getLensesWithFilterTemp(request);
        } else {
            return getLensesWithFilter(request);
        }
    }

    /**
     * Lists up to 1000 lenses of the session user's site, optionally restricted to datasource ids,
     * keeping only lenses that user may read, as UI models.
     */
    @Override
    public List<LensUIModel> getLensesWithFilterTemp(ListLensesRequest request) throws MissingDataException {

        List<LensUIModel> lensUIModels = null;
        // Start id 0 with 1000 items gives the single page that is searched; lenses beyond it are
        // not returned.
        int defaultLemStartId = 0;
        int defaultLensMaxItems = 1000;
        PagingParams pagingParams = new PagingParams(defaultLemStartId, defaultLensMaxItems);

        /* extract the user from the request proto */
        ProtobufActor actor = ActorV1Context.get(request);
        // The session id comes from the actor carried by the request; the second argument passed
        // as false is passed on without further use here.
        IAuthenticatedUser sessionAuthUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
        // The search runs as this service process user so its results are not cut down by the
        // session user's own visibility; read access is applied explicitly afterwards.
        IAuthenticatedUser serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(actor.getSiteId());

        // create the filter parameters
        List<FilterClause> filterClauses = new ArrayList<>();

        // The site filter uses the session user's site, keeping results inside the caller's site
        // even though the search identity is the service process user.
        FilterClause filterClauseSiteId = new FilterClause("siteId",
                FilterClause.Operator.EQUALS,
                String.valueOf(sessionAuthUser.getSiteId()));
        filterClauses.add(filterClauseSiteId);

        // The datasource clause is added only for a non-empty id list; without it every lens of
        // the site is a candidate.
        if (request.getDatasourceIdsList() != null && request.getDatasourceIdsList().size() > 0) {
            // Datasource ids are long values in the request and are passed to the search filter as
            // decimal strings for the IN clause. Example: [12, 40] becomes ["12", "40"].
            List<String> stringIds =
                    request.getDatasourceIdsList().stream().map(id -> Long.toString(id)).collect(Collectors.toList());
            FilterClause filterClauseDatasourceId = new FilterClause("datasourceId",
                    FilterClause.Operator.IN,
                    stringIds);
            filterClauses.add(filterClauseDatasourceId);
        }

        // This FilterParams constructor takes only the clauses, unlike the boolean-first form used
        // by createSolrFilterParams and getLensByRepositoryURL.
        FilterParams filterParams = new FilterParams(filterClauses);

        /* get all lenses of the site as the service process user */
        final PageOfItems<ILens> lenses = m_lensSearchService.
                getLenses(serviceProcessUser, filterParams, null, pagingParams);

        // A null page is treated as a server fault rather than as an empty result.
        if (lenses == null) {
            throw new InternalServerErrorException("page of lenses cannot be NULL");
        }

        // An empty search result returns an empty list early and skips the permission and
        // favorites calls.
        if (lenses.totalCount == 0) {
            LOGGER.info("No lenses exists for datasourceIds : " + request.getDatasourceIdsList());
            return new ArrayList<>();
        }

        // extract the lens id from the filtered list of lenses
        Iterator<ILens> iterator = lenses.itemsInPage.iterator();
        // One pass builds both the id list for the permission filter and an id-to-lens map, so
        // permitted ids can be turned back into lens objects without another search.
        ILens nextLens;
        List<Integer> lensIds = new ArrayList<>();
        HashMap<Integer, ILens> lensIdToLens = new HashMap<>();
        while (iterator.hasNext()) {
            nextLens = iterator.next();
            lensIds.add(nextLens.getId());
            lensIdToLens.put(nextLens.getId(), nextLens);
        }

        /* keep only the lens ids the session user is allowed to read */
        List<Long> allowedLensIds = filterLensesWithReadPermission(serviceProcessUser, sessionAuthUser.getUserId(), lensIds);

        // iterate over the filtered permissible lens ids
        lensUIModels = new ArrayList<>();
        // These caches live only for this call and are filled by convertILensToLensUIModel, so
        // lenses that share a site, project or owner trigger one lookup each.
        Map<Integer, IAuthenticatedUser> serviceProcessUserCache = new HashMap<>();
        Map<Integer, LensUIModel.Site> siteCache = new HashMap<>();
        Map<Integer, LensUIModel.Project> projectCache = new HashMap<>();
        Map<Integer, LensUIModel.User> ownerCache = new HashMap<>();

        // Favorites are loaded once for the session user and then tested per lens with contains.
        Set<Integer> favoriteLensIds = getFavoriteLensIds(sessionAuthUser);

        // Output order follows the set returned by the authorization service, not the order of the
        // search page.
        for (long lensID : allowedLensIds) {
            // Permitted ids come back as Long and are cast to int to match the map keys, which
            // hold the int lens ids.
            ILens lens = lensIdToLens.get((int) lensID);
            // build the proto model
            LensUIModel lensModel =
                    convertILensToLensUIModel(sessionAuthUser, lens, serviceProcessUserCache, siteCache, projectCache,
                            ownerCache, favoriteLensIds.contains(lens.getId()));
            lensUIModels.add(lensModel);
        }
        return lensUIModels;
    }

    /**
     * Lists up to 1000 lenses as UI models by searching as the session user, so visibility rests
     * on the search service instead of an explicit read filter.
     */
    @Override
    public List<LensUIModel> getLensesWithFilter(ListLensesRequest request) throws MissingDataException {
        List<LensUIModel> lensUIModels;
        final int defaultLemStartId = 0;
        final int defaultLensMaxItems = 1000;
        // The filter stays null when no datasource ids are given, so the search then applies no
        // filter clauses from this method.
        FilterParams filterParams = null;
        PagingParams pagingParams = new PagingParams(defaultLemStartId, defaultLensMaxItems);

        /* extract the user from the request proto */
        ProtobufActor actor = ActorV1Context.get(request);
        // The session user is both the search identity and the identity used for owner lookups in
        // convertILensToLensUIModel.
        IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);

        if (request.getDatasourceIdsList() != null && request.getDatasourceIdsList().size() > 0) {
            filterParams = createSolrFilterParams("datasourceId",
                    request.getDatasourceIdsList());
        }

        // Unlike the Temp variant, there is no early return on an empty page; an empty itemsInPage
        // simply produces an empty list.
        PageOfItems<ILens> pageOfItems =
                m_lensSearchService.getLenses(authUser, filterParams, null, pagingParams);


        if (pageOfItems == null) {
            throw new InternalServerErrorException("page of lenses cannot be NULL");
        }

        /* build the lens Proto model */
        lensUIModels = new ArrayList<>();
        Map<Integer, IAuthenticatedUser> serviceProcessUserCache = new HashMap<>();
        Map<Integer, LensUIModel.Site> siteCache = new HashMap<>();
        Map<Integer, LensUIModel.Project> projectCache = new HashMap<>();
        Map<Integer, LensUIModel.User> ownerCache = new HashMap<>();

        // Favorites are loaded once for the caller and reused for every lens in the page.
        Set<Integer> favoriteLensIds = getFavoriteLensIds(authUser);

        for (ILens lens : pageOfItems.itemsInPage) {
            // build the proto model
            LensUIModel lensModel =
                    convertILensToLensUIModel(authUser, lens, serviceProcessUserCache, siteCache, projectCache,
                            ownerCache, favoriteLensIds.contains(lens.getId()));
            lensUIModels.add(lensModel);
        }
        return lensUIModels;
    }

    /**
     * Returns, per ContentAction, whether the user may perform it on the lens; an unknown id
     * throws LENS_NOT_FOUND naming the caller's site.
     */
    @Override
    public Map<ContentAction, Boolean> getLensActions(IAuthenticatedUser user, int lensId) {
        LensEntity entity = m_lensDao.findById(lensId);
        if (entity == null) {
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND,
                    "lens with id " + lensId + " could not be found in site " + user.getSiteId() + ".");
        }
        // The helper receives the entity itself, so its decisions can use lens fields such as
        // owner and project.
        return m_lensActionsPermissionsHelper.getActionsMap(user, entity);
    }

    /**
     * NOT_SUPPORTED makes Spring run this method outside any transaction, suspending a caller's
     * transaction if one exists.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.NOT_SUPPORTED)
    public void deleteAllLensesOfTheDatasource(IAuthenticatedUser user, int datasourceId) {
        try {
            LOGGER.info("Deleting all lenses for datasource {}", datasourceId);

            // A regular user must hold delete on the datasource and the work then runs as the
            // site's service process user; a service process caller is used directly and skips
            // that check.
            IAuthenticatedUser serviceProcessUser = null;
            if (!user.isServiceProcessUser()) {
                verifyPermissions(user, AuthorizableType.DATASOURCE, datasourceId, Cap.delete);
                serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(user.getSiteId());
            } else {
                serviceProcessUser = user;
            }
            // Integer.MAX_VALUE as page size fetches every matching lens in one page, so none are
            // missed for large datasources.
            final PagingParams pagingParams = new PagingParams(0, Integer.MAX_VALUE);

            // The datasource id is widened to long to fit createSolrFilterParams, which turns it
            // into a one-value IN clause.
            FilterParams filterParams =
                    createSolrFilterParams("datasourceId",
                            Arrays.asList((long) datasourceId));

            final PageOfItems<ILens> pageOfItems =
                    m_lensSearchService.getLenses(serviceProcessUser, filterParams, null, pagingParams);

            // Nothing to do when the search gives no page or no item list.
            if (pageOfItems == null || pageOfItems.itemsInPage == null) {
                return;
            }

            // Ids are collected first so permissions can be removed in one bulk call and index
            // deletes scheduled per lens.
            List<Integer> lensIds = pageOfItems.itemsInPage.stream()
                    .map(lens -> (lens.getId())).collect(Collectors.toList());

            IPendingItemsTracker tracker = m_trackerFactory.getPendingItemsTracker();

            // Only permissions and search-index entries are handled in this method; no DAO call is
            // made for the lenses themselves.
            m_authorizationService
                    .deletePermissionsForContents(serviceProcessUser, AuthorizableType.LENS, lensIds);

            // trigger a solr update for each deleted lens
            for (int lensId : lensIds) {
                // Each index request has its own try, so one failure is logged and the loop goes
                // on to the remaining ids.
                try {
                    tracker.scheduleForIndexing(SearchIndexEntityType.LENS, IPendingSearchUpdate.IndexOperation.DELETE, lensId);
                } catch (Exception e) {
                    LOGGER.error("deleting lens from index failed for id {}" + e.toString(), lensId);
                }
            }
        } catch (Exception e) {
            // Every failure, including the permission check, is caught and logged, so callers
            // never see an exception from this method.
            LOGGER.error("Deleting all lenses for datasource {} failed" + e.toString(), datasourceId);
        }
    }

    /**
     * Deletes every lens of a project as a service process user and returns how many lens ids were
     * found before the delete.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.NOT_SUPPORTED)
    public int deleteLensesByProjectId(IAuthenticatedUser serviceProcessUser, int projectId) throws Exception {
        LOGGER.info("Deleting lens for project ID {}", projectId);

        // A missing project throws PROJECT_NOT_FOUND before anything is deleted.
        IProject projectEntity = m_projectService.findById(serviceProcessUser, projectId);
        if (projectEntity == null) {
            throw new NotFoundException(CommonErrorCode.PROJECT_NOT_FOUND,
                    "project with id " + projectId + " could not be found in site " + serviceProcessUser.getSiteId() + ".");
        }

        // Ids are gathered before the bulk delete, since afterwards the DAO would no longer return
        // them; startId -1 with Integer.MAX_VALUE asks for the full id list. getLensIdsForProjects
        // also requires the caller to be a service process user.
        List<Integer> lensIds = getLensIdsForProjects(serviceProcessUser, Collections.singletonList(projectId), serviceProcessUser.getSiteId(),
                -1, Integer.MAX_VALUE);

        // The actor copies the service process user's identity and is set as the ActorV1Context
        // for the bulk delete call.
        ProtobufActor actor = buildActor(serviceProcessUser);
        try {
            // The lambda returns null because call expects a value; the delete itself returns
            // nothing.
            ActorV1Context.with(actor).call(() -> {
                m_lensDao.bulkDeleteLens(projectId);
                return null;
            });
        } catch (RemoteResourceNotFoundException e) {
            LOGGER.error("deleteLens via gRPC call failed with RemoteResourceNotFoundException: " + e.toString());
            throw e;
        } catch (Exception e) {
            LOGGER.error("deleteLens via gRPC call failed with Exception: " + e.toString());
            throw e;
        }
        // Permissions are removed only after the bulk delete has returned without an exception.
        m_authorizationService.deletePermissionsForContents(serviceProcessUser, AuthorizableType.LENS, lensIds);

        IPendingItemsTracker tracker = m_trackerFactory.getPendingItemsTracker();
        // Index deletes are scheduled per id; one failure is logged and the rest are still
        // scheduled.
        for (int lensId : lensIds) {
            try {
                tracker.scheduleForIndexing(SearchIndexEntityType.LENS, IPendingSearchUpdate.IndexOperation.DELETE, lensId);
            } catch (Exception e) {
                LOGGER.error("deleting lens from index failed for id {}" + e.toString(), lensId);
            }
        }
        LOGGER.info("Successfully deleted lens in project ID {}", projectId);
        // The count is the size of the list gathered before deletion, not a count reported by the
        // DAO.
        return lensIds.size();
    }

    /**
     * REQUIRED joins the caller's transaction or starts one; rollbackFor Exception also rolls back
     * on checked exceptions.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
    public void deleteLensById(final IAuthenticatedUser user, int lensId) throws Exception {
        LOGGER.info("Deleting lens with ID {}", lensId);

        // Order matters: existence, then the delete permission, then the remote delete, then
        // permission and index cleanup, so cleanup only follows a successful delete.
        LensEntity lensEntity = m_lensDao.findById(lensId);
        if (lensEntity == null) {
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND,
                    "lens with id " + lensId + " could not be found in site " + user.getSiteId() + ".");
        }

        // The helper judges ContentAction.DELETE against the loaded entity; failure throws
        // PermissionDeniedException naming the user and lens.
        if (!m_lensActionsPermissionsHelper.canPerformAction(ContentAction.DELETE, user, lensEntity)) {
            throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                    "User " + user.getName() + " does not have delete permissions for lens " + lensId);
        }

        // The actor carries the calling user's identity into ActorV1Context for the remote delete.
        ProtobufActor actor = buildActor(user);

        try {
            ActorV1Context.with(actor).call(() -> {
                m_internalLensService.deleteLens(lensId);
                return null;
            });
        } catch (RemoteResourceNotFoundException e) {
            // Not-found from the remote service becomes LENS_NOT_FOUND; other exceptions propagate
            // unchanged and skip the cleanup below.
            LOGGER.error("deleteLens via gRPC call failed with RemoteResourceNotFoundException: " + e.toString());
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND,
                    "lens with id " + lensId + " could not be found in site " + user.getSiteId() + ".");
        }

        // Cleanup runs as the service process user of the lens's own site, taken from the entity
        // rather than from the caller.
        IAuthenticatedUser serviceProcessUser = m_authorizationService
                .getAuthenticatedServiceProcessUser(lensEntity.getSiteId());
        m_authorizationService.deletePermissionsForContent(serviceProcessUser, AuthorizableType.LENS,
                lensEntity.getId());

        // Scheduling here is not wrapped in a try, so a failure propagates and, under REQUIRED
        // with rollbackFor, marks the transaction for rollback.
        IPendingItemsTracker tracker = m_trackerFactory.getPendingItemsTracker();
        tracker.scheduleForIndexing(SearchIndexEntityType.LENS, IPendingSearchUpdate.IndexOperation.DELETE, lensId);
        LOGGER.info("Lens with ID {} was successfully deleted.", lensId);
    }

    /**
     * Resolves the luid in the caller's site, then deletes by id.
     */
    @Override
    public void deleteLensByLuid(IAuthenticatedUser user, String lensLuid) throws Exception {
        // getLensByLuid requires read access first; deleteLensById then checks the delete action
        // separately.
        IContentItem lens = getLensByLuid(user, lensLuid);
        int lensId = lens.getId();
        deleteLensById(user, lensId);
    }

    /**
     * Moves a lens to another project inside an audit wrapper, filling the moved-content audit
     * builder once the move is certain to happen.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
    public void moveLens(final IAuthenticatedUser user, int lensId, int targetProjectId) throws Exception {
        // The builder is created before the wrapper so the lambda below can fill in container and
        // content details as the checks pass.
        BaseContentMovedAuditEventDataBuilder auditEventDataBuilder = m_lensMovedAuditHistoryEventHelpers.getLensMovedAuditEventDataBuilder();
        AuditHistoryEventWrapper wrapper = new AuditHistoryEventWrapper(user, auditEventDataBuilder, m_lensMovedAuditHistoryEventHelpers);

        wrapper.audit(() -> {
            LOGGER.info("Moving lens with ID {} to project {}.", lensId, targetProjectId);

            int siteId = user.getSiteId();
            // Projects are resolved as the site's service process user, so lookups do not depend
            // on the caller's own visibility; access is checked separately below.
            IAuthenticatedUser serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
            // A missing target project throws LENS_DESTINATION_PROJECT_NOT_FOUND before any lens
            // lookup.
            IProject targetProject = m_projectService.getProject(serviceProcessUser, targetProjectId);
            if (targetProject == null) {
                throw new NotFoundException(LensErrorCode.LENS_DESTINATION_PROJECT_NOT_FOUND,
                        "The project " + targetProjectId + " could not be found.");
            }

            // The caller needs write on the destination project; this check has no bypass for
            // service process users.
            if (!m_authorizationService
                    .userHasCapabilityForContent(user.getUserId(), AuthorizableType.PROJECT, targetProjectId, Cap.write)) {
                throw new MoveResourceNoProjectPermissionsException(
                        LensErrorCode.LENS_MOVE_INSUFFICIENT_PERMISSIONS_ON_DESTINATION_PROJECT,
                        "User " + user.getUserId() + " does not have 'write' permissions for project " + targetProjectId);
            }

            LensEntity lensEntity = m_lensDao.findById(lensId);
            if (lensEntity == null) {
                throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND,
                        "lens with id " + lensId + " could not be found in site " + user.getSiteId() + ".");
            }
            // The source project is taken from the project service for the lens, not from the
            // entity's project id field.
            IProject sourceProject = m_projectService.getParentProjectForContentItem(serviceProcessUser, new LensImpl(lensEntity));

            // Moving into the lens's current project returns before the move permission check and
            // before any audit fields are set, so it succeeds as a no-op.
            if (sourceProject.getId() == targetProjectId) {
                return null;
            }

            // Changing project needs ContentAction.CHANGE_PROJECT on the lens itself, on top of
            // write on the target.
            if (!m_lensActionsPermissionsHelper.canPerformAction(ContentAction.CHANGE_PROJECT, user, lensEntity)) {
                throw new MoveResourceNoResourcePermissionsException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                        "User " + user.getUserId() + " does not have 'move' permissions for lens " + lensId);
            }

            // These audit fields are set only after every check has passed, so earlier failures
            // leave them empty.
            auditEventDataBuilder.withContentType("Lens");
            auditEventDataBuilder.withContentIds(ImmutableList.of(lensId));
            auditEventDataBuilder.withNewContainerId(targetProjectId);
            auditEventDataBuilder.withNewContainerType("Project");
            auditEventDataBuilder.withOldContainerId(sourceProject.getId());
            auditEventDataBuilder.withOldContainerType("Project");

            try {
                // Not-found from the DAO becomes LENS_NOT_FOUND; other exceptions propagate
                // through the wrapper.
                m_lensDao.updateLensProject(lensId, targetProjectId);
            } catch (RemoteResourceNotFoundException e) {
                LOGGER.error("updateLensProject via gRPC call failed with RemoteResourceNotFoundException: " + e.toString());
                throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND,
                        "lens with id " + lensId + " could not be found in site " + user.getSiteId() + ".");
            }

            // lensEntity was loaded before the update, so getProjectId here gives the project the
            // lens moved out of.
            LOGGER.info("Moved lens with ID {} from project {} to {}.", lensId, lensEntity.getProjectId(), targetProjectId);

            // Leaving a project with controlled permissions enabled for one without it resets the
            // lens to default permissions; every other pairing keeps the existing lens
            // permissions.
            if (sourceProject.isControlledPermissionsEnabled() && !targetProject.isControlledPermissionsEnabled()) {
                m_authorizationService
                        .setDefaultPermissions(serviceProcessUser, siteId, AuthorizableType.LENS, lensEntity.getId());
            }

            // An index UPDATE is scheduled so search results show the new project.
            IPendingItemsTracker tracker = m_trackerFactory.getPendingItemsTracker();
            // trigger a solr update
            tracker.scheduleForIndexing(SearchIndexEntityType.LENS, IPendingSearchUpdate.IndexOperation.UPDATE, lensId);
            return null;
        });
    }

    /**
     * Answers whether a user owns at least one lens; only system admins, service process users and
     * site admins may ask.
     */
    @Override
    public boolean isUserOwner(IAuthenticatedUser authUser, int userId) {
        if (!(authUser.isSystemAdmin() || authUser.isServiceProcessUser() || authUser.isSiteAdmin())) {
            throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                    "Calling user does not have permissions for this method.");

        }

        // Site admins go through getUsers, which applies their user visibility; a user they cannot
        // see gives an empty list and false rather than an error.
        if (!(authUser.isSystemAdmin() || authUser.isServiceProcessUser())) {
            List<IUser> users = CheckedExceptionHandler.wrapUserVisibilityException(() ->  {
                return m_userService.getUsers(authUser, Lists.newArrayList(userId));
            });
            if (users.isEmpty()) {
                return false;
            }
        } else {
            // Trusted callers can check whether any user is an owner.
            IUser user = CheckedExceptionHandler.wrapUserVisibilityException(() ->  {
                // System admins and service process users resolve the id directly; an unknown user
                // throws SITE_USER_NOT_FOUND instead of returning false.
                return m_userService.getUserForId(authUser, userId);
            });

            if (user == null) {
                throw new NotFoundException(CommonErrorCode.SITE_USER_NOT_FOUND,
                        String.format("User not found, id = %d", userId));
            }
        }

        // Asking for at most one id turns the query into an existence test. Example: a user who
        // owns three lenses gets a one-element list, so the method returns true.
        List<Integer> foundLensIdsOwnedByUserId = m_lensDao.findIdsOwnedByUserIds(Lists.newArrayList(userId), -1, 1);
        return !foundLensIdsOwnedByUserId.isEmpty();
    }

    @Override
    public PageOfItems<FacetResult> getLensOwnerNamesWithCounts(IAuthenticatedUser user, FilterParams filterParams,
            List<SortOrderClause> sortOrderClauses, PagingParams pagingParams) {
        // Delegates facet counting of lens owner names to the search service, restricted to the
        // LENS index type.
        return m_lensSearchService.getOwnerNamesWithCounts(user, SearchIndexEntityType.LENS, filterParams,
                sortOrderClauses, pagingParams);
    }

    /**
     * Changes one lens's owner inside an audit wrapper; NOT_SUPPORTED runs it outside any
     * transaction.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.NOT_SUPPORTED)
    public void updateLensOwner(final IAuthenticatedUser user, int lensId, int newOwnerId) throws Exception {
        // Content id and new owner are recorded before the wrapper runs, so the audit event
        // carries them whichever check fails.
        BaseOwnerChangeAuditEventDataBuilder auditEventDataBuilder = m_lensOwnerChangeAuditEventHelpers.getOwnerChangeEventDataBuilder();
        auditEventDataBuilder.withContentIds(Collections.singletonList(lensId));
        auditEventDataBuilder.withNewOwnerId(newOwnerId);
        AuditHistoryEventWrapper wrapper = new AuditHistoryEventWrapper(user, auditEventDataBuilder, m_lensOwnerChangeAuditEventHelpers);

        wrapper.auditThrows(() -> {
            LensEntity lens = m_lensDao.findById(lensId);
            if (lens == null) {
                throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND, "Lens with id " + lensId + " could not be found.");
            }

            // The old owner goes into the audit builder before the equality test, so even a no-op
            // change records both ids.
            int oldOwnerId = lens.getOwnerId();
            auditEventDataBuilder.withOldOwnerId(oldOwnerId);

            // Same owner returns before the feature and permission checks, so this call succeeds
            // even when owner changes are disabled.
            if (oldOwnerId == newOwnerId) {
                return null;
            }

            // A disabled CHANGE_OWNER action throws FeatureNotEnabledException before the per-user
            // permission check runs.
            if (!m_lensActionsPermissionsHelper.isActionEnabled(ContentAction.CHANGE_OWNER)) {
                throw new FeatureNotEnabledException(LensErrorCode.LENS_CHANGE_OWNER_DISABLED, "Changing lens owner is not enabled");
            }

            if (!m_lensActionsPermissionsHelper.canPerformAction(ContentAction.CHANGE_OWNER, user, lens)) {
                throw new ChangeOwnerPermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                        "Calling user does not have permissions for this method.");
            }

            // The new owner is resolved through the caller's user visibility; an empty result
            // throws SITE_USER_NOT_FOUND.
            List<IUser> users = m_userService.getUsers(user, Lists.newArrayList(newOwnerId));
            if (users.size() == 0) {
                throw new NotFoundException(CommonErrorCode.SITE_USER_NOT_FOUND, "User with id " + newOwnerId + " could not be found.");
            }

            IUser newOwner = users.get(0);
            // Guests are rejected as owners with LENS_CHANGE_OWNER_TO_GUEST.
            if (newOwner.isGuest()) {
                throw new GuestCannotBeOwnerException(LensErrorCode.LENS_CHANGE_OWNER_TO_GUEST, "New owner cannot be guest.");
            }

            // Passing false for isDefaultLens means a single owner change always schedules an
            // index update.
            updateLensOwnerInDbAndSolr(user, lensId, oldOwnerId, newOwnerId, false);
            return null;
        });
    }

    /**
     * Creates a lens from the request's editable attributes and returns it as a UI model; the
     * request must carry an actor.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
    public LensUIModel createLens(CreateLensRequest request) throws Exception {
        // Without an actor there is no session to resolve, so the request fails with
        // IllegalArgumentException.
        ProtobufActor actor = ActorV1Context.get(request);
        if (actor == null) {
            throw new IllegalArgumentException("actor is null");
        }
        EditableLensAttributes lensToCreate = request.getLens();
        IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
        // Three checks must all pass: write on the target project, connect on the datasource, and
        // a site role that allows publish. The first two are skipped for service process users;
        // the role check is not.
        verifyPermissions(authUser, AuthorizableType.PROJECT, (int) lensToCreate.getProjectId(), Cap.write);
        verifyPermissions(authUser, AuthorizableType.DATASOURCE, (int) lensToCreate.getDatasourceId(), Cap.connect);
        if (!m_authorizationService.userSiteRoleAllowsCapability(authUser, Cap.publish)) {
            throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS, "Insufficient permissions to publish");
        }

        // Site and owner come from the resolved caller, not from the request, so a lens is always
        // created in the caller's site and owned by the caller.
        Lens inputLens = Lens.newBuilder()
                .setName(lensToCreate.getName())
                .setDescription(lensToCreate.getDescription())
                .setProjectId(lensToCreate.getProjectId())
                .setSiteId(authUser.getSiteId())
                .setOwnerId(authUser.getUserId())
                .setDatasourceId(lensToCreate.getDatasourceId())
                .build();

        // A null result from the DAO is treated as a failed create.
        Lens createdLens = m_lensDao.createLens(inputLens);
        if (createdLens == null) {
            throw new InternalServerErrorException(String.format("failed to create lens with name %s", lensToCreate.getName()));
        }

        LOGGER.info("Created a lens {} with id {}", createdLens.getName(),
                createdLens.getId());

        // Default permissions are applied as the site's service process user, so they do not
        // depend on the creator's own rights.
        int siteId = authUser.getSiteId();
        IAuthenticatedUser serviceProcessUser = m_authorizationService
                .getAuthenticatedServiceProcessUser(siteId);
        m_authorizationService
                .setDefaultPermissions(serviceProcessUser, siteId, AuthorizableType.LENS, (int) createdLens.getId());

        // An index UPDATE for the new id makes the lens findable through the search-based listing
        // methods.
        IPendingItemsTracker tracker = m_trackerFactory.getPendingItemsTracker();

        tracker.scheduleForIndexing(SearchIndexEntityType.LENS, IPendingSearchUpdate.IndexOperation.UPDATE,
                (int) createdLens.getId());

        // The returned model is built from the DAO's result, so ids, luid and timestamps are the
        // ones the DAO assigned.
        return lensPbToLensUIModel(createdLens);
    }

    /**
     * Updates a lens's name or description according to the request's field mask and returns the
     * updated lens as a UI model.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
    public LensUIModel updateLens(UpdateLensRequest request) throws Exception {
        ProtobufActor actor = ActorV1Context.get(request);
        if (actor == null) {
            throw new IllegalArgumentException("actor is null");
        }

        // The request id is a long and is narrowed to int for permission and index calls.
        int lensId = (int) request.getId();
        IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
        // The caller needs write on the lens; service process users skip the check.
        verifyPermissions(authUser, AuthorizableType.LENS, lensId, Cap.write);

        // Maps public mask paths to the internal request's paths. Only name and description are
        // forwarded; "id" is listed but is always skipped by the loop below.
        Map<String, String> toTrustedInternalFieldPath = new HashMap<String, String>() {
            {
                put("id", "id");
                put("name", "lens.name");
                put("description", "lens.description");
            }
        };
        List<String> trustedInternalFieldPaths = new ArrayList<String>();
        // Each path is translated or rejected. Example: ["name", "id"] becomes ["lens.name"],
        // while ["owner"] throws OperationArgumentInvalidException naming field_mask and the lens
        // id.
        for (String path : request.getUpdateMask().getPathsList()) {
            if (path.equals("id")) {
                continue;
            }
            if (toTrustedInternalFieldPath.containsKey(path)) {
                trustedInternalFieldPaths.add(toTrustedInternalFieldPath.get(path));
            } else {
                LOGGER.error("Invalid field mask path is being skipped: {}", path);
                throw operationArgumentInvalidExceptionBuilder("field_mask", "field_mask contains invalid field path: " + path,
                        String.valueOf(request.getId()));
            }
        }
        // Only id, name and description are copied into the Lens message; which of them change is
        // decided by the mask, not by which fields are set.
        EditableLensAttributes inputEditableLens = request.getLens();
        Lens inputLens = Lens.newBuilder()
            .setId(request.getId())
            .setName(inputEditableLens.getName())
            .setDescription(inputEditableLens.getDescription())
            .build();
        // The internal request type shares its simple name with the imported public
        // UpdateLensRequest, hence the fully qualified name here.
        com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest trustedRequest = com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest
            .newBuilder()
            .setLens(inputLens)
            .setUpdateMask(FieldMask.newBuilder()
                        .addAllPaths(trustedInternalFieldPaths))
            .build();
        Lens updatedLens;
        try {
            // A not-found from the DAO becomes ResourceNotFoundException carrying the original as
            // cause; any other exception becomes ServiceInternalErrorException.
            updatedLens = m_lensDao.updateLens(trustedRequest);
        } catch (RemoteResourceNotFoundException e) {
            throw resourceNotFoundExceptionBuilder(e, String.valueOf(request.getId()), "Lens cannot be found");
        } catch (Exception e) {
            throw serviceInternalErrorExceptionBuilder(e, "updateLens trusted internal lens service call failed for lens with ID: " + request.getId());
        }

        // A null result is treated as a server fault rather than as a not-found.
        if (updatedLens == null) {
            throw new InternalServerErrorException(String.format("failed to create lens with ID %d", trustedRequest.getLens().getId()));
        }

        LOGGER.info("Updated a lens {} with id {}", updatedLens.getName(), updatedLens.getId());
        // The index update uses the id returned by the DAO, narrowed to int.
        IPendingItemsTracker tracker = m_trackerFactory.getPendingItemsTracker();
        tracker.scheduleForIndexing(SearchIndexEntityType.LENS, IPendingSearchUpdate.IndexOperation.UPDATE, (int) updatedLens.getId());

        return lensPbToLensUIModel(updatedLens);
    }

    /**
     * Reports whether the actor's user is admin or owner of a lens and which lens capabilities
     * they hold.
     */
    @Override
    public GetUserPermissionMetadataForLensResponse getPermissionsMetadataForLens(GetUserPermissionMetadataForLensRequest request)
            throws Exception {
        ProtobufActor actor = ActorV1Context.get(request);
        if (actor == null) {
            throw new IllegalArgumentException("actor is null");
        }

        // Capabilities are computed for the session user, while admin and owner flags use the
        // actor's user id; both come from the same actor.
        IAuthenticatedUser sessionAuthUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
        GetUserPermissionMetadataForLensResponse.Builder responseBuilder = GetUserPermissionMetadataForLensResponse.newBuilder();
        long lensID = request.getLensId();
        int userID = actor.getUserId();
        // Lens id 0 returns a response with every field at its default and makes no authorization
        // calls.
        if (lensID == 0) {
            return responseBuilder.build();
        } else {
            // The map is keyed by lens id and holds, per Cap, the reason a capability is granted
            // or denied.
            Map<Integer, Map<Cap, IPermission.EffectivePermissionReason>> lensIDtoLensCapability = m_authorizationService
                    .getUserCapabilitiesForContents(sessionAuthUser, AuthorizableType.LENS, Arrays.asList((int) lensID));
            if (lensIDtoLensCapability == null) {
                throw new InternalServerErrorException("retrieved lens capabilities should not be null");
            }
            Map<Cap, IPermission.EffectivePermissionReason> capabilityReasonMap = lensIDtoLensCapability.get((int) lensID);
            if (capabilityReasonMap == null) {
                throw new InternalServerErrorException("capabilities for the user cannot be null");
            }
            // User visibility failures go through
            // CheckedExceptionHandler.wrapUserVisibilityException, so this lookup declares no
            // checked exception.
            IUser user = CheckedExceptionHandler.wrapUserVisibilityException(() ->  {
                return m_userService.getUserBySiteAndUserId(sessionAuthUser, userID);
            });

            if (user == null) {
                throw new InternalServerErrorException("retrieved user cannot be null");
            }
            // The admin flag is set from site or system admin status of the resolved user.
            boolean isUserAdmin = user.isSiteAdmin() || user.isSystemAdmin();
            // A user without read gets only the admin flag, leaving owner and capabilities unset,
            // so the response does not show whether the lens exists.
            boolean isLensAllowedForRead = capabilityReasonMap.get(Cap.read).isAllowed();
            if (!isLensAllowedForRead) {
                LOGGER.debug("lens with id " + lensID + " could not be found");
                return responseBuilder.setUserIsAdmin(isUserAdmin).build();
            }

            // A lens that vanished after the capability query gets the same minimal response as
            // one that is not readable.
            LensEntity lensEntity = m_lensDao.findById((int) lensID);
            if (lensEntity == null) {
                LOGGER.debug("lens with id " + lensID + " could not be found");
                return responseBuilder.setUserIsAdmin(isUserAdmin).build();
            }
            // Ownership compares the entity's owner with the actor's user id.
            boolean isUserOwner = lensEntity.getOwnerId() == userID;
            List<UserLensCapability> userLensCapabilities = new ArrayList<>();
            // Each Cap name is upper-cased and mapped to the matching proto enum; names other than
            // the five listed are left out. Example: Cap.read becomes "READ" and maps to
            // Capability.READ.
            for (Cap cap : capabilityReasonMap.keySet()) {
                UserLensCapability.Builder capabilityBuilder = UserLensCapability.newBuilder();
                switch (cap.toString().toUpperCase()) {
                    case "READ":
                        capabilityBuilder.setCapability(UserLensCapability.Capability.READ);
                        break;
                    case "WRITE":
                        capabilityBuilder.setCapability(UserLensCapability.Capability.WRITE);
                        break;
                    case "DELETE":
                        capabilityBuilder.setCapability(UserLensCapability.Capability.DELETE);
                        break;
                    case "CHANGE_HIERARCHY":
                        capabilityBuilder.setCapability(UserLensCapability.Capability.CHANGE_HIERARCHY);
                        break;
                    case "CHANGE_PERMISSIONS":
                        capabilityBuilder.setCapability(UserLensCapability.Capability.CHANGE_PERMISSIONS);
                        break;
                    // continue inside the switch skips to the next Cap in the loop, so unmapped
                    // capabilities never reach the list.
                    default:
                        continue;
                }
                // The allowed flag is copied from the reason object for that capability.
                capabilityBuilder.setIsAllowed(capabilityReasonMap.get(cap).isAllowed());
                userLensCapabilities.add(capabilityBuilder.build());
            }
            // A new builder is used here, so only the three fields set below appear in the full
            // response.
            return GetUserPermissionMetadataForLensResponse.newBuilder()
                    .setUserIsAdmin(isUserAdmin)
                    .setUserIsOwner(isUserOwner)
                    .addAllUserLensCapabilities(userLensCapabilities)
                    .build();
        }
    }

    @Override
    public IContentItem createContent(IAuthenticatedUser authUser, String name, IContentItem container, UUID contentLuid) {
        // Lenses cannot be created through the generic content-provider path; every call throws
        // NotImplementedException.
        throw new NotImplementedException("createContent method is not implemented");
    }

    @Override
    public Collection<IContentItem> getContentItems(IAuthenticatedUser user, ContentType contentType, Collection<UUID> luids) {
        // Bulk lookup by luid through the generic path is not provided for lenses; every call
        // throws.
        throw new NotImplementedException("getContentItems method is not implemented");
    }

    @Override
    public void deleteContent(IAuthenticatedUser authUser, UUID luid) {
        // Generic deletion by luid is not provided; callers must use deleteLensByLuid or
        // deleteLensById.
        throw new NotImplementedException("deleteContent method is not implemented");
    }

    @Override
    public IContentItem updateContent(IAuthenticatedUser authUser, UUID luid, UpdateContentParams updateContentParams) {
        // Generic updates are not provided; lens edits go through updateLens.
        throw new NotImplementedException("updateContent not implemented");
    }

    /**
     * Moves every lens of one owner to another inside an audit wrapper, running outside any
     * transaction because of NOT_SUPPORTED.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.NOT_SUPPORTED)
    public void transferOwnership(IAuthenticatedUser authUser, int oldOwnerId, int newOwnerId) {
        // Both owner ids are put into the audit builder before any check, so even a rejected call
        // is recorded with them.
        BaseOwnerChangeAuditEventDataBuilder auditEventDataBuilder = m_lensOwnerChangeAuditEventHelpers.getOwnerChangeEventDataBuilder();
        auditEventDataBuilder.withOldOwnerId(oldOwnerId);
        auditEventDataBuilder.withNewOwnerId(newOwnerId);

        AuditHistoryEventWrapper wrapper = new AuditHistoryEventWrapper(authUser, auditEventDataBuilder, m_lensOwnerChangeAuditEventHelpers);
        wrapper.audit(() -> {
            // The role check runs inside the wrapper, so a denied call still goes through the
            // audit path.
            if (!(authUser.isSystemAdmin() || authUser.isServiceProcessUser() || authUser.isSiteAdmin())) {
                throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                        "Calling user does not have permissions for this method.");
            }

            // Same owner ids return at once and leave the audit content id list unset.
            if (oldOwnerId == newOwnerId) {
                return null;
            }

            List<IUser> users = null;
            // The caller is admin or service process user here, so a visibility denial is
            // unexpected and is rethrown as InternalServerErrorException with the cause attached.
            try {
                users = m_userService.getUsers(authUser, Lists.newArrayList(newOwnerId));
            } catch (QueryUserDeniedBecauseOfLimitedUserVisibilityException e) {
                LOGGER.error("getUsers call failed for user {}, this shouldn't happen because authUser is admin or serviceProcessUser",
                        newOwnerId);
                throw new InternalServerErrorException(String.format("getUsers(userId=%d) call failed", newOwnerId), e);
            }
            if (users == null || users.size() == 0) {
                throw new NotFoundException(CommonErrorCode.SITE_USER_NOT_FOUND, "User with id " + newOwnerId + " could not be found.");
            }

            // Guests cannot receive lenses; the whole transfer is refused before any lens changes.
            IUser newOwner = users.get(0);
            if (newOwner.isGuest()) {
                throw new GuestCannotBeOwnerException(LensErrorCode.LENS_CHANGE_OWNER_TO_GUEST, "New owner cannot be guest.");
            }
            // The third argument carries the old owner's id as a long list; startId -1 with
            // Integer.MAX_VALUE asks for all of that owner's lenses.
            List<Lens> lenses = m_lensDao.listLenses(null, null, Lists.newArrayList((long) oldOwnerId), null, null,
                    -1, Integer.MAX_VALUE, true);
            List<Integer> lensIds = new ArrayList<>();
            // Each lens is handled on its own: a failure is logged and skipped, so one bad lens
            // does not stop the rest of the transfer.
            for (Lens lens : lenses) {
                try {
                    // The lens's own default flag is passed through, so default lenses get a new
                    // owner without an index update.
                    updateLensOwnerInDbAndSolr(authUser, (int) lens.getId(), oldOwnerId, newOwnerId, lens.getIsDefaultLens());
                    lensIds.add((int) lens.getId());
                } catch (Exception e) {
                    LOGGER.error("Update lens owner exception for lens with ID {}: " + e.toString(), lens.getId());
                }
            }
            // Only lenses whose update went through are recorded as the audit event's content ids.
            auditEventDataBuilder.withContentIds(lensIds);
            return null;
        });
    }

    /**
     * Lists the lenses of one project for system admins only; every other caller gets
     * PermissionDeniedException.
     */
    @Override
    public List<ILens> getLensesForProjectForInternalOperation(IAuthenticatedUser user, int projectId,
            int startId, int maxItems) {
        if (!user.isSystemAdmin()) {
            throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                    "User " + user.getName() + " is not a system admin.");
        }

        // The DAO pages by startId and maxItems; a null result becomes an empty list.
        List<LensEntity> lenses =
                m_lensDao.findByProjectsPaged(Collections.singletonList(projectId), startId,
                        maxItems);
        if (lenses == null) {
            return new ArrayList<>();
        }

        Iterator<LensEntity> it = lenses.iterator();
        List<ILens> iLenses = new ArrayList<>();
        while (it.hasNext()) {
            LensEntity m = it.next();
            // Null entries in the DAO result are skipped rather than wrapped.
            if (m != null) {
                iLenses.add(new LensImpl(m));
            }
        }
        return iLenses;
    }

    /**
     * Returns the lens ids of the given projects for service process users; siteId is accepted but
     * not passed to the DAO.
     */
    @Override
    public List<Integer> getLensIdsForProjects(IAuthenticatedUser user, Collection<Integer> projectIds,
            int siteId, int startId, int maxItems) {
        assertUserIsServiceProcessUser(user);
        // An empty project collection returns at once without a DAO call.
        if (projectIds.isEmpty()) {
            return Collections.emptyList();
        }

        // This DAO overload takes no site, so results depend only on the project ids.
        List<LensEntity> lenses = m_lensDao.findByProjectsPaged(projectIds, startId, maxItems);
        if (lenses == null) {
            return new ArrayList<>();
        }

        Iterator<LensEntity> it = lenses.iterator();
        List<Integer> contentIds = new ArrayList<>();

        while (it.hasNext()) {
            LensEntity m = it.next();
            if (m != null) {
                contentIds.add(m.getId());
            }
        }
        return contentIds;
    }

    /**
     * Generic content-provider entry point; it just delegates to getLensIdsForProjects with the
     * same arguments.
     */
    @Override
    public List<Integer> getContentIdsForProjects(IAuthenticatedUser user, Collection<Integer> projectIds, int siteId, int startId, int maxItems) {
        return getLensIdsForProjects(user, projectIds, siteId, startId, maxItems);
    }

    /**
     * Returns lenses of the given projects as content items, limited to the caller's site by the
     * site-aware DAO overload.
     */
    @Override
    public List<IContentItem> getLensesByProjectIdsForInternalOperation(IAuthenticatedUser user,
            Collection<Integer> projectIds, int startId, int maxItems) {
        assertUserIsServiceProcessUser(user);
        if (projectIds.isEmpty()) {
            return new ArrayList<>();
        }

        List<LensEntity> entities = m_lensDao.findByProjectsPaged(user.getSiteId(), projectIds, startId,
                maxItems);
        if (entities == null) {
            return new ArrayList<>();
        }

        // Each entity is wrapped with LensImpl's entity constructor; null entries are not filtered
        // out here, unlike the iterator-based methods.
        return entities.stream().map(LensImpl::new).collect(Collectors.toList());
    }

    /**
     * Returns the lens ids of projects straight from the DAO id query, without loading entities.
     */
    @Override
    public List<Integer> getLensIdsByProjectIdsForInternalOperation(
            IAuthenticatedUser user, Collection<Integer> projectIds, int startId, int maxItems) {
        assertUserIsServiceProcessUser(user);
        if (projectIds.isEmpty()) {
            return new ArrayList<>();
        }

        return m_lensDao.findIdsByProjectsPaged(projectIds, startId, maxItems);
    }

    /**
     * Looks up a lens by luid within the service process user's site; the content type argument is
     * not checked.
     */
    @Override
    public IContentItem getByLuid(IAuthenticatedUser authUser, ContentType contentType, UUID luid) {
        assertUserIsServiceProcessUser(authUser);
        // This DAO method takes the luid as a string, unlike findBySiteIdAndLuid which takes the
        // UUID.
        LensEntity lensEntity = m_lensDao.findByLuid(authUser.getSiteId(), luid.toString());
        if (lensEntity == null) {
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND);
        }
        return new LensImpl(lensEntity);
    }

    /**
     * Service process users only; a content type outside handledContentTypes throws
     * IllegalArgumentException before any lookup.
     */
    @Override
    public IContentItem getItemById(IAuthenticatedUser authUser, ContentType contentType, int contentId) {
        assertUserIsServiceProcessUser(authUser);
        if (!handledContentTypes().contains(contentType)) {
            throw new IllegalArgumentException("Lens Service does not handle content type " + contentType);
        }
        LensEntity lens = m_lensDao.findById(contentId);
        if (lens == null) {
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND);
        }
        return new LensImpl(lens);
    }

    /**
     * Collects the permission set ids that apply directly to a lens and to its container, for
     * service process users.
     */
    @Override
    public PermissionData getPermissionDataByLuid(IAuthenticatedUser authUser, ContentType contentType, UUID contentLuid, PermissionDataParams optionalParams) {
        assertUserIsServiceProcessUser(authUser);

        // Only ContentType.LENS is accepted; any other type throws InvalidParameterException.
        if (contentType != ContentType.LENS) {
            throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "Cannot handle content type :" + contentType.toString());
        }

        IContentItem lens = getByLuid(authUser, ContentType.LENS, contentLuid);
        if (lens == null) {
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND);
        }

        // The lens's container comes from the location service; a null container throws
        // CONTAINER_NOT_FOUND.
        IContainer container = m_locationService.getContainerForContent(authUser, new ContentParams(lens.getId(), ContentType.LENS));
        if (container == null) {
            throw new NotFoundException(CommonErrorCode.CONTAINER_NOT_FOUND, "Container not found for lens, lensID : " + lens.getId());
        }
        // The container's own type is translated to the authorization container type before the
        // permission set query.
        ContainerType containerType = m_locationService.getAuthorizationContainerType(container.getContainerType());
        // Permission sets are requested for both the lens and its container, so inherited sets are
        // part of the direct ids.
        Set<Integer> directPermissionSetIds = m_authorizationService.getPermissionSetIdsForAuthorizables(authUser,
                PermissionsUtils.getPermissionSetParamsForContentAndContainer(AuthorizableType.LENS, lens.getId(), container.getId(), containerType));
        PermissionData permissionData = new PermissionData();
        permissionData.setDirectPermissionIds(directPermissionSetIds);
        return permissionData;
    }

    /**
     * Bulk variant: returns permission data per lens luid string for the luids found in the
     * caller's site.
     */
    @Override
    public Map<String, PermissionData> getPermissionDataByLuids(IAuthenticatedUser authUser, ContentType contentType, List<UUID> contentLuids,
            PermissionDataParams optionalParams) {
        assertUserIsServiceProcessUser(authUser);

        // An empty or null luid list returns an empty map before the content type check runs.
        if (contentLuids == null || contentLuids.size() == 0) {
            return new HashMap<String, PermissionData>();
        }

        if (contentType != ContentType.LENS) {
            throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, "Cannot handle content type :" + contentType.toString());
        }

        // Site id 0 means the service process user has no site, and the lookup below is scoped by
        // site, so it throws SiteNotFoundException.
        if (authUser.getSiteId() == 0) {
            throw new SiteNotFoundException("No site id was provided for the service process user");
        }

        // Luids not found in the site are simply absent from the entity list and so from the
        // result.
        final List<LensEntity> lensEntities = m_lensDao.findBySiteIdAndLuids(authUser.getSiteId(), contentLuids);
        // PermissionsUtils builds the per-lens data from these entities, using the authorization
        // and location services.
        return PermissionsUtils.<LensEntity>getPermissionsDataForSimpleAuthorizables(
                                authUser, m_authorizationService, m_locationService, lensEntities,
                                AuthorizableType.LENS, optionalParams);
    }

    /**
     * Pages through one site's lenses for service process users, skipping null rows.
     */
    @Override
    public List<ILens> getLensesPagedForInternalOperations(IAuthenticatedUser user, Integer siteId,
            int startId, int maxItems) {
        assertUserIsServiceProcessUser(user);
        List<LensEntity> lenses = m_lensDao.findBySitePaged(siteId, startId, maxItems);
        if (lenses == null) {
            return new ArrayList<>();
        }

        Iterator<LensEntity> it = lenses.iterator();
        // Sized to the DAO result, since at most every row becomes an ILens.
        List<ILens> iLenses = new ArrayList<>(lenses.size());
        while (it.hasNext()) {
            LensEntity m = it.next();
            if (m != null) {
                iLenses.add(new LensImpl(m));
            }
        }
        return iLenses;
    }

    /**
     * Service process users only; returns one page of a site's lens ids straight from the DAO.
     */
    @Override
    public List<Integer> getLensIdsForSiteInternalOperations(IAuthenticatedUser svcUser, int siteId, int startId, int maxItems){
        assertUserIsServiceProcessUser(svcUser);
        return m_lensDao.getLensIdsForSite(siteId, startId, maxItems);
    }

    /**
     * Returns the ids from the list that exist in the caller's site. Example: [4, 9, 12] with 9
     * missing gives [4, 12].
     */
    @Override
    public List<Integer> getExistingLensIdsForInternalOperations(IAuthenticatedUser user, List<Integer> lensIds) {
        assertUserIsServiceProcessUser(user);
        // The site filter means ids from other sites are dropped, just like missing ones.
        List<LensEntity> lenses = m_lensDao.findBySiteIdAndIds(user.getSiteId(), lensIds);

        if (lenses == null) {
            return new ArrayList<>();
        }

        Iterator<LensEntity> it = lenses.iterator();
        List<Integer> existingIds = new ArrayList<>();
        while (it.hasNext()) {
            LensEntity m = it.next();
            if (m != null) {
                existingIds.add(m.getId());
            }
        }
        return existingIds;
    }

    /**
     * Counts lenses across all sites for service process users or system admins; the DAO count is
     * narrowed to int.
     */
    @Override
    public int getLensesCountAcrossSites(IAuthenticatedUser user) {
        assertUserIsServiceProcessUserOrSystemAdmin(user);
        return (int) m_lensDao.getAllCount();
    }

    /**
     * Loads lenses by id for service process users; this DAO call takes no site, so ids from any
     * site are returned.
     */
    @Override
    public List<ILens> getLensesForIdsForInternalOperations(IAuthenticatedUser user, Collection<Integer> lensIds) {
        assertUserIsServiceProcessUser(user);
        List<LensEntity> lenses = m_lensDao.findByIds(lensIds);

        if (lenses == null) {
            return new ArrayList<>();
        }

        Iterator<LensEntity> it = lenses.iterator();
        List<ILens> iLenses = new ArrayList<>(lenses.size());
        while (it.hasNext()) {
            LensEntity m = it.next();
            if (m != null) {
                iLenses.add(new LensImpl(m));
            }
        }
        return iLenses;
    }

    /**
     * Counts one site's lenses for service process users or system admins, narrowing the DAO count
     * to int.
     */
    @Override
    public int getLensesCountForInternalOperations(IAuthenticatedUser user, Integer siteId) {
        assertUserIsServiceProcessUserOrSystemAdmin(user);
        return (int) m_lensDao.getCountBySiteId(siteId);
    }

    /**
     * Counts lenses within the given projects for service process users or system admins.
     */
    @Override
    public int getLensesCountInProjects(IAuthenticatedUser user, List<Integer> projectIds) {
        assertUserIsServiceProcessUserOrSystemAdmin(user);
        return m_lensDao.getCountByProjects(projectIds);
    }

    @Override
    public Set<Integer> getFavoriteLensIds(IAuthenticatedUser user) {
        // With the favoriting flag off, every caller gets an empty set and no favorites lookup is
        // made.
        if (isNLPAskDataLensFavoritingEnabled()) {
            return m_favoritesService.getTargetIdsByUserAndType(user, ContentType.LENS);
        }
        return Collections.emptySet();
    }

    /**
     * Copies user id, site id, session id and name into an actor so ActorV1Context calls act as
     * that user.
     */
    private ProtobufActor buildActor(IAuthenticatedUser authUser) {
        return ProtobufActor.newBuilder()
            .setUserId(authUser.getUserId())
            .setSiteId(authUser.getSiteId())
            .setSessionId(authUser.getSessionId())
            .setUsername(authUser.getName())
            .build();
    }

    /**
     * Unlike assertUserIsServiceProcessUserOrSystemAdmin, this asks the authorization service
     * rather than reading the user's own flag.
     */
    private void assertUserIsServiceProcessUser(IAuthenticatedUser user) {
        if (!m_authorizationService.isAuthenticatedServiceProcessUser(user)) {
            throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                    "User must be a service process user");
        }
    }

    /**
     * Rejects users whose site id is zero with InvalidParameterException and SITE_NOT_FOUND.
     */
    @SuppressWarnings("unused")
    private void assertUserHasASiteId(IAuthenticatedUser user) {
        if (user.getSiteId() == 0) {
            throw new InvalidParameterException(CommonErrorCode.SITE_NOT_FOUND, "Site Id was zero - user must be associated with a site");
        }
    }

    /**
     * Reads the user's own flags; either system admin or service process user passes.
     */
    private void assertUserIsServiceProcessUserOrSystemAdmin(IAuthenticatedUser user) {
        if (!user.isSystemAdmin() && !user.isServiceProcessUser()) {
            throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                    "User must be a service process user or system admin");
        }
    }


    /**
     * Builds a UI model from a DAO lens message, resolving site, project and owner afresh on each
     * call with no caches.
     */
    private LensUIModel lensPbToLensUIModel(Lens inputLens) throws QueryUserDeniedBecauseOfLimitedUserVisibilityException {
        if (inputLens == null) {
            throw new InternalServerErrorException("Input lens protobuf object cannot be NULL");
        }

        // The proto site id is a long and is narrowed to int for the service lookups.
        int siteId = (int) inputLens.getSiteId();

        // Project and owner are looked up as the service process user, so the owner is always
        // filled in here, unlike the listing path.
        IAuthenticatedUser serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);

        /* build the site proto model */
        ISite site = m_siteService.getSite(siteId);

        LensUIModel.Site siteModel = LensUIModel.Site.newBuilder()
                .setId(site.getId())
                .setUrlNamespace(site.getUrlNamespace())
                .build();

        /* build the project proto model */
        long projectId = inputLens.getProjectId();
        // The project id comes from the message; a null project from the service would fail on the
        // getId call below.
        IProject project = m_projectService.getProject(serviceProcessUser, (int) projectId);

        LensUIModel.Project projectModel = LensUIModel.Project.newBuilder()
                .setId(project.getId())
                .setName(project.getName())
                .build();

        /* build the owner proto model */
        long ownerId = inputLens.getOwnerId();
        // Owner lookup errors from user visibility are not caught here and propagate to createLens
        // or updateLens.
        LensUIModel.User userModel = buildLensOwnerModel(serviceProcessUser, (int) ownerId);
        // build the final proto model
        LensUIModel lensUIModel = LensUIModel.newBuilder()
                .setId(inputLens.getId())
                .setLuid(inputLens.getLuid())
                .setName(inputLens.getName())
                .setRepositoryUrl(inputLens.getRepositoryUrl())
                .setDescription(inputLens.getDescription())
                .setSite(siteModel)
                .setProject(projectModel)
                .setOwner(userModel)
                .setRepositoryUrl(inputLens.getRepositoryUrl())
                .setCreatedAt(inputLens.getCreatedAt())
                .setUpdatedAt(inputLens.getUpdatedAt())
                .build();
        return lensUIModel;
    }

    /**
     * For a given list of lens ids, this filter out the list and returns only those with the read permission .
     *
     *
     * @param serviceUser    Authenticated service user
     * @param userId         The id of the user whose read permission is checked
     * @param lensIds      List of lens ids which needs to be filtered
     * @return               The filtered list of lens with the read permission
     */
    private List<Long> filterLensesWithReadPermission(IAuthenticatedUser serviceUser, int userId,
            List<Integer> lensIds) {
        // Returns the subset of ids on which userId holds read; the call is made as the service
        // user.
        Set<Integer> allowedLensIds =
                m_authorizationService.filterResourceIdsByCapsForUser(
                        serviceUser,
                        userId, 
                        AuthorizableType.LENS,
                        lensIds,
                        Lists.newArrayList(Cap.read));
        // Ids are widened to long for the caller; order follows the returned set, not the input
        // list.
        return allowedLensIds.stream().map(element -> ((long) element)).collect(Collectors.toList());
    }

    /**
     * Throws PermissionDeniedException unless the user holds cap on the given content.
     */
    public void verifyPermissions(IAuthenticatedUser user, AuthorizableType type, int contentId, Cap cap) {
        // Service process users skip every capability check made through this method.
        if (user.isServiceProcessUser()) {
            return;
        }
        // Only the user id is passed, so the decision depends on that user's stored permissions
        // alone.
        if (!m_authorizationService.userHasCapabilityForContent(user.getUserId(), type, contentId, cap)) {
            throw new PermissionDeniedException(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS,
                    "Insufficient permissions to " + cap.toString() + " on resource " + type.toString());
        }
    }

    /**
     * Builds the argument error thrown by updateLens, naming the violated attribute, a description
     * and the resource id.
     */
    static OperationArgumentInvalidException operationArgumentInvalidExceptionBuilder(String attributeViolated, String description, String resourceId) {
        OperationArgumentInvalidException.Builder builder = new OperationArgumentInvalidException.Builder();
        builder
            .withDescription(description)
            .withAttributeName(attributeViolated)
            .withResourceId(resourceId);
        return builder.build();
    }
    /**
     * Builds a not-found error with description and resource id; the cause is attached only when
     * one is given.
     */
    static ResourceNotFoundException resourceNotFoundExceptionBuilder(Throwable e, String resourceId, String description) {
        ResourceNotFoundException.Builder builder = new ResourceNotFoundException.Builder();
        builder
            .withDescription(description)
            .withResourceId(resourceId);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    /**
     * Builds an internal error with a description and, when non-null, the original exception as
     * cause.
     */
    static ServiceInternalErrorException serviceInternalErrorExceptionBuilder(Throwable e, String description) {
        ServiceInternalErrorException.Builder builder = new ServiceInternalErrorException.Builder();
        builder.withDescription(description);
        if (e != null) {
            builder.withCause(e);
        }
        return builder.build();
    }

    /**
     * Build the lens proto model object from an ILens object
     */
    public LensUIModel convertILensToLensUIModel(IAuthenticatedUser authUser, ILens lens,
                                                 Map<Integer, IAuthenticatedUser> serviceProcessUserCache,
                                                 Map<Integer, LensUIModel.Site> siteCache,
                                                 Map<Integer, LensUIModel.Project> projectCache,
                                                 Map<Integer, LensUIModel.User> ownerCache,
                                                 boolean isFavorite) {
        // A null lens is reported as a server fault rather than skipped.
        if (lens == null) {
            throw new InternalServerErrorException("ILens object cannot be NULL");
        }

        int siteId = lens.getSiteId();
        // Looked up per site and stored in the shared cache, so a page of same-site lenses fetches
        // the service process user once.
        IAuthenticatedUser serviceProcessUser = serviceProcessUserCache.get(siteId);
        if (serviceProcessUser == null) {
            serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
            serviceProcessUserCache.put(siteId, serviceProcessUser);
        }

        /* build the site proto model */
        LensUIModel.Site siteModel = siteCache.get(siteId);
        // Site models are cached by site id; only id and URL namespace go into the model.
        if (siteModel == null) {
            ISite site = m_siteService.getSite(siteId);
            siteModel = LensUIModel.Site.newBuilder()
                    .setId(site.getId())
                    .setUrlNamespace(site.getUrlNamespace())
                    .build();
            siteCache.put(siteId, siteModel);
        }

        /* build the project proto model */
        long projectId = lens.getParentProjectId();
        // Project models are cached by the int project id and loaded as the service process user.
        LensUIModel.Project projectModel = projectCache.get((int) projectId);
        if (projectModel == null) {
            IProject project = m_projectService.getProject(serviceProcessUser, (int) projectId);
            projectModel = LensUIModel.Project.newBuilder()
                    .setId(project.getId())
                    .setName(project.getName())
                    .build();
            projectCache.put((int) projectId, projectModel);
        }

        /* build the owner proto model */
        int ownerId = lens.getOwnerId();
        // containsKey rather than get: a stored null records that the owner could not be resolved,
        // so later lenses with the same owner skip the lookup.
        if (!ownerCache.containsKey(ownerId)) {
            LensUIModel.User newEntry = null;
            try {
                // The owner is resolved as the calling user, so their visibility applies; users
                // who cannot query others get no owner at all.
                if (m_authorizationService.canUserQueryOtherUsers(authUser)) {
                    newEntry = buildLensOwnerModel(authUser, ownerId);
                }
            } catch (QueryUserDeniedBecauseOfLimitedUserVisibilityException ex) {
                // Do not throw. Use the partially filled lens data-structure.
                // When the user has limited visibility and is not able to query the owner, the owner is left out.
            } finally {
                // In finally, so the cache entry, null or filled, is written on success, on a
                // caught visibility denial, and before any other exception propagates.
                ownerCache.put(ownerId, newEntry);
            }
        }

        // Creation and update times become protobuf Timestamps via toInstant. Example: 1.5 seconds
        // after the epoch gives seconds 1 and nanos 500000000.
        LensUIModel.Builder lensUIModelBuilder = LensUIModel.newBuilder()
                .setId(lens.getId())
                .setLuid(lens.getLuid())
                .setName(lens.getName())
                .setDescription(lens.getDescription())
                .setSite(siteModel)
                .setProject(projectModel)
                .setRepositoryUrl(lens.getRepositoryUrl())
                .setDatasourceId(Integer.toString(lens.getDatasourceId()))
                .setCreatedAt(Timestamp.newBuilder()
                        .setSeconds(lens.getCreatedAt().toInstant().getEpochSecond())
                        .setNanos(lens.getCreatedAt().toInstant().getNano())
                        .build())
                .setUpdatedAt(Timestamp.newBuilder()
                        .setSeconds(lens.getUpdatedAt().toInstant().getEpochSecond())
                        .setNanos(lens.getUpdatedAt().toInstant().getNano())
                        .build())
                .setIsFavorite(isFavorite);

        /* build the owner proto model */
        LensUIModel.User userModel = ownerCache.get(ownerId);
        // The owner field is left unset when lookup failed or was not allowed.
        if (userModel != null) {
            lensUIModelBuilder.setOwner(userModel);
        }

        return lensUIModelBuilder.build();

    }

    /**
     * Builds the owner part of the UI model, preferring system user fields and falling back to
     * parsing the qualified name.
     */
    public LensUIModel.User buildLensOwnerModel(IAuthenticatedUser authUser, int ownerId) throws QueryUserDeniedBecauseOfLimitedUserVisibilityException {
        IUser user = m_userService.getUserForId(authUser, ownerId);
        // A null qualified name becomes "", so the split and fallbacks below never see null.
        String qualifiedName = user.getQualifiedName() != null ? user.getQualifiedName() : "";
        // displayName = friendly name in UI, domainName + userName = qualifiedName
        String displayName = null;
        String domainName = null;
        String userName = null;
        // System user details win; each null value falls back separately to data from the
        // qualified name.
        if (user.getSystemUser() != null) {
            displayName = user.getSystemUser().getFriendlyName();
            domainName = user.getSystemUser().getDomain().getName();
            userName = user.getSystemUser().getName();
        }
        if (displayName == null) {
            displayName = qualifiedName;
        }
        final String delimeter = "@";
        // Splits at each "@". Example: "analyst@sales" gives user name "analyst" and domain
        // "sales"; "analyst" alone gives domain "". An empty name splits to one empty part, so
        // both become "".
        String[] qualifiedNameParts = qualifiedName.split(delimeter);
        if (domainName == null) {
            domainName = qualifiedNameParts.length > 1 ? qualifiedNameParts[1] : "";
        }
        if (userName == null) {
            userName = qualifiedNameParts.length > 0 ? qualifiedNameParts[0] : "";
        }
        return LensUIModel.User.newBuilder()
                .setId(user.getId())
                .setName(qualifiedName)
                .setDisplayName(displayName)
                .setDomainName(domainName)
                .setUserName(userName)
                .build();
    }

    /**
     * Creates a solr filter params object with IN clause for given field name and values
     */
    private FilterParams createSolrFilterParams(String fieldName,
                                                List<Long> ids) {
        // A null id list gives null filter params, which callers pass on as no filter.
        if (ids == null) {
            return null;
        }

        // Ids become strings for a single IN clause. Example: [3, 7] gives field IN ["3", "7"].
        List<String> stringIds =
                ids.stream().map(id -> Long.toString(id)).collect(Collectors.toList());
        FilterClause filterClause = new FilterClause(fieldName, FilterClause.Operator.IN, stringIds);
        List<FilterClause> filterClauses = Lists.newArrayList(filterClause);
        return new FilterParams(true, filterClauses);
    }

    /**
     * Writes the new owner through the DAO and, for lenses that are not default lenses, schedules
     * an index update.
     */
    private void updateLensOwnerInDbAndSolr(IAuthenticatedUser user, int lensId, int oldOwnerId, int newOwnerId,
            boolean isDefaultLens) {
        // Not-found from the DAO becomes LENS_NOT_FOUND naming the caller's site; other exceptions
        // propagate to the caller.
        try {
            m_lensDao.updateLensOwner(lensId, newOwnerId);
        } catch (RemoteResourceNotFoundException e) {
            LOGGER.error("updateLensOwner via gRPC call failed with RemoteResourceNotFoundException: " + e.toString());
            throw new NotFoundException(CommonErrorCode.LENS_NOT_FOUND,
                "lens with id " + lensId + " could not be found in site " + user.getSiteId() + ".");
        }

        // Default lens should not be indexed in the Lens index. Therefore, no need to update solr.
        if (!isDefaultLens) {
            m_trackerFactory.getPendingItemsTracker()
                    .scheduleForIndexing(SearchIndexEntityType.LENS, IPendingSearchUpdate.IndexOperation.UPDATE, lensId);
        }
        LOGGER.info("Changed owner for lens with ID {} successfully from user {} to {}.", lensId, oldOwnerId, newOwnerId);
    }

    /**
     * Read by getLensByRepositoryURL and getLensesWithFilterWrapper to choose search field names
     * and the listing path.
     */
    public boolean isCrassEnabled() {
        // Need both the CRASS flags to return true
        return this.m_featureActivationService.isFeatureActive("features.AskDataContentTypesWithCrass")
                && this.m_featureActivationService.isFeatureActive("DeployCRASS");
    }

    // Entry points of the AspectJ around closures (the *Closure classes of this package): each runs the advised method.

    static final LensUIModel createLens_aroundBody22(LensService service, CreateLensRequest request, JoinPoint point) {
        // sneakyThrow never returns normally; the throw keyword only satisfies Java's rule that
        // each path of a value-returning method returns or throws.
        try {
            return service.createLens(request);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same body as the other createLens entry point; both route to the public createLens.
     */
    static final LensUIModel createLens_aroundBody24(LensService service, CreateLensRequest request, JoinPoint point) {
        try {
            return service.createLens(request);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Runs deleteAllLensesOfTheDatasource; that method already catches its own failures, so this
     * catch sees only what escapes it.
     */
    static final void deleteAllLensesOfTheDatasource_aroundBody0(LensService service, IAuthenticatedUser user, int datasourceId, JoinPoint point) {
        try {
            service.deleteAllLensesOfTheDatasource(user, datasourceId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void deleteAllLensesOfTheDatasource_aroundBody2(LensService service, IAuthenticatedUser user, int datasourceId, JoinPoint point) {
        try {
            service.deleteAllLensesOfTheDatasource(user, datasourceId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void deleteLensById_aroundBody8(LensService service, IAuthenticatedUser user, int lensId, JoinPoint point) {
        try {
            service.deleteLensById(user, lensId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void deleteLensById_aroundBody10(LensService service, IAuthenticatedUser user, int lensId, JoinPoint point) {
        try {
            service.deleteLensById(user, lensId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final int deleteLensesByProjectId_aroundBody4(LensService service, IAuthenticatedUser user, int projectId, JoinPoint point) {
        try {
            return service.deleteLensesByProjectId(user, projectId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final int deleteLensesByProjectId_aroundBody6(LensService service, IAuthenticatedUser user, int projectId, JoinPoint point) {
        try {
            return service.deleteLensesByProjectId(user, projectId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void moveLens_aroundBody14(LensService service, IAuthenticatedUser user, int lensId, int targetProjectId, JoinPoint point) {
        try {
            service.moveLens(user, lensId, targetProjectId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void moveLens_aroundBody16(LensService service, IAuthenticatedUser user, int lensId, int targetProjectId, JoinPoint point) {
        try {
            service.moveLens(user, lensId, targetProjectId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void transferOwnership_aroundBody30(LensService service, IAuthenticatedUser user, int oldOwnerId, int newOwnerId, JoinPoint point) {
        try {
            service.transferOwnership(user, oldOwnerId, newOwnerId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void transferOwnership_aroundBody32(LensService service, IAuthenticatedUser user, int oldOwnerId, int newOwnerId, JoinPoint point) {
        try {
            service.transferOwnership(user, oldOwnerId, newOwnerId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final LensUIModel updateLens_aroundBody26(LensService service, UpdateLensRequest request, JoinPoint point) {
        try {
            return service.updateLens(request);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final LensUIModel updateLens_aroundBody28(LensService service, UpdateLensRequest request, JoinPoint point) {
        try {
            return service.updateLens(request);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void updateLensOwner_aroundBody18(LensService service, IAuthenticatedUser user, int lensId, int newOwnerId, JoinPoint point) {
        try {
            service.updateLensOwner(user, lensId, newOwnerId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static final void updateLensOwner_aroundBody20(LensService service, IAuthenticatedUser user, int lensId, int newOwnerId, JoinPoint point) {
        try {
            service.updateLensOwner(user, lensId, newOwnerId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Takes an extra leading LensService argument besides the target; the call goes to service,
     * and ajcThis is not used in the body.
     */
    static final void deleteLensById_aroundBody12(LensService ajcThis, LensService service, IAuthenticatedUser user, int lensId,
            JoinPoint point) {
        try {
            service.deleteLensById(user, lensId);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Throws the throwable as it is: a checked exception passes through the closures' run methods,
     * which declare none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable, checked or
        // not, propagates unchanged and the RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
