/*
 * Carries a resource id, a message and a validation code, and maps them directly to a
 * precondition-failed status; it keeps no description and does not override getMessage.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.OperationPreconditionFailedException;

public class PreconditionFailedException extends WebhooksException {

    private String m_resourceId;
    private String m_message;
    /**
     * Must be non-null, because getGrpcException calls toString on it.
     */
    private ValidationCode m_validationCode;

    public PreconditionFailedException (String resourceId, String message, ValidationCode validationCode) {
        m_message = message;
        m_resourceId = resourceId;
        m_validationCode = validationCode;
    }

    /**
     * The stored message goes to the status as it is, while getMessage on this exception still
     * returns the Throwable message, which no constructor sets.
     */
    @Override
    public OperationPreconditionFailedException getGrpcException() {
        return new OperationPreconditionFailedException.Builder()
                .withResourceId(m_resourceId)
                .withMessage(m_message)
                .withValidationCode(m_validationCode.toString())
                .build();
    }
}
