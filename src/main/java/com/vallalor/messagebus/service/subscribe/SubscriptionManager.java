package com.vallalor.messagebus.service.subscribe;

import com.vallalor.messagebus.client.subscriber.exceptions.UnsubscribeFailedException;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.data.dto.MessageBusSubscriptionDto;
import com.vallalor.messagebus.data.interfaces.IMessageBusSubscriptionDao;
import com.vallalor.messagebus.service.MessageBusReceiver;
import com.vallalor.messagebus.service.exceptions.SubscriptionFailedException;
import com.vallalor.messagebus.service.exceptions.SubscriptionNotFoundException;
import com.vallalor.messagebus.service.validations.Validator;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains the Subscription Business Logic.
 */
public class SubscriptionManager {
  private static final Logger LOGGER =
      LoggerFactory.getLogger(SubscriptionManager.class);

  // Shared subscriber client, obtained lazily on first use.
  private static IMessageBusSubscriberClient s_subscriberClient = null;

  private final IMessageBusSubscriptionDao m_messageBusSubscriptionDao;
  private final SubscriptionStatusManager m_subscriptionStatusManager;


  /** Construct a subscription manager object.
   *
   * @param messageBusSubscriptionDao .
   */
  public SubscriptionManager(
      final IMessageBusSubscriptionDao messageBusSubscriptionDao) {
    m_messageBusSubscriptionDao = messageBusSubscriptionDao;
    // Status entries and locks used by this manager come from this instance, not from one passed
    // in.
    m_subscriptionStatusManager = new SubscriptionStatusManager();
  }


  /**
   * Obtain the shared subscriber client.
   * It gets used by the rest of the methods in this class.
   *
   * @return the subscriber client
   */
  public static IMessageBusSubscriberClient getSubscriberClient() {
    LOGGER.debug("Getting shared subscriber client");
    // Created on the first call and then reused by every SubscriptionManager, since the field is
    // static.
    if (s_subscriberClient == null) {
      LOGGER.info("Obtaining shared subscriber client");
      MessageBusClient messageBusClient
          = MessageBusClient.getInstance("messagebus");
      s_subscriberClient = messageBusClient.getSubscriber();
    }
    return s_subscriberClient;
  }


  /** Check for conflict between the requested subscription
   *  and the one that exists in the database.
   *
   * @param subscriptionRequest that has to be verified against the database.
   **/
  public void checkForConflicts(
      MessageBusSubscriptionDto subscriptionRequest) {
    // A null request fails here with NullPointerException, before any database call.
    Objects.requireNonNull(subscriptionRequest,
        "Parameter 'subscription' should not be null");
    String topicName = subscriptionRequest.getTopicName();
    String scalingGroupName = subscriptionRequest.getScalingGroupName();
    LOGGER.debug("Check subscription for conflicts: "
        + "topic '{}', scaling group '{}'",
        topicName, scalingGroupName);

    // Check if the identical subscription already exists.
    MessageBusSubscriptionDto subscriptionFromDb
        = m_messageBusSubscriptionDao.getSubscription(
          topicName, scalingGroupName);

    // No stored row for this topic and scaling group means no conflict, and the request is not
    // checked further.
    if (subscriptionFromDb != null) {
      LOGGER.debug("Subscription matching "
          + "topic '{}', scaling group '{}' found in the database",
          topicName, scalingGroupName);

      // Check whether the subscription conflicts with existing one
      Validator.checkSubscriptionConflict(
          subscriptionRequest, subscriptionFromDb);
    } else {
      LOGGER.debug("No conflict: "
          + "Subscription matching topic '{}, scaling group '{}'"
          + " not found in the database",
          topicName, scalingGroupName);
    }
  }


