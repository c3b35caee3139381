/*
 * Reports a webhook destination that failed URL validation, and maps it to an invalid-argument
 * status that carries the endpoint in its message and the InvalidEndpoint validation code.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

public class InvalidWebhookEndpointException extends WebhooksException {
    private String m_endpoint;

    /**
     * With this constructor m_endpoint and the description stay null, so getMessage prints 'null'
     * in place of the destination.
     */
    public InvalidWebhookEndpointException(Throwable cause) {
        super(cause);
    }

    public InvalidWebhookEndpointException(String description, String endpoint, Throwable cause) {
        super(description, cause);
        m_endpoint = endpoint;
    }

    @Override
    public OperationArgumentInvalidException getGrpcException() {

        // The description comes from the base field that the three-argument constructor sets, and
        // the validation code is the string stored in the enum.
        @SuppressWarnings("ConstantConditions") OperationArgumentInvalidException exception = new OperationArgumentInvalidException.Builder()
                .withAttributeName("Webhooks Endpoint")
                .withResourceId("Webhooks")
                .withDescription(m_description)
                .withMessage(getMessage())
                .withValidationCode(ValidationCode.InvalidEndpoint.toString())
                .build();
        return exception;
    }

    @Override
    public String getMessage() {
        return String.format("The webhook destination '%s' is not a valid URL.", m_endpoint);
    }
}
