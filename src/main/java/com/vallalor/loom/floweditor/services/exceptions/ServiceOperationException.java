package com.vallalor.loom.floweditor.services.exceptions;

/** The call cannot be done as asked (HTTP 400). */
public class ServiceOperationException extends ServiceException {
    public ServiceOperationException(String errorCode, Object... params) {
        super(errorCode, params);
    }
}