  /** Call to check for conflict between the requested subscription
   * and the one that exists in the database.
   * Throws if the requested subscription is not found in the database.
   *
   * @param subscriptionRequest that has to be verified against the database.
   **/
  public void checkForUnsubscribeConflicts(
        final MessageBusSubscriptionDto subscriptionRequest) {
    // Unlike checkForConflicts, there is no null check here; a null request fails on the first
    // getter.
    LOGGER.debug("Requested Subscription: Topic Name: {}, "
        + "Scaling Group Name: {}",
        subscriptionRequest.getTopicName(),
        subscriptionRequest.getScalingGroupName());

    MessageBusSubscriptionDto subscriptionFromDb
        = m_messageBusSubscriptionDao.getSubscription(
          subscriptionRequest.getTopicName(),
          subscriptionRequest.getScalingGroupName());

    // A missing row throws SubscriptionNotFoundException. A row with no destination service is
    // accepted without a conflict check.
    if (subscriptionFromDb != null) {
      if (subscriptionFromDb.getDestinationServiceName() != null) {

        // For an existing Immediate subscription:
        // check whether the subscription conflicts with the existing one.
        LOGGER.debug("Existing Immediate Subscription found in the database:"
            + " Topic Name: {}, Scaling Group Name: {}"
            + ", Destination Service Name: {}",
            subscriptionFromDb.getTopicName(),
            subscriptionFromDb.getScalingGroupName(),
            subscriptionFromDb.getDestinationServiceName());

        // Check whether the requested subscription conflicts with the
        // existing one.
        Validator.checkSubscriptionConflict(subscriptionRequest,
                                            subscriptionFromDb);

      } else {
        // For an existing OnDemand subscription:
        // Since No Destination service Name specified, there could
        // be only one such OnDemand subscription idempotent and hence valid.
        LOGGER.debug("Existing Ondemand Subscription found in the database: "
            + "Topic Name: {}, Scaling Group Name: {}",
            subscriptionFromDb.getTopicName(),
            subscriptionFromDb.getScalingGroupName());
      }
    } else {
      LOGGER.debug("Requested Subscription not found in the database "
          + "for Topic Name: {}, Scaling Group Name: {}",
          subscriptionRequest.getTopicName(),
          subscriptionRequest.getScalingGroupName());
      throw new SubscriptionNotFoundException(
          subscriptionRequest.getTopicName(),
          subscriptionRequest.getScalingGroupName());
    }
  }

  /**
   * Returns the synchronized subscription status for the specified
   * subscription. If an entry for that subscription does not yet exist
   * in the status map, it creates one.
   *
   * @param subscription whose status is requested.
   * @return the subscription status.
   */
  private SynchronizedSubscriptionStatus getOrCreateSynchronizedSubscriptionStatus(
      final MessageBusSubscriptionDto subscription) {

    // Throws IllegalArgumentException for a blank topic or scaling group.
    SubscriptionKey subscriptionKey =
        new SubscriptionKey(subscription.getTopicName(),
            subscription.getScalingGroupName());

    // Adds an entry when none exists, so a first subscribe always has a lock to take.
    SynchronizedSubscriptionStatus statusObj =
        m_subscriptionStatusManager.getOrCreateSynchronizedSubscriptionStatus(
            subscriptionKey);

    LOGGER.debug("There are {} active listeners for the specified subscription."
            , statusObj.getSubscriptionStatus().getActiveListeners());
    return statusObj;
  }

  /**
   * Returns the synchronized subscription status for the specified
   * subscription if it exists in the status map, or throws exception if it
   * doesn't exist.
   *
   * @param subscription whose status is requested.
   * @return the subscription status.
   */
  private SynchronizedSubscriptionStatus getSynchronizedSubscriptionStatus(
      final MessageBusSubscriptionDto subscription) {
    SubscriptionKey subscriptionKey =
        new SubscriptionKey(subscription.getTopicName(),
            subscription.getScalingGroupName());

    // Looks up without creating, so the unsubscribe path never adds an entry to the map.
    SynchronizedSubscriptionStatus statusObj =
        m_subscriptionStatusManager.getSynchronizedSubscriptionStatus(
            subscriptionKey);
    // No entry means unsubscribe stops here, before taking any lock or calling the library.
    if (statusObj == null) {
      LOGGER.warn("Subscription not found in the subscription status map for topic: {} and scaling group: {}",
          subscription.getTopicName(), subscription.getScalingGroupName());
      throw new SubscriptionNotFoundException(
          subscription.getTopicName(), subscription.getScalingGroupName());
    }
    LOGGER.debug("There are {} active listeners for the specified subscription."
        , statusObj.getSubscriptionStatus().getActiveListeners());
    return statusObj;
  }

