/*
 * Startup task that, when enabled, subscribes the given listener to the
 * published-connection-events topic through MessageBusTopicSubscriber and unsubscribes it in
 * onCleanup. Both calls pass the same topic, handler name, listener class name and listener
 * instance, so cleanup undoes the subscription made in run. When disabled, run only logs and
 * onCleanup does nothing.
 */
package com.vallalor.querypolicy.startup.tasks;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.messagebus.subscriber.MessageBusTopicSubscriber;
import com.vallalor.querypolicy.messagebus.subscriber.PublishedConnectionListener;
import com.vallalor.querypolicy.startup.StartupTaskBase;
import com.vallalor.querypolicy.startup.WithDescriptor;

import org.slf4j.Logger;

@WithDescriptor(name = "publish-connection-subscriber")
public class PublishedConnectionSubscriberTask extends StartupTaskBase {

    private final Logger logger;
    private final PublishedConnectionListener publishedConnectionListener;
    /**
     * Read by both run and onCleanup; changing one check without the other could unsubscribe a
     * listener that was never subscribed, or leave one subscribed.
     */
    private final boolean isEnabled;

    public PublishedConnectionSubscriberTask(
            PublishedConnectionListener listener,
            boolean isEnabled,
            Logger logger) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(logger);
        this.publishedConnectionListener = listener;
        this.isEnabled = isEnabled;
        this.logger = logger;
    }

    @Override
    public void run() {
        if (isEnabled){
        logger.info("Begin subscribing to {} messages.", "published-connection-events");
            // These four arguments must stay identical to those passed to unsubscribe in
            // onCleanup.
            MessageBusTopicSubscriber.subscribe(
                    "published-connection-events",
                    "QueryPolicyServiceEventsHandler",
                    PublishedConnectionListener.class.getName(),
                    publishedConnectionListener);
            logger.info("Successfully subscribed to {} messages.", "published-connection-events");
        } else {
            logger.info("Subscription to {} messages is disabled", "published-connection-events");
        }
    }

    @Override
    public void onCleanup() {
        if (isEnabled) {
            logger.info("Begin unsubscribing to {} messages.", "published-connection-events");
            // Mirrors the subscribe call in run value for value.
            MessageBusTopicSubscriber.unsubscribe(
                    "published-connection-events",
                    "QueryPolicyServiceEventsHandler",
                    PublishedConnectionListener.class.getName(),
                    publishedConnectionListener);
            logger.info("Successfully unsubscribed to {} messages.", "published-connection-events");
        }
    }
}
