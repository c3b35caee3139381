/*
 * Answers the authorization questions this server supports with SQL run through one JdbcTemplate,
 * and throws UnsupportedOperationException for the rest of IAuthorizationService. Service process
 * users are built without a query, except when a positive site id must be checked in sites.
 * Impersonation loads a user row joined to system_users and sites. Role checks compare a user's
 * site_role text with two fixed role sets. Per-content capabilities come from the private
 * capabilities(), which compares the site and owner of the user and of the content;
 * userHasCapabilityForContent and getUserCapabilitiesForContents both go through it. No state is
 * kept between calls, so each answer reflects the tables at call time.
 */
package com.elverel.domain.authorization;

import com.elverel.domain.asyncjobs.IJobProgressHandler;
import com.elverel.domain.authorization.exceptions.InvalidCapabilityException;
import com.elverel.domain.authorization.exceptions.PermissionConflictException;
import com.elverel.domain.content.ContentNotFoundException;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.IContentNode;
import com.elverel.domain.content.ServerContentService;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.site.ISite;
import com.elverel.domain.user.IUser;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.AuthenticatedUser;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Who requests act as. The service process user is the server itself acting on one site (or on
 * all sites); it is looked up in the sites of the server repository, and may act as a user of its
 * site. Of the permission model of content only the permission sets are kept (the set of each
 * content for each class, and the users each set grants), and the capabilities of users for content
 * follow from the content's site, its owner and the site role; the other operations (explicit
 * permissions and templates), which none of the services of this server calls, answer
 * UnsupportedOperationException.
 */
@Service
public class AuthorizationService implements IAuthorizationService {
    /** The site roles of users who explore content (and publish or administer), not only view it. */
    private static final Set<String> EXPLORER_OR_ABOVE = Set.of("Explorer", "ExplorerCanPublish", "SiteAdministratorExplorer",
            "Creator", "SiteAdministratorCreator", "ServerAdministrator");

    /** The site roles of users who publish content. */
    private static final Set<String> PUBLISHERS = Set.of("ExplorerCanPublish", "SiteAdministratorExplorer", "Creator",
            "SiteAdministratorCreator", "ServerAdministrator");

    /**
     * The only state of the service. Nothing is cached, so permission sets, roles and owners are
     * read again on each call that needs them, and a change to those tables shows at once.
     */
    private final JdbcTemplate m_jdbc;

    public AuthorizationService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    /**
     * Builds the user in memory with site id -1 and no site luid, without touching the database.
     * Because -1 is not above zero, impersonateUser lets this user act as a user of any site, just
     * as it does for the site 0 user.
     */
    @Override
    public IAuthenticatedUser getAuthenticatedServiceProcessUser() {
        return AuthenticatedUser.serviceProcessUser(-1, null);
    }

    /**
     * Site 0 is no site: the service process user of every site (callers such as the flows
     * processor act without a site).
     *
     * @throws NotFoundException when there is no such site
     */
    @Override
    public IAuthenticatedUser getAuthenticatedServiceProcessUser(int siteId) {
        // Checked before the query, so site 0 never needs a row in sites; the user it returns
        // carries a null luid.
        if (siteId == 0) {
            return AuthenticatedUser.serviceProcessUser(0, null);
        }
        // queryForList returns an empty list for a missing site instead of throwing, which lets
        // the next lines raise the domain's own NotFoundException. The luid column is cast to text
        // so it can be read as a String.
        List<String> luids = m_jdbc.queryForList("SELECT luid::text FROM sites WHERE id = ?", String.class, siteId);
        if (luids.isEmpty()) {
            // For example, site id 42 with no row gives SITE_NOT_FOUND with "42" as the last
            // argument.
            throw new NotFoundException(CommonErrorCode.SITE_NOT_FOUND, "No site", String.valueOf(siteId));
        }
        // If more than one row matched, the first one returned would supply the luid.
        return AuthenticatedUser.serviceProcessUser(siteId, luids.get(0));
    }

    /**
     * Copies the site id and luid from the given user with no query, so a site that no longer
     * exists is not caught here, unlike in the int overload.
     */
    @Override
    public IAuthenticatedUser getAuthenticatedServiceProcessUser(IAuthenticatedUser trueUser) {
        return AuthenticatedUser.serviceProcessUser(trueUser.getSiteId(), trueUser.getSiteLuid());
    }

    /**
     * The service process user of the site; it signs in with no credentials of its own, so the
     * other arguments are not read.
     */
    @Override
    public IAuthenticatedUser getAuthenticatedServiceProcessUser(int siteId, String username, String domain, String password) {
        // Delegates to the site id overload, so the site 0 rule and the unknown-site error apply
        // unchanged.
        return getAuthenticatedServiceProcessUser(siteId);
    }

