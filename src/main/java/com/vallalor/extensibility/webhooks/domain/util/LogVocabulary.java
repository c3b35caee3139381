/*
 * Fixed set of structured-log keys; each constant holds a lowercase hyphenated key, and toString
 * returns that key, so a constant can be passed straight in as an SLF4J placeholder argument.
 */
package com.vallalor.extensibility.webhooks.domain.util;

public enum LogVocabulary
{
    ConnectionAttempts("connection-attempts"),
    DeliveryAttempts("delivery-attempts"),
    Destination("destination"),
    EnvelopId("envelop-id"),
    ErrorSource("error-source"),
    Message("message"),
    MessageTopic("message-topic"),
    Operation("operation"),
    ResourceId("resource-id"),
    SiteLuid("site-luid"),
    WebhooksCount("webhooks-count"),
    WebhookId("webhook-id");

    private final String m_key;

    private LogVocabulary(String key)
    {
        m_key = key;
    }

    @Override
    public String toString()
    {
        return m_key;
    }

}
