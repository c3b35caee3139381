/*
 * Reports an event type the service does not accept, and maps it to an invalid-argument status
 * that carries the formatted message and the InvalidEventType validation code.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

public class InvalidWebhookEventTypeException extends WebhooksException {
    private String m_eventType;

    /**
     * Only this constructor stores the description in the base m_description field, which
     * getGrpcException forwards.
     */
    public InvalidWebhookEventTypeException(String description, String eventType, Throwable cause) {
        super(description, cause);
        m_eventType = eventType;
    }


    public InvalidWebhookEventTypeException(String description, String eventType) {
        super(description);
        m_eventType = eventType;
    }

    @Override
    public OperationArgumentInvalidException getGrpcException() {

        // Unlike the endpoint error, no attribute name or resource id is set on the builder.
        @SuppressWarnings("ConstantConditions") OperationArgumentInvalidException exception = new OperationArgumentInvalidException.Builder()
                .withDescription(m_description)
                .withMessage(getMessage())
                .withValidationCode(ValidationCode.InvalidEventType.toString())
                .build();
        return exception;
    }

    /**
     * For example, "push" gives "The webhook event type 'push' is not a valid event type.".
     */
    @Override
    public String getMessage() {
        return String.format("The webhook event type '%s' is not a valid event type.", m_eventType);
    }
}
