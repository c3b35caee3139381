/*
 * Carries an error code but no resource id; the message embeds the cause's message, so cause must
 * not be null.
 */
package com.elverel.domain.exceptions;

/**
 * The search service failed to answer.
 */
public class SearchServiceClientException extends RuntimeException {
    private final IErrorCode m_errorCode;

    public SearchServiceClientException(IErrorCode errorCode, Throwable cause) {
        super("The search service failed: " + cause.getMessage(), cause);
        m_errorCode = errorCode;
    }

    public IErrorCode getErrorCode() {
        return m_errorCode;
    }
}
