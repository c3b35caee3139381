package com.vallalor.messagebus.client.activemq.publisher;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.activemq.publisher.util.MessageTopicConfig;
import com.vallalor.messagebus.client.activemq.publisher.util.PublisherConnectionUtil;
import com.vallalor.messagebus.client.activemq.publisher.util.PublisherUtil;
import com.vallalor.messagebus.client.activemq.shared.activemq.ActiveMQValidationUtil;
import com.vallalor.messagebus.client.activemq.shared.util.ConnectionUtil;
import com.vallalor.messagebus.client.common.publisher.PlatformMessage;
import com.vallalor.messagebus.client.common.validations.PublisherValidator;
import com.vallalor.messagebus.client.publisher.exceptions.PublishFailedException;
import com.vallalor.messagebus.client.publisher.interfaces.IMessageBusPublisherClient;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.config.IConfiguration;

import javax.annotation.PostConstruct;
import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Component;

/**
 * Prototype scope behind an interface proxy means each call through the injected proxy gets a
 * fresh instance. postConstruct therefore runs for every publish, not once per application.
 */
@Component
@Scope(
    value = ConfigurableBeanFactory.SCOPE_PROTOTYPE,
    proxyMode = ScopedProxyMode.INTERFACES)
public class ActiveMqPublisher implements IMessageBusPublisherClient {

  private static final Logger LOGGER = LoggerFactory.getLogger(ActiveMqPublisher.class);
  // Service configurations
  private final IConfiguration m_configuration;
  private final IResourceRegistry m_resourceRegistry;

  @Autowired
  public ActiveMqPublisher(IConfiguration configuration, IResourceRegistry resourceRegistry) {
    m_configuration = configuration;
    m_resourceRegistry = resourceRegistry;
  }

  /** Initializes connectionFactory. */
  @PostConstruct
  void postConstruct() {
    // Must run before PublisherConnectionFactory is first loaded. Its static pool captures the
    // connection factory once, at class initialization, and keeps that one afterwards.
    ConnectionUtil.initializeConnection(m_configuration);
  }

  /** Publish API with {@link Message} as parameter. */
  public void publish(Message message) {
    // Validation comes first so that a null message, an unregistered topic or an oversized payload
    // fails before any broker connection is opened.
    validateMessage(message);
    PlatformMessage platformMessage = new PlatformMessage(m_configuration, message);
    MessageTopicConfig messageTopicConfig = new MessageTopicConfig(m_configuration, message);
    doPublish(platformMessage, messageTopicConfig);
  }

  /**
   * This performs the publish by establishing a connection to ActiveMQ service and persists message
   * into the topic as a virtual topic.
   *
   * @param platformMessage message to be published to ActiveMQ
   * @param messageTopicConfig dynamic topic config
   */
  private void doPublish(PlatformMessage platformMessage, MessageTopicConfig messageTopicConfig) {
    // The topic name comes from PlatformMessage, while the retention period is looked up by the
    // Message's own topic in MessageTopicConfig.
    final String topicName = platformMessage.getTopicName();
    byte[] payload = platformMessage.getPayload();

    // These start as null so the finally block closes only the resources that were actually
    // created.
    Connection connection = null;
    Session session = null;
    MessageProducer producer = null;

    // Validate the topic name
    ActiveMQValidationUtil.validateTopicName(platformMessage.getTopicName());

    // Get the message retention period
    long messageRetentionPeriodInMilliseconds =
        messageTopicConfig.getMessageRetentionPeriodInMilliseconds();
    // Validate message retention period is non-negative
    ActiveMQValidationUtil.validateMessageRetentionPeriod(messageRetentionPeriodInMilliseconds);

    LOGGER.debug("Got retention period in milliseconds={}", messageRetentionPeriodInMilliseconds);

    // Validation failures above escape as InvalidParameterException. Anything thrown inside this
    // try is wrapped in PublishFailedException.
    try {
      connection = PublisherConnectionUtil.getConnection();
      session = PublisherConnectionUtil.getSession(connection);
      // After this, the TTL is set to the retention period. A retention of 0 passes validation,
      // and in JMS a TTL of 0 means the message never expires.
      producer = PublisherConnectionUtil.getProducer(topicName, session);
      // Set the time for the message to expire (TTL)
      producer.setTimeToLive(messageRetentionPeriodInMilliseconds);

      javax.jms.Message messagePayload = PublisherUtil.getMessagePayload(session, payload);
      producer.send(messagePayload);
      LOGGER.info(
          "Message published for topic={} with messageId={}",
          topicName,
          String.valueOf(messagePayload.getJMSMessageID()));

    } catch (Exception e) {
      throw new PublishFailedException(topicName, e);
    } finally {
      // Runs on both success and failure. Closing a pooled connection returns it to the pool.
      PublisherConnectionUtil.close(connection, session, producer);
      LOGGER.debug("Closed connection resources for topic={}", topicName);
    }
  }

  /**
   * Performs all the validations for the message.
   *
   * @param message message to be published to ActiveMQ
   */
  private void validateMessage(Message message) {
    // A new validator is built per call, so it sees the current configuration and registry.
    PublisherValidator publisherValidator = new PublisherValidator(m_configuration, m_resourceRegistry);
    /* Validation steps :
     * 1. Verify message object is not null.
     * 2. Verify that topic is present in resource registry.
     * 3. Verify that message payload size is within limits. */
    publisherValidator.validateMessageParam(message);
    // Only reached after validateMessageParam has rejected a null message, so getTopic() here
    // cannot hit a null message.
    publisherValidator.verifyTopicIsRegistered(message.getTopic());
    publisherValidator.verifyPayloadSizeDoesNotExceedLimit(
        message.getTopic(), message.getPayload());
  }
}
