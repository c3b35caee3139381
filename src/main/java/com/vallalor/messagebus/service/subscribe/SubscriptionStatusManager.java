package com.vallalor.messagebus.service.subscribe;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The subscription status manager maintains one SynchronizedSubscriptionStatus
 * object for each pair of topic name and scaling group name.
 */
@Component
public class SubscriptionStatusManager {
    /**
     * The logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SubscriptionStatusManager.class);

    /**
     * The map of subscription keys and subscription status.
     */
    private static ConcurrentHashMap<SubscriptionKey, SynchronizedSubscriptionStatus> s_subscriptionStatusMap =
            new ConcurrentHashMap<>();

    /**
     * Get the synchronized subscription status object matching a particular subscription key. If none found, creates
     * one and adds it to a map. This method is thread-safe.
     *
     * @param subscriptionKey the subscription key
     * @return the synchronized subscription status object
     */
    public SynchronizedSubscriptionStatus getOrCreateSynchronizedSubscriptionStatus(
            final SubscriptionKey subscriptionKey) {
        // The map is static, so every instance of this component shares it. computeIfAbsent
        // creates at most one object per key, so concurrent callers for the same key get the same
        // instance and the same semaphore.
        return s_subscriptionStatusMap.computeIfAbsent(subscriptionKey, k -> new SynchronizedSubscriptionStatus());
    }

    /**
     * Gets the synchronized subscription status object matching a particular subscription key. If none found, returns
     * null. This method is thread-safe.
     *
     * @param subscriptionKey the subscription key
     * @return the synchronized subscription status object
     */
    public SynchronizedSubscriptionStatus getSynchronizedSubscriptionStatus(final SubscriptionKey subscriptionKey) {
        return s_subscriptionStatusMap.get(subscriptionKey);
    }

    /**
     * Removes a particular synchronized subscription status object matching a particular subscription key. If
     * none is found does nothing.
     *
     * This method is thread-safe.
     * @param subscriptionKey the subscription key.
     */
    public void removeSynchronizedSubscriptionStatus(final SubscriptionKey subscriptionKey) {
        // A thread still holding the removed object keeps using its semaphore, while a later
        // getOrCreate call builds a new one for the same key.
        s_subscriptionStatusMap.remove(subscriptionKey);
    }

}
