/*
 * Turns resource URIs of the form sites/<id>/... into numeric ids, then asks the content,
 * database, workbook, flow, data source and authorization services for permission-set ids or owner
 * ids. Most methods parse the URI with a regex in getParamFromUri, then switch on AuthorizableType
 * to reach the service for that kind of item. Owner lookups pair an item's own owner with the
 * owner of its containing project. For personal-space content, that second id is the item owner
 * again. The class keeps no state beyond the injected services, so calls need no particular order.
 */
package com.elverel.domain.datacatalog.permission;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableSet;
import com.vallalor.datacatalogpermission.v1.AuthorizableType;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.containerservice.ContainerType;
import com.elverel.domain.containerservice.IContainer;
import com.elverel.domain.content.ContentParams;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.IServerContentService;
import com.elverel.domain.content.databases.IDatabaseService;
import com.elverel.domain.content.datasources.IDatasourceService;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.projects.ILocationService;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.content.publishedconnections.IPublishedConnection;
import com.elverel.domain.content.publishedconnections.IPublishedConnectionService;
import com.elverel.domain.content.publishedconnections.IPublishedConnectionTable;
import com.elverel.domain.content.publishedconnections.IPublishedConnectionTableService;
import com.elverel.domain.content.views.IView;
import com.elverel.domain.content.workbooks.IWorkbookService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
class PermissionHelper {

    /**
     * Group 1 captures the site id. The pattern is used with find(), not matches(), so it can sit
     * anywhere in the URI, and any prefix before "sites/" is ignored.
     */
    private static final Pattern SITE_URI_PATTERN = Pattern.compile("sites/(\\d+)");
    /**
     * Putting a Pattern into a string concatenation uses its source regex, so the groups are 1
     * site, 2 workbook and 3 sheet. For example, "sites/4/workbooks/17/sheets/9" gives group 3 =
     * 9, the view id.
     */
    private static final Pattern VIEW_URI_PATTERN = Pattern.compile(SITE_URI_PATTERN + "/workbooks/(\\d+)/sheets/(\\d+)");

    private final IAuthorizationService m_authorizationService;
    private final IServerContentService m_serverContentService;
    private final IProjectService m_projectService;
    private final IWorkbookService m_workbookService;
    private final IDatasourceService m_datasourceService;
    private final IFlowService m_flowService;
    private final IDatabaseService m_databaseService;
    private final IPublishedConnectionService m_publishedConnectionService;
    private final IPublishedConnectionTableService m_publishedConnectionTableService;
    private final ILocationService m_locationService;

    @Autowired
    PermissionHelper(IAuthorizationService authorizationService,
                     IServerContentService serverContentService,
                     IProjectService projectService,
                     IWorkbookService workbookService,
                     IDatasourceService datasourceService,
                     IFlowService flowService,
                     IDatabaseService databaseService,
                     IPublishedConnectionService publishedConnectionService,
                     IPublishedConnectionTableService publishedConnectionTableService,
                     ILocationService locationService) {
        m_authorizationService = authorizationService;
        m_serverContentService = serverContentService;
        m_projectService = projectService;
        m_workbookService = workbookService;
        m_datasourceService = datasourceService;
        m_flowService = flowService;
        m_databaseService = databaseService;
        m_publishedConnectionService = publishedConnectionService;
        m_publishedConnectionTableService = publishedConnectionTableService;
        m_locationService = locationService;
    }

    /**
     * Takes group 2 of sites/<id>/users/<id> as the user id. The site id must be present for the
     * match but is not passed on to the authorization service.
     */
    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForUser(IAuthenticatedUser svcProcessUser, String uri) {
        int userId = getUserIdFromUri(uri);
        return m_authorizationService.getPermissionSetIdsForUser(svcProcessUser, userId);
    }

