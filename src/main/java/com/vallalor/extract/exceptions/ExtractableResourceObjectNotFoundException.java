/*
 * Extract error for a missing attribute of a resource, and it keeps the resource id and the
 * attribute name. Its status form is an invalid-argument status with validation code MISSING and
 * the client as the error source. That status names the resource and the attribute but sets no
 * cause or message.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.StatusException;

public class ExtractableResourceObjectNotFoundException extends ExtractException {
    private final String resourceId;
    private final String attributeName;

    public ExtractableResourceObjectNotFoundException(String resourceId, String attributeName) {
        super("Missing attribute, attribute name: " + attributeName);
        this.resourceId = resourceId;
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    @Override
    public StatusException toStatusException() {
        return new OperationArgumentInvalidException.Builder()
                .withValidationCode("MISSING")
                .withErrorSource(ErrorSource.Client)
                .withResourceId(resourceId)
                .withAttributeName(attributeName)
                .build();
    }
}
