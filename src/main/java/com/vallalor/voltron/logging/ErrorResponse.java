package com.vallalor.voltron.logging;

/**
 * Error body returned to REST clients. The error id matches the one in the service log.
 */
public class ErrorResponse {
    private final String errId;
    private final String errMessage;
    private final String errCode;

    public ErrorResponse(String errId, String errMessage, String errCode) {
        this.errId = errId;
        this.errMessage = errMessage;
        this.errCode = errCode;
    }

    public ErrorResponse(String errMessage, String errCode) {
        this(null, errMessage, errCode);
    }

    public String getErrorId() {
        return errId;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public String getErrCode() {
        return errCode;
    }
}
