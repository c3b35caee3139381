/*
 * A checked exception that reports a conflict among permissions and can name the grantee and
 * capability involved.
 */
package com.elverel.domain.authorization.exceptions;

import com.elverel.domain.authorization.Cap;
import com.elverel.domain.authorization.IPermission;

/**
 * Exception to indicate a logical conflict in sets of permissions being granted / revoked.
 */
public class PermissionConflictException extends Exception {
    private IPermission.GranteeType m_granteeType;
    private int m_granteeId;
    private Cap m_capability;

    /**
     * With this constructor and the cause-only one, the grantee id stays 0 and the grantee type
     * and capability stay null.
     */
    public PermissionConflictException(String message) {
        super(message);
    }

    public PermissionConflictException(Throwable cause) {
        super(cause);
    }

    /**
     * The grantee id is an int, so 0 cannot be told apart from an id that was never set.
     */
    public PermissionConflictException(
        String message,
        IPermission.GranteeType m_granteeType,
        int m_granteeId,
        Cap capability
    ) {
        super(message);
        this.m_granteeType = m_granteeType;
        this.m_granteeId = m_granteeId;
        this.m_capability = capability;
    }

    public IPermission.GranteeType getGranteeType() {
        return m_granteeType;
    }

    public int getGranteeId() {
        return m_granteeId;
    }

    public Cap getCapability() {
        return m_capability;
    }

}
