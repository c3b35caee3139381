package com.elverel.domain.authorization.exceptions;

import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.Cap;

/**
 * Exception to indicate a capability that is invalid.
 * As example, this will be thrown when the capability being attempted to granted not valid
 * for the authorizable type.
 */
public class InvalidCapabilityException extends Exception {
    /**
     * At most one of m_capability and m_capabilityName is set, depending on the constructor used.
     * The message-only and cause-only constructors leave all three fields null.
     */
    private Cap m_capability;
    private String m_capabilityName; // there may be capabilities we don't recognize.
    private AuthorizableType m_authorizableType;

    public InvalidCapabilityException(String message) {
        super(message);
    }

    public InvalidCapabilityException(Throwable cause) {
        super(cause);
    }

    public InvalidCapabilityException(String message, Cap capability, AuthorizableType authorizableType) {
        super(message);
        this.m_capability = capability;
        this.m_authorizableType = authorizableType;
    }

    /**
     * Used when only the raw capability name is known; getCapability then returns null.
     */
    public InvalidCapabilityException(String message, String capabilityName, AuthorizableType authorizableType) {
        super(message);
        this.m_capabilityName = capabilityName;
        this.m_authorizableType = authorizableType;
    }

    public Cap getCapability() {
        return m_capability;
    }

    public String getCapabilityName() {
        return m_capabilityName;
    }

    public AuthorizableType getAuthorizableType() {
        return m_authorizableType;
    }
}
