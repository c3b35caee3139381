/*
 * Declares the authorization operations: looking up permission set ids, reading, setting, adding,
 * copying and deleting explicit permissions on content and templates on containers, capability
 * checks, effective-permission matrices, and obtaining service-process or impersonated users. Many
 * operations come as overloads that differ only in how targets are named (integer id or UUID, one
 * or a list) or in which user form is passed. Only two members carry code. getPermissionSetIds
 * expands a use case into per-class params and regroups what getPermissionSetIdsMapped returns.
 * getAuthorizableTypeFromContentType maps content types onto authorizable types.
 */
package com.elverel.domain.authorization;

import com.elverel.domain.asyncjobs.IJobProgressHandler;
import com.elverel.domain.authorization.exceptions.InvalidCapabilityException;
import com.elverel.domain.authorization.exceptions.PermissionConflictException;
import com.elverel.domain.content.ContentNotFoundException;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.IContentNode;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.site.ISite;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.IUser;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauRuntimeException;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public interface IAuthorizationService {

	/**
	 * Site-wide lookup whose result is grouped by PermissionSetClass, while the UUID overload
	 * below returns one flat set for a single resource.
	 */
	public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForUser(IAuthenticatedUser user, int siteId);

	public Set<Integer> getPermissionSetIdsForUser(IAuthenticatedUser user, UUID resourceLuid);

	/**
	 * Returns one merged set, so it cannot tell which params produced which id; use
	 * getPermissionSetIdsMapped when that link matters.
	 */
	public Set<Integer> getPermissionSetIdsForAuthorizables(IAuthenticatedUser movedBy,
			List<PermissionSetParams> permSetParams);

	/**
	 * Keys the answer by each input PermissionSetParams; getPermissionSetIds relies on these keys
	 * to recover the class of every id.
	 */
	public Map<PermissionSetParams, Integer> getPermissionSetIdsMapped(IAuthenticatedUser movedBy,
			Collection<PermissionSetParams> permSetParams);

	/**
	 * The permission set ids of one content for each class of the use case (a class the content has
	 * no set for is left out).
	 */
	default Map<PermissionSetClass, Set<Integer>> getPermissionSetIds(IAuthenticatedUser user, AuthorizableType type,
			int authorizableId, PermissionSetUseCase useCase) {
		// One params entry per class listed by the use case, all for the same authorizable type
		// and id.
		List<PermissionSetParams> params = new ArrayList<>();
		for (PermissionSetClass permissionSetClass : useCase.getValue()) {
			params.add(new PermissionSetParams(type, authorizableId, permissionSetClass));
		}
		// EnumMap iterates the classes in PermissionSetClass declaration order.
		Map<PermissionSetClass, Set<Integer>> ids = new EnumMap<>(PermissionSetClass.class);
		// Regroups the per-param answer by class: for a use case of two classes where only the
		// first comes back, with id 17, the result is {first: {17}}.
		getPermissionSetIdsMapped(user, params).forEach(
				(param, id) -> ids.computeIfAbsent(param.permissionSetClass, c -> new HashSet<>()).add(id));
		return ids;
	}

	/**
	 * Takes params already grouped under integer keys, all for the single authorizable type given,
	 * and returns sets of ids under integer keys.
	 */
	public Map<Integer, Set<Integer>> getPermissionSetsForAuthorizables(final IAuthenticatedUser movedBy,
			final AuthorizableType authorizableType, final Map<Integer, List<PermissionSetParams>> permSetParamsMap);

	/**
	 * Receives an IJobProgressHandler alongside the acting user, unlike the per-content update
	 * below, which names one content, its type and a project id.
	 */
	public abstract void syncPermissionSetsForEntireServer(IAuthenticatedUser movedBy,
			final IJobProgressHandler jobProgressHandler);

	public void updatePermissionSetCache(final IAuthenticatedUser movedBy, final int contentId,
			final AuthorizableType contentType, final int projectId);

	/**
	 * Returns a filter rather than a list; callers then test ids one at a time through
	 * isPermissible for the given content type and caps.
	 */
	public IAuthorizationFilter getPermissibleContentsFilter(final IAuthenticatedUser movedBy,
			final AuthorizableType contentType,
			final List<Cap> capabilities);

	public List<IRole> getRolesInDisplayOrder(final AuthorizableType authorizableType);

	public boolean userSiteRoleAllowsProjectOwnership(final IUser user);

	public boolean userHasLicensedSiteRole(final IAuthenticatedUser user, final Integer targetUserId);

	public boolean userIsExplorerOrAbove(final IAuthenticatedUser user);

	public boolean userIsCreatorOrAdmin(final IAuthenticatedUser user);

	public String getSiteRoleForLogging(final IAuthenticatedUser user);

	public List<ICapability> getCapabilitiesInDisplayOrder(final IAuthenticatedUser user,
			final AuthorizableType authorizableType);

	/**
	 * Three delete forms follow: one integer id, a list of integer ids, and a list of UUIDs, each
	 * taking one authorizable type for every id.
	 */
	public abstract void deletePermissionsForContent(final IAuthenticatedUser user,
			final AuthorizableType authorizableType, final int authorizableId);

	public abstract void deletePermissionsForContents(final IAuthenticatedUser user,
			final AuthorizableType authorizableType, final List<Integer> authorizableIds);

	public abstract void deletePermissionsForContentsByLuid(final IAuthenticatedUser user,
			final AuthorizableType authorizableType, final List<UUID> authorizableIds);

	/**
	 * Targets a grantee, a user or a group by id, rather than a content item.
	 */
	public abstract void deletePermissionsAndTemplatesForGrantee(final IAuthenticatedUser user,
			final IPermission.GranteeType granteeType,
			final int granteeId);

	public abstract void updatePermissionSetForContentInContainer(final IAuthenticatedUser user,
			final AuthorizableType authorizableType,
			final int authorizableId);

	/**
	 * getCapability is overloaded on Integer and Cap, so a bare null argument does not compile
	 * without a cast.
	 */
	public abstract ICapability getCapability(final Integer capId);

	public boolean doesContentSupportCapability(final IAuthenticatedUser user,
			final ICapability capability,
			final AuthorizableType authType);

	public abstract ICapability getCapability(Cap cap);

	public abstract List<ICapability> getAllCapabilities();

	/**
	 * Takes a Collection rather than a List, so callers may pass a set of ids; the permissions
	 * also come back as a Collection.
	 */
	public abstract Collection<IPermission> fetchPermissionsForContents(final IAuthenticatedUser user,
			final AuthorizableType authorizableType, final Collection<Integer> authorizableIds);

	/**
	 * Answers per UUID with a Boolean, for resources of the single authorizable type given.
	 */
	public abstract Map<UUID, Boolean> areResourcesPrivate(
			final IAuthenticatedUser user,
			final AuthorizableType authType,
			final List<UUID> authorizableLuids);

	/**
	 * Declares ContentNotFoundException and PermissionDeniedException as checked exceptions, so
	 * callers must catch or rethrow both.
	 */
	public abstract List<IPermissionTemplate> fetchPermissionTemplates(final IAuthenticatedUser user,
			final IPermissionTemplate.TemplateType templateType,
			final int containerId,
			final ContainerType type) throws ContentNotFoundException, PermissionDeniedException;

	/**
	 * Takes both the permissions to create and those to destroy in one call, for one content item.
	 */
	public abstract void setPermissionsForContent(final IAuthenticatedUser user,
			final AuthorizableType contentType,
			final int contentId,
			final Set<ExplicitPermission> createdPermissions,
			final Set<ExplicitPermission> destroyedPermissions)
					throws ContentNotFoundException, PermissionDeniedException;

	/**
	 * Works on a list of container ids of one ContainerType, with both created and destroyed
	 * templates; assignPermissionTemplates below takes only the created set.
	 */
	public abstract void setPermissionTemplates(final IAuthenticatedUser user,
			final IPermissionTemplate.TemplateType templateType,
			final List<Integer> containerIds,
			final ContainerType containerType,
			final Set<ExplicitPermission> createdTemplates,
			final Set<ExplicitPermission> destroyedTemplates)
					throws ContentNotFoundException, PermissionDeniedException;

	public abstract void assignPermissionTemplates(final IAuthenticatedUser user,
			final IPermissionTemplate.TemplateType templateType,
			final List<Integer> containerIds,
			final ContainerType containerType,
			final Set<ExplicitPermission> createdTemplates)
					throws ContentNotFoundException, PermissionDeniedException;

	public abstract void updateInheritedProjectLeaders(final IAuthenticatedUser user,
			final IContentNode project,
			final boolean calledFromProjectPermissionCopy);

	public abstract void deleteInheritedProjectLeaderPermissions(final IAuthenticatedUser user, final int contentId);

	public abstract void createDefaultPermissionsForNewDefaultProject(final IAuthenticatedUser user,
			final int siteId,
			final int newProjectId) throws PermissionDeniedException, ContentNotFoundException;

	/**
	 * Declares four checked exceptions, including PermissionConflictException, whereas
	 * addOrUpdatePermissionsForContent declares only InvalidCapabilityException.
	 */
	public abstract void addPermissionsForContent(final IAuthenticatedUser user,
			final AuthorizableType contentType,
			final int contentId,
			final Set<ExplicitPermission> createdPermissions)
					throws PermissionDeniedException, ContentNotFoundException, InvalidCapabilityException,
					PermissionConflictException;

	public abstract void addOrUpdatePermissionsForContent(final IAuthenticatedUser user,
			final AuthorizableType authType,
			final int contentId,
			final Set<ExplicitPermission> createdPermissions) throws InvalidCapabilityException;

	/**
	 * Parameter order differs from addOrUpdatePermissionTemplate: here the template set comes
	 * before the TemplateType, there it comes after.
	 */
	public abstract void addPermissionTemplates(final IAuthenticatedUser user,
			final int containerId,
			final ContainerType containerType,
			final Set<ExplicitPermission> createdTemplates,
			final IPermissionTemplate.TemplateType templateType)
					throws PermissionDeniedException, ContentNotFoundException, InvalidCapabilityException,
					PermissionConflictException;

	public abstract void addOrUpdatePermissionTemplate(final IAuthenticatedUser user,
			final int containerId,
			final ContainerType containerType,
			final IPermissionTemplate.TemplateType templateType,
			final Set<ExplicitPermission> createdTemplates) throws InvalidCapabilityException;

	/**
	 * Returns a boolean for a single ExplicitPermission and declares PermissionDeniedException.
	 */
	public abstract boolean deletePermissionForContent(final IAuthenticatedUser user,
			final AuthorizableType authorizableType,
			final int contentId,
			final ExplicitPermission permissionToDelete) throws PermissionDeniedException;

	/**
	 * Same parameters as getEffectivePermissionsIfAuthorized; both return a matrix over the given
	 * user ids, content ids and caps.
	 */
	public abstract IEffectivePermissionsMatrix getEffectivePermissions(final IAuthenticatedUser contextUser,
			final List<Integer> userIds,
			final AuthorizableType authType,
			final List<Integer> contentIds,
			final List<Cap> caps);

	public abstract IEffectivePermissionsMatrix getEffectivePermissionsIfAuthorized(final IAuthenticatedUser user,
			final List<Integer> userIds,
			final AuthorizableType authType,
			final List<Integer> contentIds,
			final List<Cap> caps);

	/**
	 * Template counterpart of the two methods above: it takes a TemplateType, project ids and a
	 * ContainerType instead of content ids and caps, and declares checked exceptions.
	 */
	public abstract IEffectivePermissionsMatrix getEffectivePermissionTemplates(final IAuthenticatedUser contextUser,
			final List<Integer> userIds,
			final IPermissionTemplate.TemplateType templateType,
			final List<Integer> projectIds,
			final ContainerType containerType)
					throws ContentNotFoundException, PermissionDeniedException;

	/**
	 * The three userHasCapabilityForContents overloads differ in the user, an IAuthenticatedUser
	 * or an Integer id, and in taking one Cap or a list; with an IAuthenticatedUser, passing null
	 * as the last argument is ambiguous at compile time.
	 */
	public abstract boolean userHasCapabilityForContents(final IAuthenticatedUser user,
			final AuthorizableType type,
			final List<Integer> contentIds,
			final Cap cap);

	/**
	 * Declared without modifiers, but as an interface method it is still public and abstract.
	 */
	boolean userHasCapabilityForContents(final IAuthenticatedUser user,
			final AuthorizableType type,
			final List<Integer> contentIds,
			final List<Cap> caps);

	boolean userHasCapabilityForContents(final Integer userId,
			final AuthorizableType type,
			final List<Integer> contentIds,
			final Cap cap);

	/**
	 * Single-content forms, followed by the UUID forms; userSystemAdminOrHasCapabilityForContent
	 * takes the same arguments as this one.
	 */
	public abstract boolean userHasCapabilityForContent(final IAuthenticatedUser user,
			final AuthorizableType type,
			final Integer contentId,
			final Cap cap);

	public abstract boolean userHasCapabilityForContent(final Integer userId,
			final AuthorizableType type,
			final Integer contentId,
			final Cap cap);

	public abstract boolean userHasCapabilityForContentsByLuid(final IAuthenticatedUser user,
			final AuthorizableType type,
			final List<UUID> contentLuids,
			final Cap cap);

	public abstract boolean userHasCapabilityForContentByLuid(final IAuthenticatedUser user,
			final AuthorizableType type,
			final UUID contentId,
			final Cap cap);

	public abstract boolean userSystemAdminOrHasCapabilityForContent(final IAuthenticatedUser authenticatedUser,
			final AuthorizableType type,
			final Integer contentId,
			final Cap cap);

	public abstract Map<Integer, Boolean> getConnectCapabilityForUserAndWorkbook(IAuthenticatedUser user,
			final int siteId,
			final Integer workbookId);

	public abstract boolean isAuthenticatedServiceProcessUser(final IAuthenticatedUser user);

	public abstract boolean isUserProjectLeaderOrProjectOwner(final Integer authorizableId);

	public abstract boolean doesUserOwnContentInProject(final IAuthenticatedUser user, final int projectId);

	/**
	 * Overloaded with the IAuthenticatedUser form below; which one runs is chosen at compile time
	 * from the static type of the user argument.
	 */
	public abstract boolean userSiteRoleAllowsCapability(final IUser user, final Cap cap);

	public boolean userHasCapability(final IAuthenticatedUser user, final int siteId, final Cap cap);

	/**
	 * Has no public modifier, yet interface members are public, so implementations must declare it
	 * public.
	 */
	abstract boolean userSiteRoleAllowsCapability(final IAuthenticatedUser user, final Cap cap);

	/**
	 * Gives, per content id, a map from Cap to its reason; each EffectivePermissionReason carries
	 * isAllowed, so callers get both the verdict and its cause. This form takes no cap list,
	 * unlike the UUID form below.
	 */
	public abstract Map<Integer, Map<Cap, IPermission.EffectivePermissionReason>> getUserCapabilitiesForContents(final IAuthenticatedUser user,
			final AuthorizableType authorizableType,
			final List<Integer> contentIds);

	public abstract Map<UUID, Map<Cap, IPermission.EffectivePermissionReason>> getUserCapabilitiesForContentsByLuid(final IAuthenticatedUser user,
			final AuthorizableType authorizableType,
			final List<UUID> contentIds,
			final List<Cap> caps);

	/**
	 * Four overloads follow: no arguments, a site id, a true user, or a site id with username,
	 * domain and password.
	 */
	public abstract IAuthenticatedUser getAuthenticatedServiceProcessUser();

	public abstract IAuthenticatedUser getAuthenticatedServiceProcessUser(final int siteId);

	public abstract IAuthenticatedUser getAuthenticatedServiceProcessUser(final IAuthenticatedUser trueUser);

	public abstract IAuthenticatedUser getAuthenticatedServiceProcessUser(final int siteId,
			final String username,
			final String domain,
			final String password);

	/**
	 * Impersonation by Integer id or by username; the site-admin and system-admin forms also take
	 * a content url string.
	 */
	public abstract IAuthenticatedUser impersonateUser(final IAuthenticatedUser user, final Integer userIdToImpersonate);

	public abstract IAuthenticatedUser impersonateUser(final IAuthenticatedUser user,
			final String usernameToImpersonate);

	public abstract IAuthenticatedUser impersonateUserAsSiteAdmin(final IAuthenticatedUser user,
			final Integer userIdToImpersonate,
			final String contentUrl);

	public abstract IAuthenticatedUser impersonateUserAsSystemAdmin(final IAuthenticatedUser user,
			final Integer userIdToImpersonate,
			final String contentUrl);

	public abstract boolean verifyUserCanPublishToProject(final IAuthenticatedUser user, final int projectId);

	public abstract boolean verifyUserCanPublish(final IAuthenticatedUser user);

	public abstract Set<ExplicitPermission> getSupportedContainerPermissions(final IAuthenticatedUser user,
			final AuthorizableType contentType,
			final int contentId,
			final AuthorizableType authorizableType);

	/**
	 * The four-argument overload below omits shouldNotify.
	 */
	public abstract void assignPermissionsToContents(final IAuthenticatedUser user,
			final AuthorizableType contentType,
			final List<Integer> contentIds,
			final Set<ExplicitPermission> createdPermissions,
			boolean shouldNotify);

	public abstract void assignPermissionsToContents(final IAuthenticatedUser user,
			final AuthorizableType contentType,
			final List<Integer> contentIds,
			final Set<ExplicitPermission> createdPermissions);

	/**
	 * UUID-keyed counterpart of assignPermissionsToContents.
	 */
	public abstract void assignPermissionsToContentsByLuid(final IAuthenticatedUser user,
			final AuthorizableType contentType,
			final List<UUID> contentIds,
			final Set<ExplicitPermission> createdPermissions);

	public abstract List<Integer> getContentIdsWithDifferentPermissionsFromContainer(IAuthenticatedUser user,
			AuthorizableType contentType,
			int containerId,
			AuthorizableType containerType,
			List<Integer> contentIds);

	public abstract void setDefaultPermissions(IAuthenticatedUser user, int contentId, AuthorizableType contentType,
			int ownerId);

	public abstract Set<Cap> filterCapsByUser(IUser user, Set<Cap> cap);

	public abstract Set<Cap> getViewCapsIncludingVizqlCaps();

	public abstract boolean doPermissionsMatchTemplates(IAuthenticatedUser contextUser,
			AuthorizableType containerType,
			int containerId,
			Collection<ExplicitPermission> permissions);

	public abstract Map<Integer, IContentItemName> fetchSourcePermissionsContents(IAuthenticatedUser movedBy,
			Set<Integer> destProjectAndDescendantIds, AuthorizableType authzType);

	public abstract boolean isEffectiveOwner(IAuthenticatedUser user, AuthorizableType authzType, int authzId);

	public abstract Set<Integer> filterResourcesByUserCanEditPermissions(IAuthenticatedUser user,
			AuthorizableType authorizableType, List<Integer> resourceIds);

	public abstract boolean userIsProjectLeaderOfProjects(IAuthenticatedUser user, Collection<Integer> projectIds);

	public abstract boolean userIsInheritedProjectLeaderOfProject(IAuthenticatedUser user, final int projectId);

	public abstract Set<Cap> fetchCapsForMetricsAndAdminWorkbooks(IUser user);

	public abstract void createUserPermission(IAuthenticatedUser actor,
			AuthorizableType authorizableType,
			int granteeId,
			int resourceId,
			int modeId,
			boolean isAllowed);

	public abstract void createGroupPermission(AuthorizableType authorizableType,
			int granteeId,
			int resourceId,
			int modeId,
			boolean isAllowed);

	public abstract void copyPermissions(IAuthenticatedUser actor, List<Integer> resourceIds,
			AuthorizableType destAuthorizableType, int destId, boolean overwriteExisting);

	public abstract void copyValidPermissionsFromContainer(IAuthenticatedUser user, AuthorizableType authzType,
			int authzId, AuthorizableType containerType, int containerId);

	public abstract Set<Integer> filterUsersWithCapabilityOnResource(IAuthenticatedUser actor, Collection<Integer> users,
			AuthorizableType authzType, int authzID, Cap cap);

	public abstract Set<Integer> filterResourceIdsByCapsForUser(final IAuthenticatedUser movedBy, Integer userId,
			AuthorizableType authzType, Collection<Integer> resourceIds, List<Cap> caps);

	/**
	 * Both maps are keyed first by AuthorizableType, then by content id, with the permission set
	 * for each content. The InterruptedException and ExecutionException it declares are those of
	 * java.util.concurrent waits, so callers must handle an interrupted or failed run.
	 */
	public abstract void setPermissionsForContentsMultithreaded(
			IAuthenticatedUser user,
			Map<AuthorizableType, Map<Integer, Set<ExplicitPermission>>> createdPermissionsMap,
			Map<AuthorizableType, Map<Integer, Set<ExplicitPermission>>> deletedPermissionsMap,
			int nThreads) throws InterruptedException, ExecutionException;

	public abstract void requestAccessForContent(IAuthenticatedUser user, int contentId, ContentType contentType);

	public abstract boolean canUserQueryOtherUsers(IAuthenticatedUser user);

	/**
	 * Maps each of the 14 listed ContentType values to the AuthorizableType of the same name, e.g.
	 * COLUMN gives AuthorizableType.COLUMN; a new ContentType needs a case here.
	 */
	public static AuthorizableType getAuthorizableTypeFromContentType(ContentType contentType) {
		// A null contentType throws NullPointerException at this switch, before any case is tried.
		switch (contentType) {
		case WORKBOOK:
			return AuthorizableType.WORKBOOK;
		case VIEW:
			return AuthorizableType.VIEW;
		case PROJECT:
			return AuthorizableType.PROJECT;
		case DATASOURCE:
			return AuthorizableType.DATASOURCE;
		case METRIC:
			return AuthorizableType.METRIC;
		case FLOW:
			return AuthorizableType.FLOW;
		case DATAROLE:
			return AuthorizableType.DATAROLE;
		case LENS:
			return AuthorizableType.LENS;
		case DATABASE:
			return AuthorizableType.DATABASE;
		case TABLE:
			return AuthorizableType.TABLE;
		case COLUMN:
			return AuthorizableType.COLUMN;
		case VIRTUALCONNECTION:
			return AuthorizableType.VIRTUALCONNECTION;
		case VIRTUALCONNECTIONTABLE:
			return AuthorizableType.VIRTUALCONNECTIONTABLE;
		case COLLECTION:
			return AuthorizableType.COLLECTION;
		// Any other ContentType is rejected with a runtime exception whose status info carries
		// source NeedsClassification and status code UNKNOWN.
		default:
			throw new TableauRuntimeException("Unexpected type " + contentType,
					new ServerStatusInfo(
							new TableauErrorCode(1734478014),
							TableauErrorSource.NeedsClassification,
							TableauStatusCode.UNKNOWN));
		}
	}

	public abstract IContentItem getContentItemFromAuthorizable(int siteId, AuthorizableType authzType, int authzId);

	public abstract IContainerItem getContainerForAuthorizable(IAuthenticatedUser user, AuthorizableType authzType,
			int authzId, int siteId);

	public abstract boolean canUseDerivedPermissions(IAuthenticatedUser user, ISite site,
			String projectDerivedPermissionsConfig);

	/**
	 * Owner-change notification in UUID and integer-id forms, each for one authorizable type.
	 */
	public abstract void notifyOwnerChangedForResourcesByLuid(IAuthenticatedUser user, AuthorizableType authType,
			List<UUID> resourceLuids);

	public abstract void notifyOwnerChangedForResources(IAuthenticatedUser user, AuthorizableType authType,
			List<Integer> contentIds);
}