    /**
     * Only userId drives the query; the user argument is not read. Classes for which the user has
     * no set are absent from the map rather than mapped to an empty set, and a user with no rows
     * gets an empty map.
     */
    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForUser(IAuthenticatedUser user, int userId) {
        Map<PermissionSetClass, Set<Integer>> ids = new EnumMap<>(PermissionSetClass.class);
        // The join keeps only sets that are attached to some content. DISTINCT stops a set that is
        // reached through several content rows from being read more than once, although the
        // HashSet would merge such duplicates anyway.
        m_jdbc.query("SELECT DISTINCT c.permission_set_class, c.permission_set_id FROM permission_set_users u "
                + "JOIN content_permission_sets c ON c.permission_set_id = u.permission_set_id WHERE u.user_id = ?",
                row -> {
                    // The stored class text must equal a PermissionSetClass constant name exactly,
                    // or valueOf throws IllegalArgumentException and the whole call fails. Two
                    // rows of one class with ids 5 and 7 give that class the set {5, 7}.
                    ids.computeIfAbsent(PermissionSetClass.valueOf(row.getString(1)), c -> new HashSet<>()).add(row.getInt(2));
                }, userId);
        // The EnumMap iterates in PermissionSetClass declaration order, whatever order the rows
        // arrived in.
        return ids;
    }

    @Override
    public Set<Integer> getPermissionSetIdsForUser(IAuthenticatedUser user, UUID resourceLuid) {
        throw new UnsupportedOperationException("getPermissionSetIdsForUser");
    }

    @Override
    public Set<Integer> getPermissionSetIdsForAuthorizables(IAuthenticatedUser user, List<PermissionSetParams> params) {
        // Keeps only the values of the map. Params with no matching set add nothing, and params
        // that resolve to the same set id add it once.
        return new HashSet<>(getPermissionSetIdsMapped(user, params).values());
    }

    @Override
    public Map<PermissionSetParams, Integer> getPermissionSetIdsMapped(IAuthenticatedUser user, Collection<PermissionSetParams> params) {
        // An empty params collection runs no query and yields an empty map. The user argument is
        // not read.
        Map<PermissionSetParams, Integer> ids = new HashMap<>();
        for (PermissionSetParams param : params) {
            // Runs one query per param, binding the enum names as text. When several rows match,
            // forEach puts each id in turn, so the last row returned wins; with no ORDER BY, which
            // row that is depends on the database. A param with no row gets no key.
            m_jdbc.queryForList("SELECT permission_set_id FROM content_permission_sets WHERE authorizable_type = ? "
                    + "AND authorizable_id = ? AND permission_set_class = ?", Integer.class, param.authorizableType.name(),
                    param.authorizableId, param.permissionSetClass.name()).forEach(id -> ids.put(param, id));
        }
        return ids;
    }

    @Override
    public Map<Integer, Set<Integer>> getPermissionSetsForAuthorizables(IAuthenticatedUser movedBy, AuthorizableType authorizableType, Map<Integer, List<PermissionSetParams>> permSetParamsMap) {
        throw new UnsupportedOperationException("getPermissionSetsForAuthorizables");
    }

    @Override
    public void syncPermissionSetsForEntireServer(IAuthenticatedUser movedBy, IJobProgressHandler jobProgressHandler) {
        throw new UnsupportedOperationException("syncPermissionSetsForEntireServer");
    }

    @Override
    public void updatePermissionSetCache(IAuthenticatedUser movedBy, int contentId, AuthorizableType contentType, int projectId) {
        throw new UnsupportedOperationException("updatePermissionSetCache");
    }

    @Override
    public IAuthorizationFilter getPermissibleContentsFilter(IAuthenticatedUser movedBy, AuthorizableType contentType, List<Cap> capabilities) {
        throw new UnsupportedOperationException("getPermissibleContentsFilter");
    }

    @Override
    public List<IRole> getRolesInDisplayOrder(AuthorizableType authorizableType) {
        throw new UnsupportedOperationException("getRolesInDisplayOrder");
    }

    @Override
    public boolean userSiteRoleAllowsProjectOwnership(IUser user) {
        throw new UnsupportedOperationException("userSiteRoleAllowsProjectOwnership");
    }

    @Override
    public boolean userHasLicensedSiteRole(IAuthenticatedUser user, Integer targetUserId) {
        throw new UnsupportedOperationException("userHasLicensedSiteRole");
    }

    @Override
    public boolean userIsExplorerOrAbove(IAuthenticatedUser user) {
        // A system admin passes without a query. Otherwise the user's site_role must be in
        // EXPLORER_OR_ABOVE by exact, case-sensitive match: "Creator" gives true and "Viewer"
        // gives false. An id with no users row gives an empty list, and so false.
        return user.isSystemAdmin() || m_jdbc.queryForList("SELECT site_role FROM users WHERE id = ?", String.class, user.getUserId())
                .stream().anyMatch(EXPLORER_OR_ABOVE::contains);
    }

