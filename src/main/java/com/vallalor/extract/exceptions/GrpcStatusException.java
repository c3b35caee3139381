package com.vallalor.extract.exceptions;

import com.google.rpc.Status;

/**
 * A remote call answered with an error status (for example a failed long-running operation).
 */
public class GrpcStatusException extends ExtractException {
    private final Status status;

    public GrpcStatusException(String msg, Status status) {
        super(msg + " " + status.getCode() + ": " + status.getMessage());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
