/*
 * Reports a webhook id that was rejected, and maps it to a not-found status whose resource id is
 * that id.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

import com.vallalor.microservices.status.service.ResourceNotFoundException;

public class InvalidWebhooksIdException extends WebhooksException {

    private String m_webhookId;

    public InvalidWebhooksIdException(String webhookId) {
        m_webhookId = webhookId;
    }

    /**
     * The message built below is reused as the status message.
     */
    @Override
    public ResourceNotFoundException getGrpcException() {
        return new ResourceNotFoundException.Builder()
                .withResourceId(m_webhookId)
                .withMessage(getMessage())
                .build();
    }

    /**
     * For example, "w1" gives "Invalid webhook id: w1".
     */
    @Override
    public String getMessage() {
        return String.format("Invalid webhook id: %s", m_webhookId);
    }
}