    @Override
    public boolean userIsCreatorOrAdmin(IAuthenticatedUser user) {
        throw new UnsupportedOperationException("userIsCreatorOrAdmin");
    }

    @Override
    public String getSiteRoleForLogging(IAuthenticatedUser user) {
        throw new UnsupportedOperationException("getSiteRoleForLogging");
    }

    @Override
    public List<ICapability> getCapabilitiesInDisplayOrder(IAuthenticatedUser user, AuthorizableType authorizableType) {
        throw new UnsupportedOperationException("getCapabilitiesInDisplayOrder");
    }

    @Override
    public void deletePermissionsForContent(IAuthenticatedUser user, AuthorizableType type, int contentId) {
        // Wraps the id in a one-element list so that a single content goes through the same per-id
        // delete.
        deletePermissionsForContents(user, type, List.of(contentId));
    }

    @Override
    public void deletePermissionsForContents(IAuthenticatedUser user, AuthorizableType type, List<Integer> contentIds) {
        // Issues one DELETE per id rather than a single IN statement, so n ids cost n round trips
        // and an empty list issues none. The user argument is not read.
        for (int contentId : contentIds) {
            // Removes the content's rows of content_permission_sets in every class. Rows of
            // permission_set_users that name those sets are not touched by this statement. An id
            // with no rows deletes nothing and raises no error.
            m_jdbc.update("DELETE FROM content_permission_sets WHERE authorizable_type = ? AND authorizable_id = ?", type.name(), contentId);
        }
    }

    @Override
    public void deletePermissionsForContentsByLuid(IAuthenticatedUser user, AuthorizableType authorizableType, List<UUID> authorizableIds) {
        throw new UnsupportedOperationException("deletePermissionsForContentsByLuid");
    }

    @Override
    public void deletePermissionsAndTemplatesForGrantee(IAuthenticatedUser user, IPermission.GranteeType granteeType, int granteeId) {
        throw new UnsupportedOperationException("deletePermissionsAndTemplatesForGrantee");
    }

    @Override
    public void updatePermissionSetForContentInContainer(IAuthenticatedUser user, AuthorizableType authorizableType, int authorizableId) {
        throw new UnsupportedOperationException("updatePermissionSetForContentInContainer");
    }

    @Override
    public ICapability getCapability(Integer capId) {
        throw new UnsupportedOperationException("getCapability");
    }

    @Override
    public boolean doesContentSupportCapability(IAuthenticatedUser user, ICapability capability, AuthorizableType authType) {
        throw new UnsupportedOperationException("doesContentSupportCapability");
    }

    @Override
    public ICapability getCapability(Cap cap) {
        throw new UnsupportedOperationException("getCapability");
    }

    @Override
    public List<ICapability> getAllCapabilities() {
        throw new UnsupportedOperationException("getAllCapabilities");
    }

    @Override
    public Collection<IPermission> fetchPermissionsForContents(IAuthenticatedUser user, AuthorizableType authorizableType, Collection<Integer> authorizableIds) {
        throw new UnsupportedOperationException("fetchPermissionsForContents");
    }

    @Override
    public Map<UUID, Boolean> areResourcesPrivate(IAuthenticatedUser user, AuthorizableType authType, List<UUID> authorizableLuids) {
        throw new UnsupportedOperationException("areResourcesPrivate");
    }

    @Override
    public List<IPermissionTemplate> fetchPermissionTemplates(IAuthenticatedUser user, IPermissionTemplate.TemplateType templateType, int containerId, ContainerType type) throws ContentNotFoundException, PermissionDeniedException {
        throw new UnsupportedOperationException("fetchPermissionTemplates");
    }

    @Override
    public void setPermissionsForContent(IAuthenticatedUser user, AuthorizableType contentType, int contentId, Set<ExplicitPermission> createdPermissions, Set<ExplicitPermission> destroyedPermissions) throws ContentNotFoundException, PermissionDeniedException {
        throw new UnsupportedOperationException("setPermissionsForContent");
    }

    @Override
    public void setPermissionTemplates(IAuthenticatedUser user, IPermissionTemplate.TemplateType templateType, List<Integer> containerIds, ContainerType containerType, Set<ExplicitPermission> createdTemplates, Set<ExplicitPermission> destroyedTemplates) throws ContentNotFoundException, PermissionDeniedException {
        throw new UnsupportedOperationException("setPermissionTemplates");
    }

    @Override
    public void assignPermissionTemplates(IAuthenticatedUser user, IPermissionTemplate.TemplateType templateType, List<Integer> containerIds, ContainerType containerType, Set<ExplicitPermission> createdTemplates) throws ContentNotFoundException, PermissionDeniedException {
        throw new UnsupportedOperationException("assignPermissionTemplates");
    }

