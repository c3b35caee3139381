/*
 * A general-purpose webhooks failure built from either a cause or a message, keeping the base
 * internal-error status mapping.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

public class WebhooksGenericError extends WebhooksException {
    public WebhooksGenericError(Throwable cause) {
        super(cause);
    }

    public WebhooksGenericError(String err) {
        super(err);
    }
}
