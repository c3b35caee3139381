/*
 * Builds an AuthorizedUser for a possibly null user from PermissionsClient lookups: site settings,
 * permission sets, the site's derived-permissions flag and the user's authorization. The
 * permission lookups run only for a non-null user whose username is not "InternalClient", and only
 * when CommonConfiguration enables permission checks. Otherwise the result carries empty
 * permission sets and false flags. CommonConfiguration also chooses which of the two
 * permission-set calls is used.
 */
package com.vallalor.datacat.commons.auth;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.UserAuthorization;
import com.vallalor.permissions.models.PermissionSets;
import com.vallalor.permissions.models.SiteSettings;

import java.util.HashSet;

import javax.annotation.Nullable;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The service for dealing with user permissions.
 */
@Slf4j
@Service
public class PermissionsService {
    private final CommonConfiguration commonConfiguration;
    private final PermissionsClient permissionsClient;

    @Autowired
    public PermissionsService(
            final CommonConfiguration commonConfiguration,
            final PermissionsClient permissionsClient
    ) {
        this.permissionsClient = permissionsClient;
        this.commonConfiguration = commonConfiguration;
    }

    /**
     * Determine what permissions, if any, the user has.
     *
     * @param user The user for whom we want to check the permissions.
     * @return The authorized user with its permission sets and site settings.
     */
    public AuthorizedUser authorizeUser(@Nullable final UserOuterClass.User user) {
        // Stays null unless the permission lookups run, and the null check below uses that to fill
        // in empty sets.
        PermissionSets permissionSets = null;
        SiteSettings siteSettings;
        boolean derivedPermissionSiteEnabled = false;
        boolean userLicensedHigherThanViewer = false;
        boolean userCanQueryOtherUsers = false;

        // Defaults with both flags false, kept only when the user is null.
        siteSettings = SiteSettings.builder()
                .isObfuscateModeEnabled(false)
                .isDerivedPermissionsEnabled(false)
                .build();

        if (user != null) {
            // Site settings are fetched for any non-null user, including "InternalClient" and
            // users checked while permission checks are disabled.
            siteSettings = permissionsClient.getSiteSettings(user.getSiteUri());
        }

        // Both the "InternalClient" username and a disabled permission check bypass all lookups,
        // leaving every flag false.
        if (user != null && !"InternalClient".equals(user.getUsername()) && commonConfiguration.isPermissionCheckEnabled()) {

            // The V2 call returns a collection that is copied into a HashSet and set only as the
            // direct permission set ids.
            if (commonConfiguration.isSplitOwnerIdsEnabled()) {
                permissionSets =
                        PermissionSets.builder()
                                .permissionSetIds(
                                        new HashSet<>(
                                                permissionsClient.getPermissionSetsV2(
                                                        user.getSiteUri(),
                                                        user.getUri())))
                                .build();
            } else {
                permissionSets =
                        permissionsClient.getPermissionSets(
                                user.getSiteUri(), user.getUri());
            }
            // This flag is keyed by site, while the authorization below is keyed by the user URI
            // alone.
            derivedPermissionSiteEnabled =
                    permissionsClient.isSiteDerivedPermissionsEnabled(
                            user.getSiteUri());
            final UserAuthorization userAuthorization =
                    permissionsClient.getUserAuthorization(
                            user.getUri());
            userCanQueryOtherUsers = userAuthorization.isCanUserQueryOtherUsers();
            userLicensedHigherThanViewer = userAuthorization.isLicensedHigherThanViewer();
        }

        // Used when no lookup ran or the client returned null, so callers always get two non-null,
        // empty id sets. Reaching the logging branch implies the lookups ran, so user is non-null
        // there.
        if (permissionSets == null) {
            permissionSets = PermissionSets.builder().permissionSetIds(new HashSet<>()).downstreamPermissionSetIds(new HashSet<>()).build();
        } else {
            log.info(
                    "Permission sets stats for user (site_uri: {}, uri: {}). Direct permission set size: {}, Derived permission set size: {}.",
                    user.getSiteUri(),
                    user.getUri(),
                    permissionSets.getPermissionSetIds().size(),
                    permissionSets.getDownstreamPermissionSetIds().size()
            );
        }

        return AuthorizedUser.builder()
                .user(user)
                .permissionSets(permissionSets)
                .userLicensedHigherThanViewer(userLicensedHigherThanViewer)
                .userDerivedPermissionSiteEnabled(derivedPermissionSiteEnabled)
                .userCanQueryOtherUsers(userCanQueryOtherUsers)
                .siteSettings(siteSettings)
                .build();
    }

}