    @Override
    public void updateInheritedProjectLeaders(IAuthenticatedUser user, IContentNode project, boolean calledFromProjectPermissionCopy) {
        throw new UnsupportedOperationException("updateInheritedProjectLeaders");
    }

    @Override
    public void deleteInheritedProjectLeaderPermissions(IAuthenticatedUser user, int contentId) {
        throw new UnsupportedOperationException("deleteInheritedProjectLeaderPermissions");
    }

    @Override
    public void createDefaultPermissionsForNewDefaultProject(IAuthenticatedUser user, int siteId, int newProjectId) throws PermissionDeniedException, ContentNotFoundException {
        throw new UnsupportedOperationException("createDefaultPermissionsForNewDefaultProject");
    }

    @Override
    public void addPermissionsForContent(IAuthenticatedUser user, AuthorizableType contentType, int contentId, Set<ExplicitPermission> createdPermissions) throws PermissionDeniedException, ContentNotFoundException, InvalidCapabilityException, PermissionConflictException {
        throw new UnsupportedOperationException("addPermissionsForContent");
    }

    @Override
    public void addOrUpdatePermissionsForContent(IAuthenticatedUser user, AuthorizableType authType, int contentId, Set<ExplicitPermission> createdPermissions) throws InvalidCapabilityException {
        throw new UnsupportedOperationException("addOrUpdatePermissionsForContent");
    }

    @Override
    public void addPermissionTemplates(IAuthenticatedUser user, int containerId, ContainerType containerType, Set<ExplicitPermission> createdTemplates, IPermissionTemplate.TemplateType templateType) throws PermissionDeniedException, ContentNotFoundException, InvalidCapabilityException, PermissionConflictException {
        throw new UnsupportedOperationException("addPermissionTemplates");
    }

    @Override
    public void addOrUpdatePermissionTemplate(IAuthenticatedUser user, int containerId, ContainerType containerType, IPermissionTemplate.TemplateType templateType, Set<ExplicitPermission> createdTemplates) throws InvalidCapabilityException {
        throw new UnsupportedOperationException("addOrUpdatePermissionTemplate");
    }

    @Override
    public boolean deletePermissionForContent(IAuthenticatedUser user, AuthorizableType authorizableType, int contentId, ExplicitPermission permissionToDelete) throws PermissionDeniedException {
        throw new UnsupportedOperationException("deletePermissionForContent");
    }

    @Override
    public IEffectivePermissionsMatrix getEffectivePermissions(IAuthenticatedUser contextUser, List<Integer> userIds, AuthorizableType authType, List<Integer> contentIds, List<Cap> caps) {
        throw new UnsupportedOperationException("getEffectivePermissions");
    }

    @Override
    public IEffectivePermissionsMatrix getEffectivePermissionsIfAuthorized(IAuthenticatedUser user, List<Integer> userIds, AuthorizableType authType, List<Integer> contentIds, List<Cap> caps) {
        throw new UnsupportedOperationException("getEffectivePermissionsIfAuthorized");
    }

    @Override
    public IEffectivePermissionsMatrix getEffectivePermissionTemplates(IAuthenticatedUser contextUser, List<Integer> userIds, IPermissionTemplate.TemplateType templateType, List<Integer> projectIds, ContainerType containerType) throws ContentNotFoundException, PermissionDeniedException {
        throw new UnsupportedOperationException("getEffectivePermissionTemplates");
    }

    @Override
    public boolean userHasCapabilityForContents(IAuthenticatedUser user, AuthorizableType type, List<Integer> contentIds, Cap cap) {
        throw new UnsupportedOperationException("userHasCapabilityForContents");
    }

    @Override
    public boolean userHasCapabilityForContents(IAuthenticatedUser user, AuthorizableType type, List<Integer> contentIds, List<Cap> caps) {
        throw new UnsupportedOperationException("userHasCapabilityForContents");
    }

    @Override
    public boolean userHasCapabilityForContents(Integer userId, AuthorizableType type, List<Integer> contentIds, Cap cap) {
        throw new UnsupportedOperationException("userHasCapabilityForContents");
    }

    @Override
    public boolean userHasCapabilityForContent(IAuthenticatedUser user, AuthorizableType type, Integer contentId, Cap cap) {
        throw new UnsupportedOperationException("userHasCapabilityForContent");
    }

    @Override
    public boolean userHasCapabilityForContent(Integer userId, AuthorizableType type, Integer contentId, Cap cap) {
        // capabilities() puts an entry for each Cap constant, so get(cap) finds a value for any
        // non-null cap. userId and contentId are unboxed to int for that call, so null for either
        // one throws NullPointerException.
        return capabilities(userId, type, contentId).get(cap).isAllowed();
    }

    @Override
    public boolean userHasCapabilityForContentsByLuid(IAuthenticatedUser user, AuthorizableType type, List<UUID> contentLuids, Cap cap) {
        throw new UnsupportedOperationException("userHasCapabilityForContentsByLuid");
    }

