/*
 * Contract for delivering one webhook payload to a URL and reporting the outcome as a
 * WebhooksWorkResult.
 */
package com.vallalor.extensibility.webhooks.interfaces;

import com.vallalor.extensibility.webhooks.WebhooksWorkResult;

import java.net.URL;
import java.util.UUID;

public interface IWebhookSender {
    WebhooksWorkResult sendMessage(final URL url, final String payload, final UUID webhooksLuid);
}
