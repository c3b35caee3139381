/*
 * Carries out the subscriber client operations on ActiveMQ virtual topics. Each operation first
 * checks that the subscription or scaling group is registered, reads the topic and scaling group
 * through PlatformSubscription, and maps them to the consumer queue
 * "Consumer.<group>.VirtualTopic.<topic>". subscribe and getMessage reuse one connection per topic
 * and scaling group from ConnectionFactory, start it, open a transacted session and wrap
 * everything in a Receiver. getMessage registers each received message's receiver in
 * SubscriptionInfoManager under the JMS message id, and deleteMessage and renewSession later find
 * that receiver by the same id. unsubscribe works on the shared receiver list for a topic and
 * scaling group while holding that list's lock.
 */
package com.vallalor.messagebus.client.activemq.subscriber;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.activemq.shared.util.ActiveMqUtil;
import com.vallalor.messagebus.client.activemq.shared.util.ConnectionFactory;
import com.vallalor.messagebus.client.activemq.shared.util.ConnectionUtil;
import com.vallalor.messagebus.client.activemq.subscriber.messagequeue.MessageQueue;
import com.vallalor.messagebus.client.activemq.subscriber.messagequeue.MessageQueueConfig;
import com.vallalor.messagebus.client.activemq.subscriber.receive.Receiver;
import com.vallalor.messagebus.client.activemq.subscriber.subscription.SubscriptionInfoManager;
import com.vallalor.messagebus.client.activemq.subscriber.subscription.SynchronizedReceiverList;
import com.vallalor.messagebus.client.common.subscriber.PlatformSubscription;
import com.vallalor.messagebus.client.common.validations.SubscriberValidator;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.exceptions.DeleteMessageFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.GetMessageFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.RenewSessionTimeoutFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.SubscribeFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.UnsubscribeFailedException;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.config.IConfiguration;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.command.ActiveMQBytesMessage;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Component;

/**
 * Prototype scope behind an interface proxy means the container builds new instances rather than
 * sharing one, and each new instance runs postConstruct.
 */
@Component
@Scope(proxyMode=ScopedProxyMode.INTERFACES, value="prototype")
public class ActiveMqSubscriber implements IMessageBusSubscriberClient {
  private static final Logger LOGGER = LoggerFactory.getLogger(ActiveMqSubscriber.class);
  private final IConfiguration m_configuration;
  private final IResourceRegistry m_resourceRegistry;
  /**
   * Built from the same configuration and registry that were injected, so its registration checks
   * see the same data as this class.
   */
  private SubscriberValidator m_subscriberValidator;

  @Autowired
  ActiveMqSubscriber(IConfiguration configuration, IResourceRegistry resourceRegistry) {
    m_configuration = configuration;
    m_resourceRegistry = resourceRegistry;
    m_subscriberValidator = new SubscriberValidator(configuration, resourceRegistry);
  }

  @PostConstruct
  void postConstruct() {
    // Fills ConnectionUtil's static settings; subscribe and getMessage create connections that
    // depend on them.
    ConnectionUtil.initializeConnection(m_configuration);
  }

  private void validateSubscription(Subscription subscription) {
    // The registration check runs before any broker work; the debug log below is reached only if
    // this call returns normally.
    m_subscriberValidator.verifySubscriptionIsRegistered(subscription);
    LOGGER.debug("Validated subscription to topic '{}', with scaling group '{}'",
        subscription.getTopic(),
        subscription.getScalingGroup().getName());
  }

