package com.elverel.domain.content;

import com.elverel.domain.authorization.Cap;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.IPermission;

import java.util.List;
import java.util.Map;

/**
 * An action that needs all of some capabilities of the user for the content.
 */
public class CapabilityChecks {
    protected final List<Cap> m_requiredCapabilities;
    protected final IAuthorizationService m_authorizationService;

    public CapabilityChecks(List<Cap> requiredCapabilities, IAuthorizationService authorizationService) {
        m_requiredCapabilities = requiredCapabilities;
        m_authorizationService = authorizationService;
    }

    /**
     * @return whether the user has every required capability
     */
    public boolean isAllowed(Map<Cap, IPermission.EffectivePermissionReason> capabilitiesUserHas) {
        for (Cap cap : m_requiredCapabilities) {
            IPermission.EffectivePermissionReason reason = capabilitiesUserHas.get(cap);
            if (reason == null || !reason.isAllowed()) {
                return false;
            }
        }
        return true;
    }
}
