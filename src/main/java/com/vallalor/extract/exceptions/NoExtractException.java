/*
 * Signals that an extractable resource object has no extract. The object is kept for callers. Its
 * string form goes into the message, and its id keys the not-found status.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.StatusException;

public class NoExtractException extends ExtractException {
    private final ExtractableResourceObject object;

    public NoExtractException(ExtractableResourceObject object) {
        super("Extractable resource object " + object + " has no extract");
        this.object = object;
    }

    public ExtractableResourceObject getObject() {
        return object;
    }

    /**
     * Builds a resource-not-found status keyed by object.getId(); no error source is set on this
     * builder.
     */
    @Override
    public StatusException toStatusException() {
        return new ResourceNotFoundException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withResourceId(object.getId())
                .build();
    }
}