  /**
   * For the given subscription, set up a receiver which receives messages from an ActiveMQ queue on the message broker.
   *
   * @param subscription Subscription object which provides the topic, scalingGroup, and subscriber
   */
  @Override
  public void subscribe(Subscription subscription) {
    validateSubscription(subscription);
    MessageQueueConfig messageQueueConfig = new MessageQueueConfig(m_configuration, subscription);
    PlatformSubscription platformSubscription = new PlatformSubscription(m_configuration, subscription);
    String topicName = platformSubscription.getTopicName();
    String scalingGroupName = platformSubscription.getScalingGroupName();
    ISubscriber subscriber = platformSubscription.getSubscriber();
    String subscriptionInfo = getSubscriptionInfo(subscription);

    LOGGER.debug("Subscribe to {}", subscriptionInfo);

    // For topic "orders" and scaling group "billing", this gives "VirtualTopic.orders" and then
    // the queue "Consumer.billing.VirtualTopic.orders"; a blank name throws
    // InvalidParameterException here, outside the try, so it is not wrapped in
    // SubscribeFailedException.
    String virtualTopicName = ActiveMqUtil.withVirtualTopicPrefix(topicName);
    String queueName = ActiveMqUtil.getConsumerNameFromVirtualTopic(virtualTopicName, scalingGroupName);

    try {
      MessageQueue messageQueue = new MessageQueue(queueName, topicName, subscriber);

      // The connection is keyed by topic and scaling group and reused by later calls, so the
      // redelivery and prefetch values only take effect when the connection is first created.
      Connection connection = ConnectionFactory.getOrCreateConnection(
          topicName,
          scalingGroupName,
          messageQueueConfig.getMaxReceiveCount(),
          messageQueueConfig.getMaxQueuePrefetch());
      // A connection made by ConnectionFactory starts out stopped; starting it lets the receiver's
      // session get deliveries, and JMS ignores start() on a connection already running.
      connection.start();

      // The session is transacted, so messages received on it are acknowledged only when the
      // transaction is committed.
      Session session = ConnectionFactory.createSession(connection);

      Receiver messageReceiver = new Receiver(
          connection,
          session,
          messageQueue,
          messageQueueConfig);

      // Only a subscription with a subscriber callback gets a started receiver; without one, the
      // receiver is never started and its commitTransaction is called instead.
      if (subscriber != null) {
        messageReceiver.start();
      } else {
        messageReceiver.commitTransaction();
      }
    } catch (Exception e) {
      String errorMsg = String.format("Failed to subscribe to %s", subscriptionInfo);
      LOGGER.error(errorMsg, e);
      throw new SubscribeFailedException(topicName, scalingGroupName, e);
    }

    LOGGER.debug("Successfully subscribed to {}", subscriptionInfo);
  }

  /**
   * Close all open connections of all the subscriptions for a topic and scalingGroup.
   *
   * @param subscription Subscription object which provides the topic, scalingGroup, and subscriber
   */
  @Override
  public void unsubscribe(Subscription subscription) {
    validateSubscription(subscription);
    PlatformSubscription platformSubscription = new PlatformSubscription(m_configuration, subscription);
    String topicName = platformSubscription.getTopicName();
    String scalingGroupName = platformSubscription.getScalingGroupName();
    String subscriptionInfo = String.format("topic '%s' and scaling group '%s'",
        topicName,
        scalingGroupName);
    LOGGER.debug("Unsubscribe from {}", subscriptionInfo);

    // One list is shared by all receivers for this topic and scaling group, and the lock keeps
    // other updaters out while it changes.
    SynchronizedReceiverList synchronizedReceiverList =
        SubscriptionInfoManager.getSynchronizedReceiverList(topicName, scalingGroupName);

    try {
      LOGGER.debug("Obtaining lock for {}", subscriptionInfo);
      // The lock is taken outside the main try, so the finally unlock only runs once the lock is
      // really held; an interrupted wait ends in UnsubscribeFailedException with nothing to
      // release.
      synchronizedReceiverList.lock();
    } catch (InterruptedException ie) {
      String errorMsg = "Could not obtain lock for {} " + subscriptionInfo;
      LOGGER.error(errorMsg, ie);
      throw new UnsubscribeFailedException(topicName,
          scalingGroupName,
          ie);
    }

    List<Receiver> receiverList = synchronizedReceiverList.getReceiverList();
    List<Receiver> unsubscribedList = new ArrayList<>();
    boolean exceptionRaised = false;
    Exception ex = new Exception();
    try {
      // Every receiver is tried even after one fails, and only the last exception is kept for the
      // rethrow below.
      for (Receiver receiver : receiverList) {
        try {
          receiver.unsubscribe();
          LOGGER.debug(
              "Unsubscribed subscription with topic {} and scaling group {}",
              topicName,
              scalingGroupName
          );
          unsubscribedList.add(receiver);
        } catch (Exception e) {
          LOGGER.warn("Skipping failed unsubscribe from " + subscriptionInfo, e);
          exceptionRaised = true;
          ex = e;
        }
      }
      // Removal waits until the loop above finishes, because removing from receiverList while
      // iterating over it would throw ConcurrentModificationException.
      for (Receiver receiver : unsubscribedList) {
        receiverList.remove(receiver);
        LOGGER.debug(
            "Deleted receiver from subscription map with topic {} in scaling group {}",
            topicName,
            scalingGroupName
        );
      }

      // Receivers that failed remain in the list and the map entry is kept, so a later unsubscribe
      // can try them again.
      if (exceptionRaised) {
        throw ex;
      }

      // The map entry is removed only when no receivers are left and hasWaitingUpdaters reports
      // false.
      if (receiverList.isEmpty() &&
          !synchronizedReceiverList.hasWaitingUpdaters()) {
        SubscriptionInfoManager.removeSubscriptionInfo(topicName, scalingGroupName);
        LOGGER.debug(
            "Deleted subscription key from the subscription map with topic {} in scaling group {}",
            topicName,
            scalingGroupName
        );
      }
    } catch (Exception e) {
      LOGGER.warn("Failed to unsubscribe from {}", subscriptionInfo, e);
      throw new UnsubscribeFailedException(topicName,
          scalingGroupName,
          e);
    } finally {
      // Runs on success and on every failure path once the lock has been taken.
      synchronizedReceiverList.unlock();
      LOGGER.debug("Released subscription lock for ({})", subscriptionInfo);
    }

    LOGGER.debug("Successfully unsubscribed from {}", subscriptionInfo);
  }

