package com.elverel.nativeapi.error;

/**
 * Exceptions that implement this interface provide additional details about the
 * exception to the boundary.
 *
 */
public interface IErrorInfoSource {
    /**
     * Get details about the exception.
     * 
     * @return An implementation of IErrorInfo containing details about the exception.
     */
    IErrorInfo getErrorInfo();
}