  /**
   * Gets the number of listeners to create for the subscription, based on the
   * current status. This will typically be the requested listener count minus
   * those already active.
   *
   * @param requestedListeners the requested listeners.
   * @param subscriptionStatus the current subscription status.
   *
   * @return the number of listeners required for the subscription.
   */
  public int getSubscriptionListenersToCreate(final int requestedListeners,
      final SubscriptionStatus subscriptionStatus) {
    Objects.requireNonNull(subscriptionStatus,
        "Parameter 'subscriptionStatus' should not be null");

    int activeListeners = subscriptionStatus.getActiveListeners();
    // If there are more listeners to be created than are already active,
    // create enough to reach the count.
    int listenersToCreate = 0;
    // Never negative. Requesting 4 with 1 active gives 3; requesting 2 with 5 active gives 0, and
    // the extra listeners are left running.
    if (requestedListeners > activeListeners) {
      listenersToCreate = requestedListeners - activeListeners;
    }

    LOGGER.debug("{} additional listener threads are to be created",
        listenersToCreate);
    return listenersToCreate;
  }


  /**
   * Subscribes the destination service to MessageBus.
   *
   * <p>A synchronized subscription status map is used to maintain the number
   * of active listeners of each subscription. Obtains a lock using a subscription
   * key on the subscription status map and then checks the number of active
   * listeners against the requested number. If more need to be created, it
   * saves the subscription to the database and creates the missing listeners.
   * The resulting number of active listeners is returned.
   *
   */
  public final int createSubscriptions(final MessageBusSubscriptionDto subscription)
      throws SubscriptionFailedException {
    Objects.requireNonNull(subscription,
        "Parameter 'subscription' should not be null");

    String topicName = subscription.getTopicName();
    String scalingGroupName = subscription.getScalingGroupName();
    String subscriptionInfo = String.format(
        "topic '%s' in scaling group '%s'", topicName, scalingGroupName);

    String destinationServiceName = subscription.getDestinationServiceName();
    int requestedListeners;
    // A null destination service marks an on-demand subscription.
    if (destinationServiceName != null) {
      subscriptionInfo = String.format(
          "%s with listener service '%s'", subscriptionInfo,
          destinationServiceName);
      requestedListeners = subscription.getListenerCount();
    } else {
      // For on-demand subscriptions, just ignore any listener count provided.
      requestedListeners = 1;
    }

    LOGGER.debug("Request to create {} listeners for subscription to {}",
        requestedListeners, subscriptionInfo);

    // The entry must exist before locking, because the lock lives on it.
    SynchronizedSubscriptionStatus synchronizedSubscriptionStatus =
        getOrCreateSynchronizedSubscriptionStatus(subscription);

    try {
      LOGGER.debug("Obtaining lock for subscription to {}", subscriptionInfo);
      // Held for both the count check and creation, so two concurrent requests cannot see the same
      // active count and both create listeners.
      synchronizedSubscriptionStatus.lock();
    } catch (InterruptedException ie) {
      String errorMsg = "Could not obtain lock for subscription to "
          + subscriptionInfo;
      LOGGER.error(errorMsg, ie);
      throw new SubscriptionFailedException(errorMsg, ie);
    }

    try {
      SubscriptionStatus subscriptionStatus =
          synchronizedSubscriptionStatus.getSubscriptionStatus();
      LOGGER.debug("Obtained lock for subscription ({}) which currently has {} listeners",
          subscriptionInfo, subscriptionStatus.getActiveListeners());

      // Computed under the lock from the live active count, not from the stored count.
      int listenersNeeded = getSubscriptionListenersToCreate(
          requestedListeners,
          subscriptionStatus);
      LOGGER.debug("Need to add {} listeners for subscription to {}",
          listenersNeeded, subscriptionInfo);

      if (listenersNeeded > 0) {
        LOGGER.info("Creating {} listeners for subscription to {}",
            listenersNeeded, subscriptionInfo);

        // Persist the subscription so it can be recovered if lost.
        m_messageBusSubscriptionDao.saveSubscription(subscription);

        LOGGER.debug("Updated listener count to {} in DB for subscription to {}",
            subscription.getListenerCount(), subscriptionInfo);

        int listenersCreated;
        for (listenersCreated = 0; listenersCreated < listenersNeeded;
             listenersCreated++) {
          createSubscriptionInstance(subscription);
          // Incremented only after each successful subscribe call, so after a throw the count
          // holds just the listeners actually created.
          subscriptionStatus.incrementActiveListeners();
          LOGGER.debug("Created listener #{} for subscription to {}",
              subscriptionStatus.getActiveListeners(), subscriptionInfo);
        }

        LOGGER.info("Completed creation of {} listeners for subscription ({})",
            listenersNeeded, subscriptionInfo);

      }
    } catch (RuntimeException rte) {
      // If we had some failures, just record them and keep going.
      // We will deal with the ones that didn't succeed later.

      String errorMsg = String.format(
            "Failed to create %d listeners for subscription to %s",
            requestedListeners, subscriptionInfo);
      // Partial success is not an error to the caller. For example, asking for 4 when the second
      // subscribe fails leaves 1 active, logs, and returns 1.
      LOGGER.error(errorMsg, rte);

      // If nothing succeeded in subscribing to the library, throw an exception.
      // Later requests to subscribe will need to start from scratch.
      if (synchronizedSubscriptionStatus.getSubscriptionStatus()
              .getActiveListeners() == 0) {
        // Raised only when no listener is active at all. The saved row stays in the database
        // either way.
        throw new SubscriptionFailedException(errorMsg, rte);
      }
    } finally {
      synchronizedSubscriptionStatus.unlock();
      LOGGER.debug("Released subscription lock for ({})", subscriptionInfo);
    }

    LOGGER.debug("Successfully created subscription to {}", subscriptionInfo);

    // Read after the lock is released, so it can include changes other threads made after unlock.
    return synchronizedSubscriptionStatus.getSubscriptionStatus().getActiveListeners();
  }

