package com.vallalor.messagebus.service.restoration;

import com.vallalor.messagebus.data.dto.MessageBusSubscriptionDto;
import com.vallalor.messagebus.data.interfaces.IMessageBusSubscriptionDao;
import com.vallalor.messagebus.service.subscribe.SubscriptionKey;
import com.vallalor.messagebus.service.subscribe.SubscriptionManager;
import com.vallalor.messagebus.service.subscribe.SubscriptionStatus;
import com.vallalor.messagebus.service.subscribe.SubscriptionStatusManager;
import com.vallalor.messagebus.service.validations.Validator;
import com.elverel.instrumentation.Instrumented;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Contains the Business logic for Restoring the MessageBus subscriptions.
 */
@Component
class RestoreManager {
  /**
   * Per-subscription problems are logged as warnings and swallowed. Only an exception that escapes
   * restoreSubscriptions reaches the retry wrapper.
   */
  private static final Logger LOGGER =
      LoggerFactory.getLogger(RestoreManager.class);

  private final IMessageBusSubscriptionDao m_messageBusSubscriptionDao;
  private final SubscriptionStatusManager m_subscriptionStatusManager;
  private final Validator m_validator;
  private final SubscriptionManager m_subscriptionManager;


  /** Instantiates an manager for restoring MessageBus subscriptions.
   *
   * @param messageBusSubscriptionDao .
   * @param subscriptionStatusManager .
   * @param validator .
   */
  @Autowired
  RestoreManager(final IMessageBusSubscriptionDao messageBusSubscriptionDao,
      final SubscriptionStatusManager subscriptionStatusManager,
      final Validator validator) {
    m_messageBusSubscriptionDao = messageBusSubscriptionDao;
    m_subscriptionStatusManager = subscriptionStatusManager;
    m_validator = validator;
    // Listener creation during restore goes through this manager. It saves the subscription and
    // raises listener counts while holding the per-subscription lock.
    m_subscriptionManager = new SubscriptionManager(m_messageBusSubscriptionDao);
  }


  private String formatSubscriptionInfo(
      final MessageBusSubscriptionDto subscription) {
    return String.format("subscription "
        + "to topic '%s' "
        + "in scaling group '%s' "
        + "with listener service '%s'",
      subscription.getTopicName(),
      subscription.getScalingGroupName(),
      subscription.getDestinationServiceName());
  }


  /**
   * Gets the number of listeners to create for the subscription, based on the
   * current status. This will typically be the requested listener count minus
   * those already active.
   *
   * <p>
   * Note: this method is meant to be used during restoration only to avoid
   * creating duplicate listeners. It's not intended for use by the normal
   * subscription creation.
   *
   * @param subscription .
   * @return the number of listeners required.
   */
  private int getRequiredListenerCount(
      final MessageBusSubscriptionDto subscription) {
    // Throws IllegalArgumentException for a blank topic or scaling group. The caller's outer catch
    // logs that as a failed restore and does not count it as tried.
    SubscriptionKey subscriptionKey = new SubscriptionKey(
      subscription.getTopicName(),
      subscription.getScalingGroupName());

    SubscriptionStatus subscriptionStatus = m_subscriptionStatusManager
        .getOrCreateSynchronizedSubscriptionStatus(subscriptionKey)
        .getSubscriptionStatus();

    // Never negative. For example, 3 stored listeners with 1 already active gives 2, and 1 stored
    // with 3 active gives 0, so nothing is restored.
    return m_subscriptionManager.getSubscriptionListenersToCreate(
      subscription.getListenerCount(),
      subscriptionStatus);
  }


  /**
   * Restores all subscriptions that have been stored in the database.
   * Invalid or failing subscriptions are logged and skipped.
   */
  @Instrumented("microservice.messagebus.restore")
  void restoreSubscriptions() {
    LOGGER.debug("Restoring previously defined subscriptions");
    List<MessageBusSubscriptionDto> subscriptions =
        m_messageBusSubscriptionDao.getAllSubscriptions();
    int storedSubscriptionCount = subscriptions.size();
    LOGGER.info("Restoring subscriptions, database has {} subscriptions",
        storedSubscriptionCount);

    int subscriptionsRetriedCount = 0;
    int subscriptionsRestoredCount = 0;
    int subscriptionsNotFoundCount = 0;

    // Each entry has its own try blocks, so one invalid or failing subscription is skipped without
    // ending the pass or making the retry wrapper rerun the whole list.
    for (MessageBusSubscriptionDto subscription : subscriptions) {
      String subscriptionInfo = formatSubscriptionInfo(subscription);

      try {
        m_validator.validate(subscription);
      } catch (Exception e) {
        // Note, on occasion this can be caused by an unsubscribe operation
        // that occurred while iterating through the subscriptions.
        LOGGER.warn("Skipping invalid " + subscriptionInfo, e);
        continue;
      }

      try {
        // Fetch the subscription to ensure we're working with up-to-date
        // information. The database may have changed since we started
        // processing the list.

        MessageBusSubscriptionDto actualSubscription =
            m_messageBusSubscriptionDao.getSubscription(subscription.getTopicName(),
                subscription.getScalingGroupName());

        if (actualSubscription != null) {
          // Zero means the listeners are already active, so the entry counts as neither tried nor
          // restored.
          if (getRequiredListenerCount(actualSubscription) > 0) {
            // Counted before the create call, so a throw from it shows up as a failure in the
            // summary.
            subscriptionsRetriedCount++;

            // In the following call, we pass in the subscription from the
            // database rather than our cached value.
            m_subscriptionManager.createSubscriptions(actualSubscription);
            // Logs the stored listener count, not the number actually added in this pass.
            LOGGER.info("Restored {} listeners for {}",
                actualSubscription.getListenerCount(), subscriptionInfo);

            subscriptionsRestoredCount++;
          }
        } else {
          // This is likely due to an unsubscribe request that arrived while
          // iterating through the subscription list.
          subscriptionsNotFoundCount++;
          LOGGER.warn("Subscription not found for topic: {} and scaling group: {}",
              subscription.getTopicName(), subscription.getScalingGroupName());
        }
      } catch (Exception e) {
        LOGGER.warn("Could not restore " + subscriptionInfo, e);
      }
    }

    // The failed count is derived: 5 tried and 3 succeeded reports 2 failed. A partial creation
    // that leaves at least one listener active returns normally and counts as succeeded. Invalid
    // entries and errors raised before the create call appear in none of these counts.
    LOGGER.info("Completed subscription restoration pass: "
        + "{} tried, {} succeeded, {} failed, {} subscription not found",
        subscriptionsRetriedCount, subscriptionsRestoredCount,
        subscriptionsRetriedCount - subscriptionsRestoredCount,
        subscriptionsNotFoundCount);
  }

}
