package com.vallalor.loom.floweditor.services.exceptions;

/** What the call names does not exist (HTTP 404). */
public class NotFoundException extends ServiceException {
    public NotFoundException(String errorCode, Object... params) {
        super(errorCode, params);
    }
}
