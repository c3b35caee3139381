/*
 * Signals that webhooks are turned off for a resource, and maps it to a precondition-failed status
 * that carries a resource id, a validation code and a message.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.OperationPreconditionFailedException;

public class WebhooksDisabledException extends WebhooksException {

    private String m_resourceId;
    private String m_message;
    private ValidationCode m_validationCode;

    /**
     * With this constructor all three fields stay null.
     */
    public WebhooksDisabledException() {
        super();
    }

    /**
     * The argument order (resource, code, message) differs from that of
     * PreconditionFailedException.
     */
    public WebhooksDisabledException(String resourceId, ValidationCode validationCode, String message) {
        m_resourceId = resourceId;
        m_validationCode = validationCode;
        m_message = message;
    }

    /**
     * m_validationCode must be set, because its toString is called while the status is built.
     */
    @Override
    public OperationPreconditionFailedException getGrpcException() {
        //noinspection ConstantConditions
        OperationPreconditionFailedException exception = new OperationPreconditionFailedException.Builder()
                .withResourceId(m_resourceId)
                .withValidationCode(m_validationCode.toString())
                .withMessage(m_message)
                .build();
        return exception;
    }
}
