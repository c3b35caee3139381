/*
 * Extract error that carries a resource id and a message. Its toStatusException reports a
 * resource-already-exists status with this message and id, and keeps this exception as the cause.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.StatusException;

public class AlreadyRunningException extends ExtractException {
    private final String id;

    public AlreadyRunningException(String id, String msg) {
        super(msg);
        this.id = id;
    }

    @Override
    public StatusException toStatusException() {
        return new ResourceAlreadyExistsException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withResourceId(id)
                .build();
    }
}
