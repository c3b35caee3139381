package com.elverel.domain.exception;

/**
 * Storing the content would take the site past its storage quota.
 */
public class StorageQuotaException extends RuntimeException {
    public StorageQuotaException(String message) {
        super(message);
    }
}
