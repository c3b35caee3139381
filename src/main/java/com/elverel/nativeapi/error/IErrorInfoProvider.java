package com.elverel.nativeapi.error;

import java.util.Optional;

/**
 * Services that provide information about errors should implement this interface
 * to allow external callers to get more details about how the exception should
 * be treated.
 *
 */
public interface IErrorInfoProvider {
    /**
     * Get information about the specified exception.
     * @param ex Exception to look for error information.
     * @return An instance of IErrorInfo containing details about the exception,
     * if available. Otherwise, Optional will be empty.
     */
    Optional<IErrorInfo> getErrorInfo(Throwable ex);
}
