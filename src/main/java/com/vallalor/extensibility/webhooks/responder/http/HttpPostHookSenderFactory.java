/*
 * Spring component that builds a new webhook sender on each create call from the injected
 * configuration, choosing between the Lambda relaying sender and the direct HTTP sender by the
 * environment flag checked below.
 */
package com.vallalor.extensibility.webhooks.responder.http;

import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSender;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSenderFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HttpPostHookSenderFactory implements IWebhookSenderFactory {
    private final WebhooksServiceConfiguration m_configuration;

    @Autowired
    public HttpPostHookSenderFactory(final WebhooksServiceConfiguration configuration) {
        m_configuration = configuration;
    }

    @Override
    public IWebhookSender create() {
        // Both senders receive the same configuration instance this factory holds.
        if (m_configuration.isEnvironmentTableauOnline()) {
            return new LambdaHttpPostHookSender(m_configuration);
        } else {
            return new HttpPostHookSender(m_configuration);
        }
    }

}