  /**
   * Sets up a single listener instance to handle a subscription.
   */
  private void createSubscriptionInstance(
      final MessageBusSubscriptionDto subscription) {
    String topicName = subscription.getTopicName();
    String scalingGroupName = subscription.getScalingGroupName();
    String subscriptionInfo = String.format(
        "topic '%s' in scaling group '%s'", topicName, scalingGroupName);

    // Each call builds a new library subscription, and for immediate subscriptions a new
    // MessageBusReceiver, so every listener gets its own receiver.
    ScalingGroup scalingGroup =
        new ScalingGroup(scalingGroupName);
    String serviceName = subscription.getDestinationServiceName();
    com.vallalor.messagebus.client.subscriber.models.Subscription librarySubscription;
    if (serviceName != null) {
      subscriptionInfo = String.format(
          "%s with listener service '%s'", subscriptionInfo,
          serviceName);
      ISubscriber receiver =
          new MessageBusReceiver(serviceName);
      librarySubscription =
          new com.vallalor.messagebus.client.subscriber.models.Subscription(
              topicName, scalingGroup, receiver);
    } else {
      // On-demand subscriptions have no service (yet) to notify
      librarySubscription =
          new com.vallalor.messagebus.client.subscriber.models.Subscription(
              topicName, scalingGroup);
      serviceName = "messagebus";
    }

    LOGGER.debug("Subscribing to {}", subscriptionInfo);

    // An exception from the client propagates to createSubscriptions, which stops adding listeners
    // at that point.
    getSubscriberClient().subscribe(librarySubscription);

    LOGGER.info("Subscribed to {}", subscriptionInfo);
  }