  /**
   * Get a single message with session timeout for the provided subscription.
   *
   * @return Single message
   */
  @Override
  public Message getMessage(Subscription subscription) {
    validateSubscription(subscription);
    PlatformSubscription platformSubscription = new PlatformSubscription(m_configuration, subscription);
    String topicName = platformSubscription.getTopicName();
    String scalingGroupName = platformSubscription.getScalingGroupName();
    String subscriptionInfo = getSubscriptionInfo(subscription);
    LOGGER.debug("Get message from {}", subscriptionInfo);

    // Stays null and is returned as null when the queue has no message for this call.
    Message message = null;
    try {
      MessageQueueConfig messageQueueConfig = new MessageQueueConfig(m_configuration, subscription);

      String virtualTopicName = ActiveMqUtil.withVirtualTopicPrefix(topicName);
      String queueName = ActiveMqUtil.getConsumerNameFromVirtualTopic(virtualTopicName, scalingGroupName);

      MessageQueue messageQueue = new MessageQueue(queueName, topicName, subscription.getSubscriber());
      Connection connection = ConnectionFactory.getOrCreateConnection(
          topicName,
          scalingGroupName,
          messageQueueConfig.getMaxReceiveCount(),
          messageQueueConfig.getMaxQueuePrefetch());
      // As in subscribe: a connection first made here gets no deliveries until started.
      connection.start();

      Session session = ConnectionFactory.createSession(connection);

      Receiver messageReceiver = new Receiver(
          connection,
          session,
          messageQueue,
          messageQueueConfig
      );

      // A null result means no message arrived, handled by the else branch below.
      javax.jms.Message jmsMessage = messageReceiver.getMessage();

      if (jmsMessage != null) {
        String messageId = jmsMessage.getJMSMessageID();
        LOGGER.debug("Constructing message with topic '{}' and message id {}", topicName,
            messageId);

        // The cast expects a bytes message; any other message type throws ClassCastException,
        // which the catch below wraps in GetMessageFailedException.
        ActiveMQBytesMessage amqMessage = (ActiveMQBytesMessage) jmsMessage;
        // getBodyLength returns a long that is narrowed to int, and the array is sized so that
        // readBytes copies the whole body in one call.
        byte[] messagePayload = new byte[(int) amqMessage.getBodyLength()];
        amqMessage.readBytes(messagePayload);

        message = new Message(topicName, messagePayload, messageId);
        LOGGER.debug("Got message with id '{}' for {}", messageId, subscriptionInfo);
        // The transaction stays open; the receiver is stored under the JMS message id with the
        // session timeout so that deleteMessage or renewSession can find it by the same id.
        SubscriptionInfoManager.addReceiver(messageId, messageReceiver,
            messageQueueConfig.getSessionTimeoutSeconds());
      } else {
        // With no message, the transaction is committed here because no receiver is stored to
        // commit it later.
        messageReceiver.commitTransaction();
        LOGGER.debug("No available message for {}", subscriptionInfo);
      }
    } catch (Exception e) {
      LOGGER.warn("Get message for {} failed", subscriptionInfo, e);
      throw new GetMessageFailedException(topicName, scalingGroupName, e);
    }

    return message;
  }

