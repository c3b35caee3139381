/*
 * Decides which content actions a user may take on a lens. A map from each ContentAction to a
 * check object is filled once after construction. getActionsMap runs every registered check
 * against the user's lens capabilities and the lens's site. canPerformAction runs the check for
 * one action, and skips checking altogether for service process users. Capability-based checks
 * compare the granted capabilities with a fixed required list, while the owner-change check looks
 * up the lens's parent project and defers to checkAdminOwnerOrProjectLeader.
 */
package com.elverel.domain.content.lenses.permissions;

import com.google.common.collect.Maps;
import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.Cap;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.IPermission;
import com.elverel.domain.content.BaseActionsPermissionsHelper;
import com.elverel.domain.content.CapabilityChecks;
import com.elverel.domain.content.ContentAction;
import com.elverel.domain.content.lenses.LensImpl;
import com.elverel.domain.content.lenses.entity.LensEntity;
import com.elverel.domain.content.projects.ILocationService;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.features.activation.IFeatureActivationService;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LensActionsPermissionsHelper extends BaseActionsPermissionsHelper {
    /**
     * Used only by the owner-change check, to find the project that contains the lens.
     */
    private final IProjectService m_projectService;
    /**
     * Resolves the lens's site, which is handed to every check and supplies the site id the
     * owner-change check needs.
     */
    private final ISiteService m_siteService;

    @Autowired
    public LensActionsPermissionsHelper(
            IAuthorizationService authorizationService,
            IProjectService projectService,
            ISiteService siteService,
            IFeatureActivationService featureActivationService,
            ILocationService locationService) {
        super(authorizationService, featureActivationService, locationService);
        m_projectService = projectService;
        m_siteService = siteService;
    }

    /**
     * One rule per action; getActionsMap runs isAllowed only when isEnabled returns true, and
     * isAllowed gets the capability map the helper has already fetched.
     */
    public interface ILensActionPermissionsCheck {
        boolean isEnabled();
        boolean isAllowed(IAuthenticatedUser user, Map<Cap, IPermission.EffectivePermissionReason> capabilitiesUserHas, LensEntity lens,
                ISite site);
    }

    /**
     * Starts empty and is filled by initializeActionPermissionCheckers, so the lookups below
     * depend on that method having run. An action with no entry here never appears in
     * getActionsMap, and isActionEnabled or canPerformAction receive null for it from get.
     */
    private Map<ContentAction, ILensActionPermissionsCheck> m_actionPermissionCheckers = Maps.newHashMap();

    /**
     * Runs after constructor injection, so the base class's m_authorizationService is already set
     * when each LensCapabilityChecks constructor reads it. Four actions each need one capability;
     * CHANGE_OWNER uses the project-aware check instead.
     */
    @PostConstruct
    public void initializeActionPermissionCheckers() {
        m_actionPermissionCheckers.put(ContentAction.DELETE, new LensCapabilityChecks(Collections.singletonList(Cap.delete)));
        m_actionPermissionCheckers.put(ContentAction.CHANGE_PERMISSIONS, new LensCapabilityChecks(Collections.singletonList(Cap.change_permissions)));
        m_actionPermissionCheckers.put(ContentAction.CHANGE_OWNER, new LensSetOwnerCheck());
        m_actionPermissionCheckers.put(ContentAction.CHANGE_NAME, new LensCapabilityChecks(Collections.singletonList(Cap.write)));
        m_actionPermissionCheckers.put(ContentAction.CHANGE_PROJECT, new LensCapabilityChecks(Collections.singletonList(Cap.change_hierarchy)));
    }

    public Map<ContentAction, Boolean> getActionsMap(IAuthenticatedUser user, LensEntity lens) {
        // Capabilities are fetched once per call and shared by every check, not fetched once per
        // action.
        Map<Cap, IPermission.EffectivePermissionReason> capabilitiesMap = getUserCapabilities(user, lens.getId(), AuthorizableType.LENS);
        Map<ContentAction, Boolean> actions = new HashMap<>();
        ISite site = m_siteService.getSite(user, lens.getSiteId());
        for (Map.Entry<ContentAction, ILensActionPermissionsCheck> entry : m_actionPermissionCheckers.entrySet()) {
            // The && short-circuits, so a disabled check is never asked isAllowed and its action
            // maps to false.
            actions.put(entry.getKey(),
                    entry.getValue().isEnabled() && entry.getValue().isAllowed(user, capabilitiesMap, lens, site));
        }
        return actions;
    }

    public boolean isActionEnabled(ContentAction action) {
        // Reports only whether the action's check is switched on, without looking at any user or
        // lens.
        return m_actionPermissionCheckers.get(action).isEnabled();
    }

    public boolean canPerformAction(ContentAction action, IAuthenticatedUser user, LensEntity lens) {
        // Service process users get true for any action, before capabilities, the site or
        // isEnabled are consulted.
        if (user.isServiceProcessUser()) {
            return true;
        }

        Map<Cap, IPermission.EffectivePermissionReason> capabilitiesMap = getUserCapabilities(user, lens.getId(), AuthorizableType.LENS);
        ISite site = m_siteService.getSite(user, lens.getSiteId());
        // Unlike getActionsMap, this path does not consult isEnabled.
        return m_actionPermissionCheckers.get(action).isAllowed(user, capabilitiesMap, lens, site);
    }

    /**
     * A non-static inner class, so it can read the outer helper's m_authorizationService and has
     * to be created through a helper instance.
     */
    public class LensCapabilityChecks extends CapabilityChecks implements ILensActionPermissionsCheck {

        public LensCapabilityChecks(List<Cap> requiredCapabilities) {
            super(requiredCapabilities, LensActionsPermissionsHelper.this.m_authorizationService);
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isAllowed(IAuthenticatedUser user, Map<Cap, IPermission.EffectivePermissionReason> capabilitiesUserHas, LensEntity lens, ISite site) {
            // The user, lens and site are ignored; the result comes only from the inherited
            // single-argument isAllowed over the already-fetched capabilities.
            return isAllowed(capabilitiesUserHas);
        }
    }

    public class LensSetOwnerCheck implements ILensActionPermissionsCheck {

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isAllowed(IAuthenticatedUser user, Map<Cap, IPermission.EffectivePermissionReason> capabilitiesUserHas, LensEntity lens, ISite site) {
            int siteId = site.getId();
            // The parent project is looked up as the site's authenticated service process user,
            // not as the calling user.
            IProject project = m_projectService.getParentProjectForContentItem(m_authorizationService.getAuthenticatedServiceProcessUser(siteId),
                    new LensImpl(lens));
            // Hands over the lens owner, the project owner, the project id and the site id, so the
            // base-class rule can weigh both kinds of ownership together.
            return checkAdminOwnerOrProjectLeader(user, lens.getOwnerId(), project.getOwnerId(), project.getId(), siteId);
        }
    }
}
