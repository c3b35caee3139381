package com.elverel.domain.exceptions;

/**
 * Base of the domain layer's unchecked errors: a message, an error code and, for errors about one
 * resource, that resource's id.
 */
public abstract class DomainException extends RuntimeException {
    private final IErrorCode m_errorCode;
    private final String m_resourceId;

    protected DomainException(IErrorCode errorCode, String message, String resourceId) {
        super(resourceId == null ? message : message + ": " + resourceId);
        m_errorCode = errorCode;
        m_resourceId = resourceId;
    }

    public IErrorCode getErrorCode() {
        return m_errorCode;
    }

    public String getResourceId() {
        return m_resourceId;
    }
}