    @Override
    public boolean userHasCapabilityForContentByLuid(IAuthenticatedUser user, AuthorizableType type, UUID contentId, Cap cap) {
        throw new UnsupportedOperationException("userHasCapabilityForContentByLuid");
    }

    @Override
    public boolean userSystemAdminOrHasCapabilityForContent(IAuthenticatedUser authenticatedUser, AuthorizableType type, Integer contentId, Cap cap) {
        throw new UnsupportedOperationException("userSystemAdminOrHasCapabilityForContent");
    }

    @Override
    public Map<Integer, Boolean> getConnectCapabilityForUserAndWorkbook(IAuthenticatedUser user, int siteId, Integer workbookId) {
        throw new UnsupportedOperationException("getConnectCapabilityForUserAndWorkbook");
    }

    @Override
    public boolean isAuthenticatedServiceProcessUser(IAuthenticatedUser user) {
        // Reads only the flag on the user object; no query confirms it.
        return user.isServiceProcessUser();
    }

    @Override
    public boolean isUserProjectLeaderOrProjectOwner(Integer authorizableId) {
        throw new UnsupportedOperationException("isUserProjectLeaderOrProjectOwner");
    }

    @Override
    public boolean doesUserOwnContentInProject(IAuthenticatedUser user, int projectId) {
        throw new UnsupportedOperationException("doesUserOwnContentInProject");
    }

    @Override
    public boolean userSiteRoleAllowsCapability(IUser user, Cap cap) {
        throw new UnsupportedOperationException("userSiteRoleAllowsCapability");
    }

    @Override
    public boolean userHasCapability(IAuthenticatedUser user, int siteId, Cap cap) {
        throw new UnsupportedOperationException("userHasCapability");
    }

    @Override
    public boolean userSiteRoleAllowsCapability(IAuthenticatedUser user, Cap cap) {
        // System admins and service process users get any cap at once, before the role query runs.
        if (user.isSystemAdmin() || user.isServiceProcessUser()) {
            return true;
        }
        // publish needs a role in PUBLISHERS; any other cap needs a role in EXPLORER_OR_ABOVE, and
        // read also admits "Viewer". For example, Viewer gives true for read and false for
        // publish, while Explorer gives true for connect but false for publish, since Explorer is
        // not in PUBLISHERS.
        Set<String> roles = cap == Cap.publish ? PUBLISHERS : EXPLORER_OR_ABOVE;
        // A user id with no users row yields an empty stream, and so false.
        return m_jdbc.queryForList("SELECT site_role FROM users WHERE id = ?", String.class, user.getUserId()).stream()
                .anyMatch(role -> roles.contains(role) || (cap == Cap.read && "Viewer".equals(role)));
    }

    @Override
    public Map<Integer, Map<Cap, IPermission.EffectivePermissionReason>> getUserCapabilitiesForContents(IAuthenticatedUser user, AuthorizableType type, List<Integer> contentIds) {
        // An empty id list gives an empty map with no queries.
        Map<Integer, Map<Cap, IPermission.EffectivePermissionReason>> result = new HashMap<>();
        for (int contentId : contentIds) {
            // Each id costs the two queries of capabilities(), and a repeated id is computed again
            // and overwrites its own entry. Flags on the user object such as isSystemAdmin are not
            // consulted; only the users row of getUserId() counts.
            result.put(contentId, capabilities(user.getUserId(), type, contentId));
        }
        return result;
    }

    @Override
    public Map<UUID, Map<Cap, IPermission.EffectivePermissionReason>> getUserCapabilitiesForContentsByLuid(IAuthenticatedUser user, AuthorizableType authorizableType, List<UUID> contentIds, List<Cap> caps) {
        throw new UnsupportedOperationException("getUserCapabilitiesForContentsByLuid");
    }

    @Override
    public IAuthenticatedUser impersonateUser(IAuthenticatedUser user, Integer userIdToImpersonate) {
        // Checked before any query: only a service process user or a system admin may impersonate,
        // and anyone else gets PermissionDeniedException.
        if (!user.isServiceProcessUser() && !user.isSystemAdmin()) {
            throw new PermissionDeniedException("Only the server may act as another user");
        }
        // The impersonator's site id is bound twice. A positive id limits the match to users of
        // that site, while 0 or -1, as carried by the service process users for no site, matches a
        // user of any site. A service user of site 3 asking for a user of site 5 finds no row. In
        // PostgreSQL, || with a NULL domain_name makes the whole qualified name NULL. The admin
        // flags use the same tests as capabilities(): an admin_level of at least 10, and a site
        // role starting with SiteAdministrator.
        List<IAuthenticatedUser> users = m_jdbc.query("SELECT u.id, s.name || '@' || s.domain_name AS qualified_name, u.site_id, "
                + "st.luid, u.site_role, s.admin_level FROM users u JOIN system_users s ON s.id = u.system_user_id "
                + "JOIN sites st ON st.id = u.site_id WHERE u.id = ? AND (u.site_id = ? OR ? <= 0)",
                (row, index) -> new AuthenticatedUser(row.getInt("id"), row.getString("qualified_name"), row.getInt("site_id"),
                        row.getString("luid"), null, row.getInt("admin_level") >= 10, row.getString("site_role").startsWith("SiteAdministrator")),
                userIdToImpersonate, user.getSiteId(), user.getSiteId());
        // An unknown id and a user of another site both end here, with SITE_USER_NOT_FOUND and the
        // id as text, so the two cases look the same to the caller.
        if (users.isEmpty()) {
            throw new NotFoundException(CommonErrorCode.SITE_USER_NOT_FOUND, "No user", String.valueOf(userIdToImpersonate));
        }
        return users.get(0);
    }

