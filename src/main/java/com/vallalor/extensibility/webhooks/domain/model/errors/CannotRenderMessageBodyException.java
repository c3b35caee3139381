package com.vallalor.extensibility.webhooks.domain.model.errors;

/**
 * Wraps the failure raised while rendering a message body, keeping it as the cause.
 */
public class CannotRenderMessageBodyException extends WebhooksException {

    public CannotRenderMessageBodyException(Throwable cause) {
        super(cause);
    }
}