  /**
   * Unsubscribes for messages on a topic using the library.
   *
   * <p>It first obtains a lock using the subscription key on the status map and
   * then unsubscribes from the library. Once the unsubscribe is completed,
   * it removes the subscription key from the subscription status map.
   *
   * @param subscriptionDto for an existing subscription to unsubscribe from.
   */
  public final void unsubscribe(final MessageBusSubscriptionDto subscriptionDto) {
    if (Objects.isNull(subscriptionDto)) {
      throw new IllegalArgumentException(
          "Parameter 'subscriptionDto' should not be null");
    }
    String topicName = subscriptionDto.getTopicName();
    String scalingGroupName = subscriptionDto.getScalingGroupName();
    String subscriptionInfo = String.format("unsubscribe from topic '%s' "
        + "in scaling group '%s'", topicName, scalingGroupName);

    LOGGER.debug("Request to {}", subscriptionInfo);

    // Throws SubscriptionNotFoundException when no status entry exists, before any lock or library
    // call.
    SynchronizedSubscriptionStatus synchronizedSubscriptionStatus =
        getSynchronizedSubscriptionStatus(subscriptionDto);

    try {
      LOGGER.debug("Obtaining lock for {}", subscriptionInfo);
      // Taken so an unsubscribe cannot overlap a create on the same key.
      synchronizedSubscriptionStatus.lock();
    } catch (InterruptedException ie) {
      String errorMsg = "Could not obtain lock for {} "
          + subscriptionInfo;
      LOGGER.error(errorMsg, ie);
      throw new UnsubscribeFailedException(topicName, scalingGroupName, ie);
    }

    try {
      ScalingGroup scalingGroup = new ScalingGroup(scalingGroupName);

      // Built without a receiver; the library is given only the topic and scaling group.
      com.vallalor.messagebus.client.subscriber.models.Subscription framework_subscription =
          new com.vallalor.messagebus.client.subscriber.models.Subscription(topicName, scalingGroup);
      SubscriptionStatus subscriptionStatus = synchronizedSubscriptionStatus.getSubscriptionStatus();

      // With no active listeners, the library and database are left untouched and only the map
      // entry may be removed.
      if (subscriptionStatus.getActiveListeners() > 0) {
        // if there's an actual listener to unsubscribe
        getSubscriberClient().unsubscribe(framework_subscription);
        LOGGER.debug("Unsubscribed subscription from library with topic {} and scaling group {}",
            topicName, scalingGroupName);
        m_messageBusSubscriptionDao.deleteSubscription(topicName, scalingGroupName);
        LOGGER.debug("Deleted subscription from DB with topic {} in scaling group {}",
            topicName, scalingGroupName);
        subscriptionStatus.resetActiveListeners();
      }
      // Remove the map entry if no other threads are waiting on the lock.
      if (!synchronizedSubscriptionStatus.hasWaitingUpdaters()) {
        // Keeping the entry while threads wait means those threads, which already hold this status
        // object, still update the one in the map.
        SubscriptionKey subscriptionKey =
            new SubscriptionKey(topicName, scalingGroupName);
        // Removed while still locked; the unlock in finally then runs on the removed object.
        m_subscriptionStatusManager.removeSynchronizedSubscriptionStatus(subscriptionKey);
        LOGGER.debug("Deleted subscription key from the subscription status "
            + "map with topic {} in scaling group {}", topicName, scalingGroupName);
      }
    } catch (RuntimeException rte) {
      String errorMsg = String.format("Failed to %s", subscriptionInfo);
      LOGGER.error(errorMsg, rte);
      throw new UnsubscribeFailedException(topicName, scalingGroupName, rte);
    } finally {
      // Release the subscription status map's lock
      synchronizedSubscriptionStatus.unlock();
      LOGGER.debug("Released lock for {}", subscriptionInfo);
    }

    LOGGER.debug("Successful {}", subscriptionInfo);
  }
}
