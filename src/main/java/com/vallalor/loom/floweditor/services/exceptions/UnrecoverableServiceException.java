package com.vallalor.loom.floweditor.services.exceptions;

/** An unexpected failure of a flow editor service call (HTTP 500); the cause tells what. */
public class UnrecoverableServiceException extends ServiceException {
    private static final String ERROR_CODE = "UnrecoverableServiceError";

    public UnrecoverableServiceException(Throwable cause) {
        super(cause, ERROR_CODE);
    }

    public UnrecoverableServiceException(Throwable cause, String message) {
        super(cause, ERROR_CODE, message);
    }
}
