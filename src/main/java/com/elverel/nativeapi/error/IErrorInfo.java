package com.elverel.nativeapi.error;

import java.util.Optional;

/**
 * Conveys information about an exception thrown, including details about the error source,
 * status code, and any detailed error code information available.
 *
 */
public interface IErrorInfo {
    /**
     * Retrieves the source of the error.
     */
    ErrorSource getErrorSource();

    /**
     * Retrieves the general status code of the error.
     */
    StatusCode getStatusCode();

    /**
     * Retrieves detailed error code information if it was provided.
     */
    Optional<ErrorCode> getErrorCode();
}