    /**
     * Returns one flat set. ImmutableSet.of drops duplicates, so personal-space content, where
     * both ids are the item owner, yields a single element. VIRTUALCONNECTION and
     * VIRTUALCONNECTIONTABLE are not handled here and fall to the default throw.
     */
    @Deprecated
    Set<Integer> getOwnerIdsForAuthorizable(IAuthenticatedUser svcProcessUser, String uri, AuthorizableType type) {

        switch (type) {
            case DATABASE:
                return m_databaseService.getAllDownstreamOwnerIdsForDatabase(svcProcessUser, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case TABLE:
                return m_databaseService.getAllDownstreamOwnerIdsForTable(svcProcessUser, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case VIEW:
                // The project owner is looked up through the view's workbook rather than through
                // the view.
                IView view = m_workbookService.findViewById(svcProcessUser, getContentIdFromUri(uri, ContentType.VIEW));
                return ImmutableSet.of(
                        view.getOwnerId(),
                        getProjectOwnerIdForContent(svcProcessUser, view.getWorkbook())
                );
            case WORKBOOK:
            case DATASOURCE:
            case FLOW:
                IContentItem authorizable = getContentForId(svcProcessUser, getContentTypeForAuthorizableType(type), uri);
                return ImmutableSet.of(
                        authorizable.getOwnerId(),
                        getProjectOwnerIdForContent(svcProcessUser, authorizable)
                );
            default:
                throw new OperationNotImplementedException.Builder()
                        .withMessage("getOwnerIdsForAuthorizable not implemented for " + type)
                        .build();
        }
    }

    /**
     * For single-owner items, direct holds the item's owner and derived holds its project owner.
     * For example, a workbook owned by 12 in a project owned by 30 gives direct {12} and derived
     * {30}. DATABASE and TABLE put every downstream owner id only into derived and leave direct
     * empty.
     */
    Owners getOwnerIdsForAuthorizableV2(IAuthenticatedUser svcProcessUser, String uri, AuthorizableType type) {

        // Owners is a nested class, so the switch below fills its sets through the private fields
        // directly.
        Owners owners = new Owners();

        switch (type) {
            case DATABASE:
                owners.m_derivedOwnerIds.addAll(m_databaseService.getAllDownstreamOwnerIdsForDatabase(svcProcessUser, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type))));
                break;
            case TABLE:
                owners.m_derivedOwnerIds.addAll(m_databaseService.getAllDownstreamOwnerIdsForTable(svcProcessUser, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type))));
                break;
            case VIEW:
                IView view = m_workbookService.findViewById(svcProcessUser, getContentIdFromUri(uri, ContentType.VIEW));
                owners.m_directOwnerIds.add(view.getOwnerId());
                owners.m_derivedOwnerIds.add(getProjectOwnerIdForContent(svcProcessUser, view.getWorkbook()));
                break;
            case WORKBOOK:
            case DATASOURCE:
            case FLOW:
            case VIRTUALCONNECTION:
                IContentItem authorizable = getContentForId(svcProcessUser, getContentTypeForAuthorizableType(type), uri);
                owners.m_directOwnerIds.add(authorizable.getOwnerId());
                owners.m_derivedOwnerIds.add(getProjectOwnerIdForContent(svcProcessUser, authorizable));
                break;
            // A virtual connection table's ownership comes from its parent virtual connection, not
            // from the table. The content id is parsed before the table is fetched.
            case VIRTUALCONNECTIONTABLE:
                int contentId = getContentIdFromUri(uri, getContentTypeForAuthorizableType(type));
                IPublishedConnectionTable table = m_publishedConnectionTableService.getTableById(svcProcessUser, contentId);
                IPublishedConnection parentPublishedConnection = table.getParentPublishedConnection();
                owners.m_directOwnerIds.add(parentPublishedConnection.getOwnerId());
                owners.m_derivedOwnerIds.add(getProjectOwnerIdForContent(svcProcessUser, parentPublishedConnection));
                break;
            default:
                throw new OperationNotImplementedException.Builder()
                        .withMessage("getOwnerIdsForAuthorizable not implemented for " + type)
                        .build();
        }
        return owners;
    }

    /**
     * Each case parses the content id with the pattern for its type and hands it to the service
     * that owns that type; no owner or project lookup happens here. METRIC and PROJECT do map to a
     * ContentType but have no case here, so they reach the default throw.
     */
    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForAuthorizables(
            IAuthenticatedUser user,
            String uri,
            AuthorizableType type) {

        switch (type) {
            case DATABASE:
                return m_databaseService.getPermissionSetIdsForDatabase(user, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case TABLE:
                return m_databaseService.getPermissionSetIdsForTable(user, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case VIEW:
                return m_workbookService.getPermissionSetIdsForView(user, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case WORKBOOK:
                return m_workbookService.getPermissionSetIdsForWorkbook(user, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case DATASOURCE:
                return m_datasourceService.getPermissionSetIdsForDatasource(user, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case FLOW:
                return m_flowService.getPermissionSetIdsForFlow(user, getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case VIRTUALCONNECTION:
                return m_publishedConnectionService.getPermissionSetIdsForPublishedConnection(user,
                        getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            case VIRTUALCONNECTIONTABLE:
                return m_publishedConnectionTableService.getPermissionSetIdsForPublishedConnectionTable(user,
                        getContentIdFromUri(uri, getContentTypeForAuthorizableType(type)));
            default:
                throw new OperationNotImplementedException.Builder()
                        .withMessage("getPermissionSetIdsForAuthorizables not implemented for " + type)
                        .build();
        }
    }

    /**
     * URI parsing happens before the try, so a malformed URI fails with getParamFromUri's
     * exception. A NotFoundException from the content service becomes ResourceNotFoundException
     * carrying the content id and the caller's site id. An IllegalArgumentException becomes
     * OperationArgumentInvalidException.
     */
    private IContentItem getContentForId(IAuthenticatedUser svcProcessUser, ContentType type, String uri) {
        int contentId = getContentIdFromUri(uri, type);
        try {
            return m_serverContentService.getItemById(svcProcessUser, type, contentId);
        } catch (NotFoundException e) {
            throw new ResourceNotFoundException.Builder()
                    .withResourceId(Integer.toString(contentId))
                    .withMessage("Unable to get content for " + type + " with id " + contentId + " on site " + svcProcessUser.getSiteId())
                    .build();
        } catch (IllegalArgumentException e) {
            throw new OperationArgumentInvalidException.Builder()
                    .withMessage("ServerContentService not able to find content for " + type)
                    .withResourceId(Integer.toString(contentId))
                    .build();
        }
    }

    // Views are addressed under their workbook; other content as sites/<id>/<type>s/<id>.
    private int getContentIdFromUri(String uri, ContentType type) throws OperationArgumentInvalidException {
        if (type.equals(ContentType.VIEW)) {
            return getParamFromUri(uri, 3, VIEW_URI_PATTERN);
        }
        // The path segment is the type's toString() in lower case plus "s", and group 2 is the
        // content id. If toString() gives DATASOURCE, the regex is sites/(\d+)/datasources/(\d+),
        // so "sites/2/datasources/41" yields 41. A new Pattern is compiled on every call.
        return getParamFromUri(uri, 2, Pattern.compile(SITE_URI_PATTERN + "/" + type.toString().toLowerCase() + "s/(\\d+)"));
    }

    /**
     * Throws ResourceNotFoundException when the project service returns null, so callers get
     * either an owner id or an exception.
     */
    private int getProjectOwnerIdForContent(IAuthenticatedUser user, IContentItem content) throws ResourceNotFoundException {

        IContainer container = m_locationService.getContainerForContent(user, new ContentParams(content.getId(), content.getContentType()));

        // Personal-space content has no parent project to ask, so the item's own owner stands in
        // for the project owner.
        if (container.getContainerType() == ContainerType.PERSONAL_SPACE) {
            return content.getOwnerId();
        }

        IProject project = m_projectService.getParentProjectForContentItem(user, content);

        if (project == null) {
            throw new ResourceNotFoundException.Builder()
                    .withResourceId(Integer.toString(content.getId()))
                    .withDescription("Parent project not found.")
                    .build();
        }
        return project.getOwnerId();
    }

    /**
     * Only group 1 is needed, so this works on any URI containing sites/<n>, including content and
     * user URIs.
     */
    int getSiteIdFromUri(String uri) {
        return getParamFromUri(uri, 1, SITE_URI_PATTERN);
    }

    /**
     * Unlike getSiteIdFromUri, this succeeds only when /users/<n> follows the site segment.
     * "sites/3/users/88" gives 3, while "sites/3/workbooks/5" throws.
     */
    int getSiteIdFromUserUri(String uri) {
        return getParamFromUri(uri, 1, Pattern.compile(SITE_URI_PATTERN + "/users/(\\d+)"));
    }

    /**
     * "sites/3/users/88" gives 88.
     */
    int getUserIdFromUri(String uri) {
        return getParamFromUri(uri, 2, Pattern.compile(SITE_URI_PATTERN + "/users/(\\d+)"));
    }

    /**
     * Both failures raise the same OperationArgumentInvalidException, with the full URI as the
     * resource id. The first match is used if the pattern occurs more than once.
     */
    private int getParamFromUri(String uri, int index, Pattern pattern) {
        Matcher matcher = pattern.matcher(uri);

        if (!matcher.find()) {
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("uri")
                    .withResourceId(uri)
                    .withMessage("Unable to extract vizportal id from " + uri)
                    .build();
        }

        // The groups match only digits, yet parseInt can still fail when the run is too large for
        // an int, for example "sites/3000000000". That is why this catch is needed.
        try {
            return Integer.parseInt(matcher.group(index));
        } catch (NumberFormatException e) {
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("uri")
                    .withResourceId(uri)
                    .withMessage("Unable to extract vizportal id from " + uri)
                    .build();
        }
    }

    /**
     * Each supported value maps to the ContentType of the same name; any other AuthorizableType
     * throws. Callers evaluate this before parsing the URI, so an unsupported type fails before
     * the URI is checked.
     */
    ContentType getContentTypeForAuthorizableType(AuthorizableType type) {
        switch (type) {
            case DATABASE:
                return ContentType.DATABASE;
            case TABLE:
                return ContentType.TABLE;
            case VIEW:
                return ContentType.VIEW;
            case WORKBOOK:
                return ContentType.WORKBOOK;
            case DATASOURCE:
                return ContentType.DATASOURCE;
            case FLOW:
                return ContentType.FLOW;
            case METRIC:
                return ContentType.METRIC;
            case PROJECT:
                return ContentType.PROJECT;
            case VIRTUALCONNECTION:
                return ContentType.VIRTUALCONNECTION;
            case VIRTUALCONNECTIONTABLE:
                return ContentType.VIRTUALCONNECTIONTABLE;
            default:
                throw new OperationNotImplementedException.Builder()
                        .withMessage("AuthorizableType to ContentType not implemented for auth type" + type)
                        .build();
        }
    }

    /**
     * Keeps owners attached directly to an item apart from owners that come from its project or
     * downstream content, so callers can treat the two kinds differently.
     */
    static class Owners {
        private final Set<Integer> m_directOwnerIds;
        private final Set<Integer> m_derivedOwnerIds;

        /**
         * Starts both sets empty; getOwnerIdsForAuthorizableV2 fills them according to the type.
         */
        Owners() {
            m_directOwnerIds = new HashSet<>();
            m_derivedOwnerIds = new HashSet<>();
        }

        /**
         * Copies each argument into a new HashSet, so later changes to the passed collections do
         * not reach this instance, and duplicate ids collapse.
         */
        @VisibleForTesting
        Owners(Collection<Integer> directOwnerIds, Collection<Integer> derivedOwnerIds) {
            m_directOwnerIds = new HashSet<>(directOwnerIds);
            m_derivedOwnerIds = new HashSet<>(derivedOwnerIds);
        }

        /**
         * Returns the set held by this instance rather than a copy, so changes a caller makes to
         * it show up here as well.
         */
        Set<Integer> getDirectOwnerIds() {
            return m_directOwnerIds;
        }

        /**
         * Same as the direct owners: the returned set is the instance's own. For DATABASE and
         * TABLE it holds every owner id found.
         */
        Set<Integer> getDerivedOwnerIds() {
            return m_derivedOwnerIds;
        }

    }
}
