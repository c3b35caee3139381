package com.vallalor.messagebus.client.activemq.shared.util;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.activemq.shared.constants.ActiveMQProperties;
import com.vallalor.messagebus.config.IConfiguration;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ActiveMQPrefetchPolicy;
import org.apache.activemq.ActiveMQSslConnectionFactory;
import org.apache.activemq.RedeliveryPolicy;

/**
 * Factory class providing a connection to the ActiveMQ broker, IConfiguration class must be
 * configured prior to creating a connection or a connection factory instance.
 */
public final class ConnectionUtil {
  /**
   * Full failover URI built by initializeConnection; needSslConnection reads it, so it must be set
   * before getConnectionFactory is called.
   */
  private static String s_connectionUri;

  private static final String SSL_CONNECTION_IDENTIFIER = "ssl://";
  /**
   * The four SSL fields are read only on the SSL branch of getConnectionFactory, and the username
   * and password only on the plain branch.
   */
  private static String s_sslKeyStore;
  private static String s_sslKeyStorePassword;
  private static String s_sslTrustStore;
  private static String s_sslTrustStorePassword;
  private static String s_username;
  private static String s_password;

  private ConnectionUtil() {
  }

  /**
   * Each call overwrites every static field, so the most recent configuration is the one later
   * connections use.
   */
  public static void initializeConnection(IConfiguration configuration) {
    s_sslKeyStore = configuration.getGlobalConfiguration().getPlatformProperties().get("activemq.client.ssl.keystore.file");
    s_sslKeyStorePassword = configuration.getGlobalConfiguration().getPlatformProperties().get("activemq.client.ssl.keystore.password");
    s_sslTrustStore = configuration.getGlobalConfiguration().getPlatformProperties().get("activemq.client.ssl.truststore.file");
    s_sslTrustStorePassword = configuration.getGlobalConfiguration().getPlatformProperties().get("activemq.client.ssl.truststore.password");
    s_username = configuration.getGlobalConfiguration().getPlatformProperties().get("activemq.client.username");
    s_password = configuration.getGlobalConfiguration().getPlatformProperties().get("activemq.client.password");
    // Falls back to ActiveMQProperties.PUBLISH_TIMEOUT_DEFAULT_IN_MILLISECONDS when the property
    // is absent; the value is appended as text without parsing.
    String publishTimeoutOptionValue =
        configuration.getGlobalConfiguration().getPlatformProperties().getOrDefault("activemqserver.publish.timeoutMilliseconds", String.valueOf(ActiveMQProperties.PUBLISH_TIMEOUT_DEFAULT_IN_MILLISECONDS));
    s_connectionUri ="failover:("
        + configuration.getGlobalConfiguration().getPlatformProperties().get("activemq.connectionUri")
        + ")"
        + "?updateURIsSupported=false"
        + addSuffix("timeout", publishTimeoutOptionValue);
  }

  /**
   * Creates an ActiveMQ connection for the configured broker.
   *
   * @param maxRedeliveryCount Maximum redelivery before the message is considered to be a poison pill.
   * @return ActiveMQ connection
   * @throws JMSException if the connection creation fails
   */
  public static Connection createConnection(int maxRedeliveryCount, int maxQueuePrefetch) throws JMSException {
    // New policy objects and a new factory are made on every call, so one caller's redelivery and
    // prefetch values never carry over to another connection.
    RedeliveryPolicy redeliveryPolicy = new RedeliveryPolicy();
    redeliveryPolicy.setMaximumRedeliveries(maxRedeliveryCount);
    ActiveMQPrefetchPolicy prefetchPolicy = new ActiveMQPrefetchPolicy();
    prefetchPolicy.setQueuePrefetch(maxQueuePrefetch);
    ActiveMQConnectionFactory connectionFactory = getConnectionFactory();
    connectionFactory.setRedeliveryPolicy(redeliveryPolicy);
    connectionFactory.setPrefetchPolicy(prefetchPolicy);

    // The connection is returned unstarted; under JMS, consumers on it receive nothing until the
    // caller calls start().
    return connectionFactory.createConnection();
  }

  /**
   * Creates an ActiveMQConnectionFactory for establishing connections to the broker.
   *
   * @return ActiveMQConnectionFactory for establishing new connections to the broker.
   */
  public static ActiveMQConnectionFactory getConnectionFactory() {
    if (needSslConnection()) {
      try {
        ActiveMQSslConnectionFactory connectionFactory = new ActiveMQSslConnectionFactory(s_connectionUri);
        connectionFactory.setKeyStore(s_sslKeyStore);
        connectionFactory.setKeyStorePassword(s_sslKeyStorePassword);
        connectionFactory.setTrustStore(s_sslTrustStore);
        connectionFactory.setTrustStorePassword(s_sslTrustStorePassword);
        return connectionFactory;
      } catch (Exception e) {
        // Wraps the checked exceptions thrown by the SSL setters so that this method declares no
        // checked exceptions.
        throw new RuntimeException("Unable to setup SSL connection", e);
      }
    }
    return new ActiveMQConnectionFactory(s_username, s_password, s_connectionUri);
  }

  private static boolean needSslConnection() {
    return s_connectionUri.contains(SSL_CONNECTION_IDENTIFIER);
  }

  @VisibleForTesting
  static String addSuffix(String configKey, String configValue) {
    // Always starts with "&" because the URI already carries "?updateURIsSupported=false";
    // addSuffix("timeout", "3000") yields "&timeout=3000".
    return "&" + configKey + "=" + configValue;
  }
}