    @Override
    public IAuthenticatedUser impersonateUser(IAuthenticatedUser user, String usernameToImpersonate) {
        throw new UnsupportedOperationException("impersonateUser");
    }

    @Override
    public IAuthenticatedUser impersonateUserAsSiteAdmin(IAuthenticatedUser user, Integer userIdToImpersonate, String contentUrl) {
        throw new UnsupportedOperationException("impersonateUserAsSiteAdmin");
    }

    @Override
    public IAuthenticatedUser impersonateUserAsSystemAdmin(IAuthenticatedUser user, Integer userIdToImpersonate, String contentUrl) {
        throw new UnsupportedOperationException("impersonateUserAsSystemAdmin");
    }

    @Override
    public boolean verifyUserCanPublishToProject(IAuthenticatedUser user, int projectId) {
        throw new UnsupportedOperationException("verifyUserCanPublishToProject");
    }

    @Override
    public boolean verifyUserCanPublish(IAuthenticatedUser user) {
        throw new UnsupportedOperationException("verifyUserCanPublish");
    }

    @Override
    public Set<ExplicitPermission> getSupportedContainerPermissions(IAuthenticatedUser user, AuthorizableType contentType, int contentId, AuthorizableType authorizableType) {
        throw new UnsupportedOperationException("getSupportedContainerPermissions");
    }

    @Override
    public void assignPermissionsToContents(IAuthenticatedUser user, AuthorizableType contentType, List<Integer> contentIds, Set<ExplicitPermission> createdPermissions, boolean shouldNotify) {
        throw new UnsupportedOperationException("assignPermissionsToContents");
    }

    @Override
    public void assignPermissionsToContents(IAuthenticatedUser user, AuthorizableType contentType, List<Integer> contentIds, Set<ExplicitPermission> createdPermissions) {
        throw new UnsupportedOperationException("assignPermissionsToContents");
    }

    @Override
    public void assignPermissionsToContentsByLuid(IAuthenticatedUser user, AuthorizableType contentType, List<UUID> contentIds, Set<ExplicitPermission> createdPermissions) {
        throw new UnsupportedOperationException("assignPermissionsToContentsByLuid");
    }

    @Override
    public List<Integer> getContentIdsWithDifferentPermissionsFromContainer(IAuthenticatedUser user, AuthorizableType contentType, int containerId, AuthorizableType containerType, List<Integer> contentIds) {
        throw new UnsupportedOperationException("getContentIdsWithDifferentPermissionsFromContainer");
    }

    @Override
    public void setDefaultPermissions(IAuthenticatedUser user, int contentId, AuthorizableType contentType, int ownerId) {
        // The default permissions are those that capabilities() derives from the site, the owner and the site role; no
        // explicit permission is kept for new content.
    }

    @Override
    public Set<Cap> filterCapsByUser(IUser user, Set<Cap> cap) {
        throw new UnsupportedOperationException("filterCapsByUser");
    }

    @Override
    public Set<Cap> getViewCapsIncludingVizqlCaps() {
        throw new UnsupportedOperationException("getViewCapsIncludingVizqlCaps");
    }

    @Override
    public boolean doPermissionsMatchTemplates(IAuthenticatedUser contextUser, AuthorizableType containerType, int containerId, Collection<ExplicitPermission> permissions) {
        throw new UnsupportedOperationException("doPermissionsMatchTemplates");
    }

    @Override
    public Map<Integer, IContentItemName> fetchSourcePermissionsContents(IAuthenticatedUser movedBy, Set<Integer> destProjectAndDescendantIds, AuthorizableType authzType) {
        throw new UnsupportedOperationException("fetchSourcePermissionsContents");
    }

    @Override
    public boolean isEffectiveOwner(IAuthenticatedUser user, AuthorizableType authzType, int authzId) {
        throw new UnsupportedOperationException("isEffectiveOwner");
    }

