/*
 * Extract error with a fixed aborted message and an operation id. Its toStatusException maps it to
 * an operation-cancelled status, names the client as the error source, and uses the id as the
 * resource id.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationCancelledException;
import com.vallalor.microservices.status.service.StatusException;

public class CommandAbortException extends ExtractException {
    private final String id;

    public CommandAbortException(String id) {
        super("Operation aborted.");
        this.id = id;
    }

    @Override
    public StatusException toStatusException() {
        return new OperationCancelledException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withErrorSource(ErrorSource.Client)
                .withResourceId(id)
                .build();
    }
}
