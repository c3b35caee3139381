package com.vallalor.loom.floweditor.services.exceptions;

/**
 * A failure of a flow editor service call. The error code is the message key in the flow editor's
 * message bundle; the parameters fill the message.
 */
public class ServiceException extends RuntimeException {
    private final String errorCode;
    private final Object[] params;

    public ServiceException(String errorCode, Object... params) {
        super(errorCode);
        this.errorCode = errorCode;
        this.params = params;
    }

    public ServiceException(Throwable cause, String errorCode, Object... params) {
        super(errorCode, cause);
        this.errorCode = errorCode;
        this.params = params;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object[] getParams() {
        return params;
    }
}
