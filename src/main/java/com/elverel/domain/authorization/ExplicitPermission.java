/*
 * Holds one immutable permission entry: the grantee's type and id, the capability, and whether it
 * is allowed or denied. Each field is final and set once by the constructor, which does no checks,
 * so a null type or capability passes through.
 */
package com.elverel.domain.authorization;

/**
 * A capability granted or denied to one user or group.
 */
public class ExplicitPermission {
    private final IPermission.GranteeType m_granteeType;
    private final int m_granteeId;
    private final Cap m_cap;
    private final boolean m_allowed;

    public ExplicitPermission(IPermission.GranteeType granteeType, int granteeId, Cap cap, boolean allowed) {
        m_granteeType = granteeType;
        m_granteeId = granteeId;
        m_cap = cap;
        m_allowed = allowed;
    }

    public IPermission.GranteeType getGranteeType() {
        return m_granteeType;
    }

    public int getGranteeId() {
        return m_granteeId;
    }

    public Cap getCap() {
        return m_cap;
    }

    public boolean isAllowed() {
        return m_allowed;
    }
}
