/*
 * Reports a webhook that could not be found, wrapping the lookup failure as the cause, and maps it
 * to a not-found status keyed by the webhook id.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.ResourceNotFoundException;

public class WebhookNotFoundException extends WebhooksException {
    private String m_webhookId;

    /**
     * The cause comes first here, unlike the other constructors in these errors.
     */
    public WebhookNotFoundException(Throwable cause, String webhookId) {
        super(cause);
        m_webhookId = webhookId;
    }

    @Override
    public ResourceNotFoundException getGrpcException() {
        //noinspection ConstantConditions
        ResourceNotFoundException exception = new ResourceNotFoundException.Builder()
                .withResourceId(m_webhookId)
                .withMessage(getMessage())
                .build();
        return exception;
    }

    /**
     * Overrides the message Throwable would derive from the cause; e.g. "w1" gives "Webhook w1 not
     * found.".
     */
    @Override
    public String getMessage() {
        return String.format("Webhook %s not found.", m_webhookId);
    }
}