    @Override
    public Set<Integer> filterResourcesByUserCanEditPermissions(IAuthenticatedUser user, AuthorizableType authorizableType, List<Integer> resourceIds) {
        throw new UnsupportedOperationException("filterResourcesByUserCanEditPermissions");
    }

    @Override
    public boolean userIsProjectLeaderOfProjects(IAuthenticatedUser user, Collection<Integer> projectIds) {
        throw new UnsupportedOperationException("userIsProjectLeaderOfProjects");
    }

    @Override
    public boolean userIsInheritedProjectLeaderOfProject(IAuthenticatedUser user, int projectId) {
        throw new UnsupportedOperationException("userIsInheritedProjectLeaderOfProject");
    }

    @Override
    public Set<Cap> fetchCapsForMetricsAndAdminWorkbooks(IUser user) {
        throw new UnsupportedOperationException("fetchCapsForMetricsAndAdminWorkbooks");
    }

    @Override
    public void createUserPermission(IAuthenticatedUser actor, AuthorizableType authorizableType, int granteeId, int resourceId, int modeId, boolean isAllowed) {
        throw new UnsupportedOperationException("createUserPermission");
    }

    @Override
    public void createGroupPermission(AuthorizableType authorizableType, int granteeId, int resourceId, int modeId, boolean isAllowed) {
        throw new UnsupportedOperationException("createGroupPermission");
    }

    @Override
    public void copyPermissions(IAuthenticatedUser actor, List<Integer> resourceIds, AuthorizableType destAuthorizableType, int destId, boolean overwriteExisting) {
        throw new UnsupportedOperationException("copyPermissions");
    }

    @Override
    public void copyValidPermissionsFromContainer(IAuthenticatedUser user, AuthorizableType authzType, int authzId, AuthorizableType containerType, int containerId) {
        throw new UnsupportedOperationException("copyValidPermissionsFromContainer");
    }

    @Override
    public Set<Integer> filterUsersWithCapabilityOnResource(IAuthenticatedUser actor, Collection<Integer> users, AuthorizableType authzType, int authzID, Cap cap) {
        throw new UnsupportedOperationException("filterUsersWithCapabilityOnResource");
    }

    @Override
    /**
     * With no permission model kept, a user may read (Cap.read) all content of their own site; the
     * resources of the type that the user may read are those of the given ids on that site.
     */
    public Set<Integer> filterResourceIdsByCapsForUser(IAuthenticatedUser movedBy, Integer userId, AuthorizableType authzType,
                                                       Collection<Integer> resourceIds, List<Cap> caps) {
        // Any cap other than read makes the whole call unsupported, even when it is mixed with
        // read. An empty caps list passes this test, since anyMatch on an empty stream is false,
        // and is answered as a read filter.
        if (caps.stream().anyMatch(cap -> cap != Cap.read)) {
            throw new UnsupportedOperationException("filterResourceIdsByCapsForUser");
        }
        // Returns before building SQL, so an empty id list costs no query.
        if (resourceIds.isEmpty()) {
            return new HashSet<>();
        }
        // The ids go in as one comma-joined text parameter that string_to_array splits and casts
        // to integer[] in SQL, so the statement has two bound values however many ids there are.
        // For example, [4, 9] becomes "4,9" and then {4,9}.
        String ids = resourceIds.stream().map(String::valueOf).collect(Collectors.joining(","));
        // The SQL from ServerContentService.query becomes a derived table that must expose id and
        // site_id columns. ContentType.valueOf needs a ContentType constant with the same name as
        // authzType, else it throws IllegalArgumentException. Only the site of userId matters: ids
        // on another site or with no row drop out, and movedBy is not read. The ids lose their
        // order in the returned set.
        return new HashSet<>(m_jdbc.queryForList("SELECT c.id FROM (" + ServerContentService.query(ContentType.valueOf(authzType.name()))
                + ") c JOIN users u ON u.site_id = c.site_id WHERE u.id = ? AND c.id = ANY (string_to_array(?, ',')::integer[])",
                Integer.class, userId, ids));
    }

    @Override
    public void setPermissionsForContentsMultithreaded(IAuthenticatedUser user, Map<AuthorizableType, Map<Integer, Set<ExplicitPermission>>> createdPermissionsMap, Map<AuthorizableType, Map<Integer, Set<ExplicitPermission>>> deletedPermissionsMap, int nThreads) throws InterruptedException, ExecutionException {
        throw new UnsupportedOperationException("setPermissionsForContentsMultithreaded");
    }

    @Override
    public void requestAccessForContent(IAuthenticatedUser user, int contentId, ContentType contentType) {
        throw new UnsupportedOperationException("requestAccessForContent");
    }

