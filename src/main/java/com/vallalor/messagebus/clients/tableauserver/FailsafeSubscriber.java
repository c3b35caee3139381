/*
 * Establishes one message-bus subscription on a background thread and retries it with exponential
 * backoff until it succeeds or an UnregisteredScalingGroupException aborts it. asyncSubscribe
 * queues subscribe on a private single-thread executor. subscribe runs doSubscribe under a
 * Failsafe executor whose listeners log success, retries and aborts. Each attempt looks up the
 * config reader in the Spring context, picks a subscriber client by platform type and subscribes
 * the subscription as returned by SiteIsolationUtil.
 */
package com.vallalor.messagebus.clients.tableauserver;

import com.newrelic.api.agent.Trace;
import com.vallalor.messagebus.client.factory.MessageBusClientFactory;
import com.vallalor.messagebus.client.subscriber.exceptions.UnregisteredScalingGroupException;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.clients.tableauserver.configuration.MessageBusClientConfigReader;
import com.vallalor.messagebus.clients.tableauserver.helpers.SiteIsolationUtil;
import com.vallalor.messagebus.clients.tableauserver.helpers.SpringContext;
import com.vallalor.messagebus.clients.tableauserver.instrumentation.Metrics;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.ExecutionContext;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.SyncFailsafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper around MessageBus Subscriber Client. Subscribing is done using Failsafe
 */
class FailsafeSubscriber {

    private static final Logger LOGGER = LoggerFactory.getLogger(FailsafeSubscriber.class);
    /**
     * With Failsafe's default backoff factor of 2, the waits between attempts are 1, 2, 4, 8, 16
     * and 32 seconds, then they stay at the 60-second cap.
     */
    private static final int BACKOFF_INTERVAL = 1;
    private static final int BACKOFF_MAX = 60;
    /**
     * Any Exception is retried except UnregisteredScalingGroupException, which ends the attempts
     * at once. No attempt or duration limit is set here. The policy is shared by every instance.
     */
    private static final RetryPolicy RETRY_POLICY =
        new RetryPolicy().retryOn(Exception.class)
            .abortOn(UnregisteredScalingGroupException.class)
            .withBackoff(BACKOFF_INTERVAL, BACKOFF_MAX, TimeUnit.SECONDS);

    /**
     * Every asyncSubscribe call on this instance queues onto the same thread, so repeated calls
     * run one after another rather than in parallel.
     */
    private final ExecutorService m_executorService = Executors.newSingleThreadExecutor();
    private final Subscription m_subscription;

    /**
     * Constructor for FailsafeSubscriber.
     *
     * @param subscription - Subscription to establish.
     */
    FailsafeSubscriber(final Subscription subscription) {
        // A null subscription is rejected here rather than failing later in the logging callbacks.
        Objects.requireNonNull(subscription, "Parameter \"subscription\" is null");
        this.m_subscription = subscription;
    }

    /**
     * Spawn a new thread to perform the subscription workflow.
     */
    @Instrumented("messagebus.tableauServer.failsafeSubscriber.asyncSubscribe")
    void asyncSubscribe() {
        // The call returns at once. The Future is not kept, so an exception rethrown by subscribe
        // stays inside it.
        m_executorService.submit(this::subscribe);
    }

    /**
     * This method is the thread target for async subscribe. It subscribes to the topic,
     * retrying with Failsafe until the subscription has been established or aborted.
     */
    void subscribe() {

        try {
            // run blocks the calling thread and sleeps between attempts. It throws once the policy
            // aborts.
            createFailsafeExecutor().run(this::doSubscribe);
        } catch (Exception ex) {
            LOGGER.error("Error encountered in Failsafe Subscriber", ex);
            // The exception is logged here and then rethrown so the caller still sees the failure.
            throw ex;
        }
    }

    private SyncFailsafe<Void> createFailsafeExecutor() {
        // The result type is Void because doSubscribe returns nothing, which is why the listeners
        // ignore their first argument.
        final SyncFailsafe<Void> failsafeSubscriber = Failsafe.<Void>with(RETRY_POLICY)
            .onSuccess((nada, context) -> logSubscribeSuccess(context))
            .onRetry((nada, exception, context) -> logSubscribeRetry(exception, context))
            .onAbort((nada, exception, context) -> logSubscribeAbort(exception, context));

        return failsafeSubscriber;
    }

    @Instrumented("messagebus.tableauServer.failsafeSubscriber.doSubscribe")
    @Trace(dispatcher=true)
    private void doSubscribe() {
        // Before the Spring beans exist, this throws IllegalStateException, and the retry policy
        // treats that as one more failed attempt.
        MessageBusClientConfigReader configReader = getConfigReader();
        String platformType = configReader.getPlatformType();
        // The client is looked up again on every attempt, so a platform type read from a freshly
        // available config is used.
        IMessageBusSubscriberClient subscriberClient =
            MessageBusClientFactory.getSubscriberClient(platformType);
        subscriberClient.subscribe(SiteIsolationUtil.getSubscriptionWithSiteIsolatedSubscriber(m_subscription));
    }

    private void logSubscribeSuccess(final ExecutionContext context) {
        final String logMessage =
            "Subscription successfully established for:"
                + " topic=" + m_subscription.getTopic()
                + " | scalingGroup=" + m_subscription.getScalingGroup().getName()
                + " | tryCount=" + context.getExecutions()
                + " | duration=" + context.getElapsedTime();
        LOGGER.info(logMessage);
    }

    private void logSubscribeRetry(final Throwable throwable, final ExecutionContext context) {

        final String topic = m_subscription.getTopic();
        final String scalingGroup = m_subscription.getScalingGroup().getName();

        // One meter mark per retry, with a metric name built from the topic and scaling group.
        Instrumentation.meter(Metrics.join("messagebus.subscription.retry", topic, scalingGroup));

        final String logMessage =
            "Retrying Subscription. Error for: "
                + "topic=" + topic
                + " | scalingGroup=" + scalingGroup
                + " | tryCount=" + context.getExecutions()
                + " | errorCause: " + throwable;

        // Because class names are compared, only an exact IllegalStateException is logged without
        // its stack trace; subclasses take the other branch. This is the expected startup case
        // from getConfigReader.
        if (IllegalStateException.class.getName().equals(throwable.getClass().getName())) {
            LOGGER.warn(logMessage);
        }
        else {
            LOGGER.warn(logMessage, throwable);
        }
    }

    private void logSubscribeAbort(final Throwable throwable, final ExecutionContext context) {

        final String topic = m_subscription.getTopic();
        final String scalingGroup = m_subscription.getScalingGroup().getName();

        final String logMessage =
            "Subscription creation failed. Error for: "
                + "topic=" + topic
                + " | scalingGroup=" + scalingGroup
                + " | tryCount=" + context.getExecutions()
                + " | errorCause: " + throwable;

        // No stack trace is passed; the cause appears only through its toString in the message.
        LOGGER.error(logMessage);
    }

    private MessageBusClientConfigReader getConfigReader(){

        try{
            // A NullPointerException here is taken to mean the Spring context is not initialized
            // yet. It is converted to IllegalStateException so that retries log it briefly.
            return SpringContext.getBean(MessageBusClientConfigReader.class);
        } catch(NullPointerException ex){
            throw new IllegalStateException(
                "MessageBus beans are not ready yet. This is normal during startup and will not " +
                    "affect anything. This should go away once the beans are initialized.");
        }
    }
}
