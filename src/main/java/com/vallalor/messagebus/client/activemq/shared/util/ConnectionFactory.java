package com.vallalor.messagebus.client.activemq.shared.util;

import com.google.common.annotations.VisibleForTesting;

import java.security.InvalidParameterException;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory class providing a connection to the ActiveMQ broker. All sessions
 * created by this class are transacted.
 */
public final class ConnectionFactory {
  private static final boolean TRANSACTION_MODE_ENABLED = true;
  private static final int SESSION_ACK_MODE_NA = -1;
  private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionFactory.class);
  /**
   * Connections are shared by every caller using the same topic and scaling group key. Entries are
   * only dropped by clearConnectionMap.
   */
  private static final ConcurrentHashMap<String, Connection> CONNECTION_MAP = new ConcurrentHashMap<>();

  private ConnectionFactory() {
  }

  /**
   * Retrieves a connection from the connection map, or creates a new one and adds it
   * to the map.
   *
   * @param topicName topic for which to retrieve a connection.
   * @param scalingGroup scalingGroup for which to retrieve a connection.
   * @param maxRedeliveryCount Maximum redelivery before the message is considered to be a poison pill.
   * @return ActiveMQ connection.
   * @throws JMSException if the connection creation fails.
   */
  public static Connection getOrCreateConnection(String topicName, String scalingGroup, int maxRedeliveryCount,
      int maxQueuePrefetch) throws JMSException {
    // Topic or group names that are empty or only whitespace are rejected here, before any
    // connection is looked up.
    String connectionKey = getConnectionMapKey(topicName, scalingGroup);
    if (!CONNECTION_MAP.containsKey(connectionKey)) {
      LOGGER.debug("Creating a connection for topic: {}, scalingGroup {}",
          topicName,
          scalingGroup);
      // maxRedeliveryCount and maxQueuePrefetch only take effect when the connection is first
      // created. Later calls with the same key get the existing connection and their values are
      // ignored.
      Connection newConnection = ConnectionUtil.createConnection(maxRedeliveryCount, maxQueuePrefetch);
      if (CONNECTION_MAP.putIfAbsent(connectionKey, newConnection) != null) {
        newConnection.close();
      }
    }

    return CONNECTION_MAP.get(connectionKey);
  }

  /**
   * Creates a broker specific session to receive messages from.
   *
   * @param connection ActiveMQ connection.
   * @return A broker specific session
   */
  public static Session createSession(Connection connection) {
    if (connection == null) {
      throw new InvalidParameterException("Parameter 'connection' cannot be null to create a session");
    }

    try {
      // JMS ignores the acknowledge mode when a session is transacted, so this value has no
      // effect. Messages are settled by commit or rollback.
      return connection.createSession(TRANSACTION_MODE_ENABLED, SESSION_ACK_MODE_NA);
    } catch (Exception ex) {
      // The checked JMSException is wrapped so that callers need not declare it.
      throw new RuntimeException("Unable to create a session", ex);
    }
  }

  /**
   * Generate the map key for the connection utilizing the topic name and scaling group.
   *
   * @param topicName Message topic name.
   * @param scalingGroupName Scaling group of the subscribed topic.
   * @return Connection map key.
   */
  private static String getConnectionMapKey(String topicName, String scalingGroupName) {
    if (StringUtils.isEmpty(topicName.trim())) {
      throw new InvalidParameterException("Parameter 'topicName' cannot be empty");
    }

    if (StringUtils.isEmpty(scalingGroupName.trim())) {
      throw new InvalidParameterException("Parameter 'scalingGroupName' cannot be empty");
    }

    // For example, "orders" and "g1" give the key "orders-g1".
    return topicName + "-" + scalingGroupName;
  }

  @VisibleForTesting
  static ConcurrentHashMap<String, Connection> getConnectionMap() {
    return CONNECTION_MAP;
  }

  /**
   * Clearing only forgets the entries. It does not close the connections they held.
   */
  @VisibleForTesting
  static void clearConnectionMap() {
    CONNECTION_MAP.clear();
  }
}