    @Override
    public boolean canUserQueryOtherUsers(IAuthenticatedUser user) {
        // System admins, site admins and the service process user may always query other users,
        // and no query is run for them.
        if (user.isSystemAdmin() || user.isSiteAdmin() || user.isServiceProcessUser()) {
            return true;
        }
        // Otherwise the user's site must have a user_visibility of exactly "full"; any other
        // value, or no row for the site id, gives false.
        return m_jdbc.queryForList("SELECT user_visibility FROM sites WHERE id = ?", String.class, user.getSiteId()).contains("full");
    }

    @Override
    public IContentItem getContentItemFromAuthorizable(int siteId, AuthorizableType authzType, int authzId) {
        throw new UnsupportedOperationException("getContentItemFromAuthorizable");
    }

    @Override
    public IContainerItem getContainerForAuthorizable(IAuthenticatedUser user, AuthorizableType authzType, int authzId, int siteId) {
        throw new UnsupportedOperationException("getContainerForAuthorizable");
    }

    @Override
    public boolean canUseDerivedPermissions(IAuthenticatedUser user, ISite site, String projectDerivedPermissionsConfig) {
        throw new UnsupportedOperationException("canUseDerivedPermissions");
    }

    @Override
    public void notifyOwnerChangedForResourcesByLuid(IAuthenticatedUser user, AuthorizableType authType, List<UUID> resourceLuids) {
        throw new UnsupportedOperationException("notifyOwnerChangedForResourcesByLuid");
    }

    @Override
    public void notifyOwnerChangedForResources(IAuthenticatedUser user, AuthorizableType authType, List<Integer> contentIds) {
        throw new UnsupportedOperationException("notifyOwnerChangedForResources");
    }

    /**
     * The capabilities of a user for content, with no permission model kept: none for content of another site (or
     * none at all); reading and connecting to the content of one's own site; all the others for its owner and the
     * administrators of the site and the server.
     */
    private Map<Cap, IPermission.EffectivePermissionReason> capabilities(int userId, AuthorizableType type, int contentId) {
        // Runs two queries per call, one for the user and one for the content. The user row
        // carries admin_level from system_users and the site role from users.
        List<Map<String, Object>> users = m_jdbc.queryForList("SELECT u.site_id, u.site_role, s.admin_level FROM users u "
                + "JOIN system_users s ON s.id = u.system_user_id WHERE u.id = ?", userId);
        // The content is looked up through the type's subquery, so the same ContentType name rule
        // as in filterResourceIdsByCapsForUser applies, and the subquery must expose id, site_id
        // and owner_id.
        List<Map<String, Object>> contents = m_jdbc.queryForList("SELECT c.site_id, c.owner_id FROM ("
                + ServerContentService.query(ContentType.valueOf(type.name())) + ") c WHERE c.id = ?", contentId);
        // False when either row is missing, so an unknown user or content gets IMPLICIT_DENY for
        // each cap. The site ids are compared with equals on the objects the driver returns, so
        // both columns must map to the same Java type to match.
        boolean sameSite = !users.isEmpty() && !contents.isEmpty() && users.get(0).get("site_id").equals(contents.get(0).get("site_id"));
        // Admin counts only on the content's own site: an admin_level of 10 or more, or a site
        // role starting with SiteAdministrator. A user with admin_level 10 whose users row is on
        // another site gets no admin reason here.
        boolean admin = sameSite && (((Number) users.get(0).get("admin_level")).intValue() >= 10
                || String.valueOf(users.get(0).get("site_role")).startsWith("SiteAdministrator"));
        // owner_id must come back as an Integer equal to userId; a null owner or a different
        // numeric type makes this false.
        boolean owner = sameSite && Integer.valueOf(userId).equals(contents.get(0).get("owner_id"));
        Map<Cap, IPermission.EffectivePermissionReason> caps = new EnumMap<>(Cap.class);
        // Every Cap constant gets an entry, which userHasCapabilityForContent relies on.
        for (Cap cap : Cap.values()) {
            // The tests run in this order. read and connect on the same site give DERIVED_ALLOW,
            // even for admins and owners. Other caps give USER_ADMIN to an admin before
            // USER_AUTHORIZABLE_OWNER, so an admin who owns the content is reported as admin.
            // Everyone else gets IMPLICIT_DENY. For example, a same-site owner who is not an admin
            // gets DERIVED_ALLOW for read and USER_AUTHORIZABLE_OWNER for publish.
            if (sameSite && (cap == Cap.read || cap == Cap.connect)) {
                caps.put(cap, IPermission.EffectivePermissionReason.DERIVED_ALLOW);
            } else if (admin) {
                caps.put(cap, IPermission.EffectivePermissionReason.USER_ADMIN);
            } else if (owner) {
                caps.put(cap, IPermission.EffectivePermissionReason.USER_AUTHORIZABLE_OWNER);
            } else {
                caps.put(cap, IPermission.EffectivePermissionReason.IMPLICIT_DENY);
            }
        }
        // A new map is built on each call and nothing is stored, so the next call reads the tables
        // again.
        return caps;
    }
}