  /**
   * Commit transaction for a subscription which removes the message from the queue.
   */
  @Override
  public void deleteMessage(Subscription subscription, String messageId) {
    // Checked before subscription validation and thrown as IllegalArgumentException, so it is not
    // wrapped in DeleteMessageFailedException.
    if (StringUtils.isBlank(messageId)) {
      throw new IllegalArgumentException("deleteMessage: 'messageId' should not be blank");
    }

    validateSubscription(subscription);
    String subscriptionInfo = getSubscriptionInfo(subscription);
    LOGGER.info("Delete message with {}", subscriptionInfo);

    try {
      // The message id must be one that getMessage returned, since the receiver holding the open
      // transaction is looked up by that id.
      SubscriptionInfoManager.commitTransaction(messageId);
      LOGGER.info("Successfully deleted message with {}", subscriptionInfo);
    } catch (Exception e) {
      LOGGER.warn("Failed to delete message with {}", subscriptionInfo, e);
      throw new DeleteMessageFailedException(
          subscription.getTopic(),
          subscription.getScalingGroup().getName(),
          messageId,
          e);
    }
  }

  /**
   * Renew the session timeout for a received message.
   */
  @Override
  public void renewSession(SessionTimeout sessionTimeout) {
    if (sessionTimeout == null) {
      throw new InvalidParameterException("Parameter 'sessionTimeout' is null");
    }

    // The session timeout's queue name is checked as the scaling group name.
    m_subscriberValidator.verifyScalingGroupIsRegistered(
        sessionTimeout.getTopicName(),
        new ScalingGroup(sessionTimeout.getQueueName()));

    try {
      // For example, a request for 60 seconds on a message already in flight for 120 seconds gives
      // a total of 180, which is checked against the limit before anything is renewed.
      int totalTimeMessageInFlight =
          sessionTimeout.getSessionTimeout() +
          SubscriptionInfoManager.getTotalTimeMessageInFlight(sessionTimeout.getMessageId());
      m_subscriberValidator.validateTotalSessionTimeoutLimit(
          sessionTimeout.getTopicName(),
          sessionTimeout.getQueueName(),
          totalTimeMessageInFlight);
      // Reached only if the limit check returns normally; if it throws, the session stays as it
      // was and the catch wraps the failure.
      SubscriptionInfoManager.renewSession(sessionTimeout);
      LOGGER.debug("Session timeout has been changed for message {}", sessionTimeout.toString());
    } catch (Exception e) {
      LOGGER.error("Failed to change session timeout for message {}", sessionTimeout.toString());
      throw new RenewSessionTimeoutFailedException(
          sessionTimeout.getTopicName(),
          sessionTimeout.getQueueName(),
          sessionTimeout.getMessageId(),
          sessionTimeout.getSessionTimeout(),
          e);
    }
  }

  /**
   * Create a subscription descriptive string. This string is used in error messages and logging.
   */
  private String getSubscriptionInfo(Subscription subscription) {
    // Produces text such as "topic: orders scalingGroup: billing" from the subscription's raw
    // topic and scaling group name.
    return new StringBuilder()
        .append("topic: ").append(subscription.getTopic())
        .append(" ")
        .append("scalingGroup: ").append(subscription.getScalingGroup().getName()).toString();
  }
}
