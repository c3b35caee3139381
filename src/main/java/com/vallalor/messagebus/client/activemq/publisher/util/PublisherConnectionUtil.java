/*
 * Creates and releases the JMS objects used for one publish. The connection comes from the shared
 * pool, the session is built on that connection, and the producer is built on the session for the
 * topic, so callers must request them in that order. Callers then pass all three to close in a
 * finally block. Each getter logs a failure and rethrows the same exception, so the caller decides
 * how to wrap it.
 */
package com.vallalor.messagebus.client.activemq.publisher.util;

import com.vallalor.messagebus.client.activemq.publisher.connection.PublisherConnectionFactory;
import com.vallalor.messagebus.client.activemq.shared.activemq.ActiveMQValidationUtil;
import com.vallalor.messagebus.client.activemq.shared.util.ActiveMqUtil;

import java.util.Objects;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublisherConnectionUtil {
  private static final Logger LOGGER = LoggerFactory.getLogger(PublisherConnectionUtil.class);

  public static Connection getConnection() throws JMSException {
    Connection connection;
    try {
      connection = PublisherConnectionFactory.getInstance().getConnection();
    } catch (Exception e) {
      LOGGER.error("Unable to establish connection with ActiveMQ", e);
      // Rethrowing the caught Exception still fits the throws JMSException clause because the try
      // body can only raise JMSException or unchecked exceptions.
      throw e;
    }
    return connection;
  }

  public static Session getSession(Connection connection) throws JMSException {
    Session session;
    try {
      Objects.requireNonNull(connection, "Parameter 'connection' cannot be null");
      // Non-transacted, so each producer.send takes effect without a commit call.
      session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    } catch (Exception e) {
      LOGGER.error("Unable to create session for the connection provided", e);
      throw e;
    }
    return session;
  }

  public static MessageProducer getProducer(String topicName, Session session) throws JMSException {
    MessageProducer producer;
    try {
      Objects.requireNonNull(session, "Parameter 'session' cannot be null");
      // Checked again here so that direct callers are covered too: a blank name, or one containing
      // '*' or '>', raises InvalidParameterException, which is logged and rethrown.
      ActiveMQValidationUtil.validateTopicName(topicName);
      // The JMS topic is created from the prefixed name returned by ActiveMqUtil, not from the raw
      // topic name.
      String virtualTopicName = ActiveMqUtil.withVirtualTopicPrefix(topicName);
      Destination dest = session.createTopic(virtualTopicName);
      producer = session.createProducer(dest);
      // PERSISTENT delivery makes the broker keep messages across a restart until their
      // time-to-live expires.
      producer.setDeliveryMode(DeliveryMode.PERSISTENT);
    } catch (Exception e) {
      LOGGER.error("Unable to create producer for session provided", e);
      throw e;
    }

    return producer;
  }

  /**
   * Close the resources used in the publish API - MessageProducer, Session and Connection
   *
   * @param connection Connection to be closed
   * @param session Session to be closed
   * @param messageProducer MessageProducer to be closed
   */
  public static void close(
      Connection connection, Session session, MessageProducer messageProducer) {
    // close the messageProducer
    if (messageProducer != null) {
      // Objects are closed in reverse creation order: producer, then session, then connection.
      // Each close has its own try, so one failure still lets the rest close, and errors are only
      // logged, never thrown.
      try {
        messageProducer.close();
      } catch (Exception e) {
        LOGGER.error("Error closing messageProducer", e);
      }
    }
    // close the session
    if (session != null) {
      try {
        session.close();
      } catch (Exception e) {
        LOGGER.error("Error closing session", e);
      }
    }
    // close the connection
    if (connection != null) {
      try {
        connection.close();
      } catch (Exception e) {
        LOGGER.error("Error closing connection", e);
      }
    }
  }
}
