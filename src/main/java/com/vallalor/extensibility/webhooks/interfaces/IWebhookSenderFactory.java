/*
 * Contract for obtaining an IWebhookSender to use for webhook delivery.
 */
package com.vallalor.extensibility.webhooks.interfaces;

public interface IWebhookSenderFactory {
    IWebhookSender create();
}
