package com.vallalor.loom.floweditor.services.exceptions;

/** The site's storage quota would be passed (HTTP 412). */
public class StorageQuotaException extends ServiceException {
    public StorageQuotaException(String errorCode, Object... params) {
        super(errorCode, params);
    }
}
