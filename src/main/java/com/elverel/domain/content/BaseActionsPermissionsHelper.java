package com.elverel.domain.content;

import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.Cap;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.IPermission;
import com.elverel.domain.content.projects.ILocationService;
import com.elverel.domain.features.activation.IFeatureActivationService;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;

/**
 * Base of the helpers that tell which actions a user may take on the content of one type.
 */
public abstract class BaseActionsPermissionsHelper {
    protected final IAuthorizationService m_authorizationService;
    protected final IFeatureActivationService m_featureActivationService;
    protected final ILocationService m_locationService;

    protected BaseActionsPermissionsHelper(IAuthorizationService authorizationService, IFeatureActivationService featureActivationService,
            ILocationService locationService) {
        m_authorizationService = authorizationService;
        m_featureActivationService = featureActivationService;
        m_locationService = locationService;
    }

    /**
     * @return the capabilities the user has for the content, each with its reason
     */
    protected Map<Cap, IPermission.EffectivePermissionReason> getUserCapabilities(IAuthenticatedUser user, int contentId,
            AuthorizableType authorizableType) {
        return m_authorizationService.getUserCapabilitiesForContents(user, authorizableType, List.of(contentId)).get(contentId);
    }

    /**
     * @return whether the user administers the server or the site, owns the content or owns its project
     */
    protected boolean checkAdminOwnerOrProjectLeader(IAuthenticatedUser user, Integer ownerId, Integer projectOwnerId, int projectId,
            int siteId) {
        if (user.isSystemAdmin() || (user.isSiteAdmin() && user.getSiteId() == siteId)) {
            return true;
        }
        return Integer.valueOf(user.getUserId()).equals(ownerId) || Integer.valueOf(user.getUserId()).equals(projectOwnerId);
    }
}
