/*
 * Runs one delivery loop per thread. It blocks for the next queued work item, drops items whose
 * site no longer has webhooks enabled, and posts the rest through its sender while tagging the New
 * Relic transaction. A success resets the webhook's failure count in the repository. A failure is
 * requeued through the consumer, with one more retry and a later delivery time, until m_maxRetries
 * is reached; after that the failure is recorded, which may disable the webhook and send a
 * notification. In WorkBroker the producer and the consumer are the broker itself.
 */
package com.vallalor.extensibility.webhooks;

import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Trace;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksDisabledException;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;
import com.vallalor.extensibility.webhooks.interfaces.IWebhookSender;
import com.vallalor.extensibility.webhooks.interfaces.IWorkConsumer;
import com.vallalor.extensibility.webhooks.interfaces.IWorkProducer;
import com.vallalor.extensibility.webhooks.responder.utilities.ExponentialBackoffGenerator;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebhooksWorker implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(WebhooksWorker.class);
    /**
     * One sender per worker; WorkBroker builds each one from its HTTP POST sender factory.
     */
    private final IWebhookSender m_sink;
    /**
     * Source of fresh work; in WorkBroker its consume blocks until an item arrives.
     */
    private final IWorkProducer m_producer;
    /**
     * Target for retries; its reproduce may refuse an item when the retry queue is at its limit.
     */
    private final IWorkConsumer m_consumer;
    private final WebhooksServiceConfiguration m_config;

    private final IWebhooksRepository m_webhooksRepository;

    private final ExponentialBackoffGenerator m_exponentialBackoffGenerator;
    /**
     * A failed item is requeued while its numOfRetries is below this. With 3, an item that fails
     * at 2 is requeued as 3, and the next failure of that item is final.
     */
    private final int m_maxRetries;

    public WebhooksWorker(WebhooksServiceConfiguration configuration, IWebhookSender sink, IWorkProducer producer, IWorkConsumer consumer, IWebhooksRepository webhooksRepository, int maxRetries) {
        m_sink = sink;
        m_producer = producer;
        m_consumer = consumer;
        m_config = configuration;
        m_maxRetries = maxRetries;
        m_webhooksRepository = webhooksRepository;
        m_exponentialBackoffGenerator = new ExponentialBackoffGenerator();
    }

    @Override
    public void run() {
        LOGGER.info(String.format("%s online", Thread.currentThread().getName()));
        // The loop ends when consume returns null, once shutdown interrupts the worker. Work for a
        // site with webhooks disabled is dropped here, without a retry and without a recorded
        // failure.
        WebhooksWorkParameters work;
        while ((work = m_producer.consume()) != null) {
            if (m_config.areWebhooksEnabledForSite(work.siteLuid)) {
                tryToSendMessage(work);
            }
        }
    }

    /**
     * Catches every Exception, including WebhooksDisabledException when a site is disabled between
     * the check in run and the one in sendMessage, so an exception from one item does not end the
     * loop.
     */
    void tryToSendMessage(WebhooksWorkParameters incomingWork) {
        try {
            sendMessage(incomingWork);
        } catch (Exception ex) {
            LOGGER.error("Threw an exception while trying to send message:", ex);
        }
    }

    @Trace (async=true)
    @Instrumented("com.vallalor.extensibility.webhooks.WebhooksWorker.attemptHttpDelivery")
    private void sendMessage(WebhooksWorkParameters work) throws WebhooksDisabledException {
        // Double check that the site still has webhooks enabled
        m_config.areWebhooksEnabledOrThrow(work.siteLuid);

        // Links this thread to the transaction whose token travels with the work item, so the
        // async trace and the custom parameters below are recorded there.
        work.newrelicToken.link();
        NewRelic.addCustomParameter(LogVocabulary.WebhookId.toString(), work.webhooksLuid.toString());
        NewRelic.addCustomParameter(LogVocabulary.SiteLuid.toString(), work.siteLuid.toString());

        WebhooksWorkResult result = m_sink.sendMessage(work.url, work.body, work.webhooksLuid);

        result.logWorkResult(work);

        int successValue = result.hasSucceeded() ? 1 : 0;
        NewRelic.addCustomParameter("delivered", successValue);

        if (result.hasSucceeded()) {
            try {
                // A failure here is logged without the exception and does not turn the delivery
                // into a failure.
                m_webhooksRepository.resetFailedAttempts(work.siteLuid, work.webhooksLuid);
            } catch (Exception e) {
                LOGGER.error("Failed to reset failedAttempts count");
            }
            // Ends the token's use on success; on the retry path the same token is passed on in
            // the requeued item instead.
            work.newrelicToken.expire();
        } else {
            handleFailedAttempt(work, result);
        }
    }

    @Instrumented("com.vallalor.extensibility.webhooks.WebhooksWorker.handleFailedAttempt")
    private void handleFailedAttempt(WebhooksWorkParameters work, WebhooksWorkResult result)
    {
        if (work.numOfRetries < m_maxRetries) {
            handleRetry(work);
        }
        else {
            LOGGER.info("{}={}, {}={}, {}={}", LogVocabulary.Message,
                    "Delivery attempt failed", LogVocabulary.WebhookId, work.webhooksLuid.toString(),
                    LogVocabulary.ConnectionAttempts, work.numOfRetries);
            // A status of 0 marks an internal error rather than an HTTP response
            if (result.status == 0){
                String message = "Internal Error: " + result.body;
                NewRelic.noticeError(message);
                LOGGER.error("{}={}, {}={}", LogVocabulary.Message,
                        message, LogVocabulary.ErrorSource, "System");
                work.newrelicToken.expire();
            }
            try {
                // Increments the stored failure count against the configured threshold; the
                // returned webhook shows whether that disabled it. This runs for every final
                // failure, whether it came from an HTTP status or an internal error.
                Webhook updatedWebhook = m_webhooksRepository.recordFailureAndDisable(work.siteLuid, work.webhooksLuid, m_config.getFailedAttemptsThreshold());
                if(!updatedWebhook.getIsEnabled()) {
                    LOGGER.info("{}={}, {}={}, {}={}", LogVocabulary.Message, "Webhook auto-disabled, too many failed delivery attempts",
                            LogVocabulary.WebhookId, work.webhooksLuid.toString(), LogVocabulary.DeliveryAttempts, m_config.getFailedAttemptsThreshold());
                    WebhooksNotifier.sendWebhookDisabledNotification(updatedWebhook);
                }
            } catch (Exception e) {
                LOGGER.error("Failed to increment failedAttempts count");
            }
        }
    }

    private void handleRetry(WebhooksWorkParameters work)
    {
        // The wait is derived from the retry count before it is incremented; the new item's
        // deliveryTime is now plus that many milliseconds, which sets its place in the broker's
        // retry queue.
        int waitTime = m_exponentialBackoffGenerator.getNextWaitTime(work.numOfRetries);
        LOGGER.debug(String.format("ExponentialBackOff wait time: %d msec", waitTime));
        // BEST_EFFORT lets the broker drop the item when the retry queue is at its limit; the
        // broker then expires the token and this worker moves on.
        m_consumer.reproduce(new WebhooksWorkParameters(
                work.siteLuid,
                work.url,
                work.body,
                work.numOfRetries + 1,
                System.currentTimeMillis() + waitTime,
                work.webhooksLuid,
                work.newrelicToken),
                QueueStrategy.BEST_EFFORT);
    }
}
