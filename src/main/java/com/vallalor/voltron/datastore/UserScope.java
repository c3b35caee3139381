/*
 * Describes whose view of content applies: a site, a user, the permission sets held, and two flags
 * for viewing all content and for using derived permissions. The public constructor rejects a null
 * site, user or permission set and copies the sets into an immutable set. The private constructor
 * builds only the cross-site admin scope.
 */
package com.vallalor.voltron.datastore;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

public class UserScope {
    /**
     * The only scope with a null site and user id; it can view all content and holds no permission
     * sets.
     */
    public static final UserScope CROSS_SITE_ADMIN_SCOPE = new UserScope();

    private final String userId;
    private final ImmutableSet<Long> permissionSets;
    private final boolean canViewAllContent;
    private final boolean usesDerivedPermissions;
    // Site the user's content is scoped to; null for the cross-site admin scope
    private final String siteId;

    public UserScope(String siteId,
                     boolean canViewAllContent,
                     String userId,
                     Set<Long> permissionSets,
                     boolean usesDerivedPermissions) {
        Preconditions.checkNotNull(siteId);
        Preconditions.checkNotNull(userId);
        Preconditions.checkNotNull(permissionSets);

        this.siteId = siteId;
        this.canViewAllContent = canViewAllContent;
        this.userId = userId;
        // Copying means later changes to the caller's set do not reach this scope.
        this.permissionSets = ImmutableSet.copyOf(permissionSets);
        this.usesDerivedPermissions = usesDerivedPermissions;
    }

    private UserScope() {
        this.siteId = null;
        this.canViewAllContent = true;
        this.userId = null;
        this.permissionSets = ImmutableSet.of();
        this.usesDerivedPermissions = false;
    }

    public boolean canViewAllContent() {
        return canViewAllContent;
    }

    public String getUserId() {
        return userId;
    }

    public ImmutableSet<Long> getPermissionSets() {
        return permissionSets;
    }

    public String getSiteId() { return siteId; }

    public boolean usesDerivedPermissions() {
        return usesDerivedPermissions;
    }
}
