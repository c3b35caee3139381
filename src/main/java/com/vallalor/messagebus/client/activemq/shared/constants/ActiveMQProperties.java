/*
 * Holds constant configuration keys and connection-string parts for the ActiveMQ client.
 */
package com.vallalor.messagebus.client.activemq.shared.constants;

public final class ActiveMQProperties {

  // Static variables related to connection string
  public static final String CONNECTION_PREFIX = "failover:";
  /**
   * updateURIsSupported=false tells the failover transport to ignore broker-sent changes to its
   * broker list.
   */
  public static final String CONNECTION_SUFFIX = "?updateURIsSupported=false";

  // ActiveMQ publish timeout config parameter
  public static final String PUBLISH_TIMEOUT_KEY = "activemqserver.publish.timeoutMilliseconds";
  public static final String PUBLISH_TIMEOUT_OPTION_NAME = "timeout";
  /**
   * 30,000 ms, which is 30 seconds.
   */
  public static final int PUBLISH_TIMEOUT_DEFAULT_IN_MILLISECONDS = 30_000;

  // ActiveMQ connectionUri config parameter
  public static final String CONNECTION_URI_KEY = "activemq.connectionUri";

  /**
   * These are only configuration key names; the keystore and truststore paths and passwords are
   * read from configuration under them.
   */
  public static final String SSL_KEYSTORE_PATH_KEY = "activemq.client.ssl.keystore.file";
  public static final String SSL_KEYSTORE_PASSWORD_KEY = "activemq.client.ssl.keystore.password";
  public static final String SSL_TRUSTSTORE_PATH_KEY = "activemq.client.ssl.truststore.file";
  public static final String SSL_TRUSTSTORE_PASSWORD_KEY = "activemq.client.ssl.truststore.password";
}
