package com.vallalor.logging;

/**
 * Error body returned to REST clients: a message and an error code.
 */
public class ErrorResponse {
    private final String errMessage;
    private final String errCode;

    public ErrorResponse(String errMessage, String errCode) {
        this.errMessage = errMessage;
        this.errCode = errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getErrCode() {
        return errCode;
    }
}
