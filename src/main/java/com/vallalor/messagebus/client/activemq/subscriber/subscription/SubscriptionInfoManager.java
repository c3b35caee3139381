/*
 * Keeps two process-wide static registries for subscribers. The first maps each topic and scaling
 * group to a SynchronizedReceiverList whose receiver list changes only while its semaphore is
 * held. The second is a single SynchronizedReceiverList that tracks in-flight messages by message
 * id, and every renew, commit, rollback, expiry and in-flight-time call goes to it. Topic entries
 * are created lazily by addReceiver, looked up by getSynchronizedReceiverList and getReceivers,
 * and dropped by removeSubscriptionInfo. The scheduled rollback agent reads the message-id
 * registry through getMessagesIdFlight and isSessionExpired.
 */
package com.vallalor.messagebus.client.activemq.subscriber.subscription;

import com.vallalor.messagebus.client.activemq.subscriber.receive.Receiver;
import com.vallalor.messagebus.client.subscriber.exceptions.SubscriptionNotFoundException;
import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.JMSException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static holder for managing subscription info
 */
public class SubscriptionInfoManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(SubscriptionInfoManager.class);

    /**
     * Keys compare names without regard to case, so topic 'Orders' with group 'A' and topic
     * 'orders' with group 'a' share one entry.
     */
    private static volatile ConcurrentHashMap<SubscriptionKey, SynchronizedReceiverList> s_subscriptionInfoMap =
            new ConcurrentHashMap<>();

    /**
     * This one registry holds every message id regardless of topic, and it is separate from the
     * per-topic entries in the map above.
     */
    private static SynchronizedReceiverList s_synchronizedReceiverList = new SynchronizedReceiverList();

    private static void logSubscriptionInfoMap() {
        LOGGER.debug("Subscription map has {} entries", s_subscriptionInfoMap.size());
        s_subscriptionInfoMap.entrySet().forEach(entry -> {
            SubscriptionKey key = entry.getKey();
            List<Receiver> receiverList = entry.getValue().getReceiverList();
            LOGGER.debug("(topic: '{}', scaling group '{}') => {} receivers",
                    key.getTopicName(), key.getScalingGroupName(),
                    receiverList.size());
        });
    }

    private static SynchronizedReceiverList getOrCreateSynchronizedReceiverList(String topicName,
                                                                                String scalingGroupName) {
        String subscriptionInfo = String.format("topic '%s', scaling group '%s'", topicName, scalingGroupName);
        LOGGER.debug("Get or Create Subscription entry for {}", subscriptionInfo);

        // Building the key throws IllegalArgumentException if either name is blank.
        SubscriptionKey subscriptionKey = new SubscriptionKey(topicName, scalingGroupName);

        // computeIfAbsent creates at most one entry per key even when threads race, so concurrent
        // adders share the same list and semaphore.
        SynchronizedReceiverList synchronizedReceiverList = s_subscriptionInfoMap.computeIfAbsent(subscriptionKey,
                                                                                                  (k) -> new SynchronizedReceiverList());
        logSubscriptionInfoMap();
        LOGGER.debug("Returning subscription entry with {} receivers for {}",
                synchronizedReceiverList.getReceiverList().size(),
                subscriptionInfo);
        return synchronizedReceiverList;
    }

    public static SynchronizedReceiverList getSynchronizedReceiverList(String topicName, String scalingGroupName) {
        String subscriptionMsg = String.format("topic '%s' and scaling group '%s'", topicName, scalingGroupName);
        LOGGER.debug("Getting protected receiver list for {}", subscriptionMsg);
        logSubscriptionInfoMap();

        SubscriptionKey subscriptionKey = new SubscriptionKey(topicName, scalingGroupName);
        SynchronizedReceiverList synchronizedReceiverList = s_subscriptionInfoMap.get(subscriptionKey);
        // Unlike the add path, a lookup never creates an entry; a missing subscription is reported
        // as SubscriptionNotFoundException.
        if (synchronizedReceiverList == null) {
            LOGGER.warn("Could not find subscription for {}", subscriptionMsg);
            throw new SubscriptionNotFoundException(topicName, scalingGroupName);
        }
        LOGGER.debug("Found {} receivers for {}", synchronizedReceiverList.getReceiverList().size(), subscriptionMsg);
        return synchronizedReceiverList;
    }

    public static void addReceiver(String topicName, String scalingGroupName, Receiver receiver)
            throws InterruptedException {
        String subscriptionInfo = String.format("topic '%s', scaling group '%s'", topicName, scalingGroupName);
        // A null receiver is refused before any map entry is created for the topic.
        if (receiver == null) {
            String errorMsg = String.format("Add receiver for %s: receiver is null", subscriptionInfo);
            LOGGER.warn(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }

        LOGGER.debug("Adding receiver for {}", subscriptionInfo);

        SynchronizedReceiverList synchronizedReceiverList = getOrCreateSynchronizedReceiverList(topicName,
                                                                                                scalingGroupName);

        try {
            LOGGER.debug("Obtaining lock for {}", subscriptionInfo);
            // The lock blocks until the single permit is free. It is taken outside the try below
            // so that the finally releases only a permit this thread holds.
            synchronizedReceiverList.lock();
        } catch (InterruptedException ie) {
            LOGGER.warn("Interrupted waiting for subscription lock ({})", subscriptionInfo, ie);
            // The interrupt is rethrown unchanged, and no permit has been taken.
            throw ie;
        }

        try {
            synchronizedReceiverList.addReceiver(receiver);
            LOGGER.debug("Added receiver #{} for {}",
                    synchronizedReceiverList.getReceiverList().size(),
                    subscriptionInfo);
        } catch (Exception ex) {
            LOGGER.warn("Failed to add receiver for {}", subscriptionInfo, ex);
            throw ex;
        } finally {
            // Releasing in finally keeps a failed add from leaving the topic locked for every
            // later adder.
            synchronizedReceiverList.unlock();
            LOGGER.debug("Released subscription lock for ({})", subscriptionInfo);
        }
    }

    public static List<Receiver> getReceivers(String topicName, String scalingGroupName) {
        String subscriptionInfo = String.format("topic '%s' and scaling group '%s'", topicName, scalingGroupName);
        LOGGER.debug("Getting receivers for {}", subscriptionInfo);
        SynchronizedReceiverList synchronizedReceiverList = getSynchronizedReceiverList(topicName, scalingGroupName);
        // This is the entry's own list object, not a copy, so receivers added later show up in it.
        List<Receiver> receiverList = synchronizedReceiverList.getReceiverList();
        LOGGER.debug("Subscription to {} has {} receivers", subscriptionInfo, receiverList.size());
        return receiverList;
    }

    public static void removeSubscriptionInfo(String topicName, String scalingGroupName) {
        LOGGER.debug("Removing subscription entry for topic '{}', scaling group '{}'", topicName, scalingGroupName);
        final SubscriptionKey subscriptionKey = new SubscriptionKey(topicName, scalingGroupName);
        // Removing an absent key does nothing, and the message-id registry is left as it is.
        s_subscriptionInfoMap.remove(subscriptionKey);
    }

    public static void renewSession(final SessionTimeout sessionTimeout) {
        LOGGER.debug("Renewing session for {}", sessionTimeout.toString());
        // Moves the message's deadline to now plus the timeout and adds the time since its last
        // renewal to its in-flight total.
        s_synchronizedReceiverList.renewSession(sessionTimeout.getMessageId(), sessionTimeout.getSessionTimeout());
    }

    public static void addReceiver(String messageId, Receiver receiver, int timeout) {
        LOGGER.debug("Adding a new receiver for messageId: {} with timeout: {}", messageId, timeout);
        // Registering an id that is already present replaces its earlier ReceiverInfo, deadline
        // and total.
        s_synchronizedReceiverList.addNewReceiver(messageId, receiver, timeout);
    }

    public static void commitTransaction(String messageId) throws JMSException {
        LOGGER.debug("Committing transaction for messageId: {}", messageId);
        // On success the id leaves the registry; if the commit throws, the exception propagates
        // and the id stays registered.
        s_synchronizedReceiverList.commitTransaction(messageId);
    }

    public static void rollbackTransaction(String messageId) {
        try {
            LOGGER.debug("Rolling back transaction for messageId: {}", messageId);
            s_synchronizedReceiverList.rollbackTransaction(messageId);
        } catch (Exception ex) {
            LOGGER.warn("Error occurred while rolling back transaction for messageId: {}", messageId);
        }
    }

    public static List<String> getMessagesIdFlight() {
        return s_synchronizedReceiverList.getMessageIdsInFlight();
    }

    public static boolean isSessionExpired(final String messageId) {
        return s_synchronizedReceiverList.isSessionExpired(messageId);
    }

    public static int getTotalTimeMessageInFlight(final String messageId) {
        return s_synchronizedReceiverList.getTotalTimeMessageInFlight(messageId);
    }
}
