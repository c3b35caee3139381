/*
 * Exception for data store failures, carrying a message alone or a message with its underlying
 * cause.
 */
package com.vallalor.querypolicy.persistence.exceptions;

import com.vallalor.querypolicy.common.exceptions.ExceptionBase;

public class DataStoreException extends ExceptionBase {
    public DataStoreException(String message) {
            super(message);
        }

    public DataStoreException(String message, Exception innerException) {
            super(message, innerException);
        }
}
