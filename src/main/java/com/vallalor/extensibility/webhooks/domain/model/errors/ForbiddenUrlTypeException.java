/*
 * Wraps an underlying cause and keeps the base mapping to an internal-error status, with no
 * description of its own.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

public class ForbiddenUrlTypeException extends WebhooksException {

    @Override
    public OperationArgumentInvalidException getGrpcException() {
        // The description sent to the client is the inherited m_description field, read through
        // the private getter below.
        @SuppressWarnings("ConstantConditions") OperationArgumentInvalidException exception = new OperationArgumentInvalidException.Builder()
                .withAttributeName("Webhooks URL")
                .withResourceId("Create Webhooks")
                .withDescription(getDescription())
                .build();
        return exception;
    }

    /**
     * Exposes the package-level field declared on the base exception.
     */
    private String getDescription() {
        return m_description;
    }
}
