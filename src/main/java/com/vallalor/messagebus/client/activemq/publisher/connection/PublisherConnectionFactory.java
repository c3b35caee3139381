/*
 * Provides one process-wide pooled source of JMS connections, built on the connection factory that
 * ConnectionUtil supplies. The pool is created when this class is first loaded. Callers reach it
 * only through getInstance, which returns the same eagerly built instance every time.
 */
package com.vallalor.messagebus.client.activemq.publisher.connection;

import com.vallalor.messagebus.client.activemq.shared.util.ConnectionUtil;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.pool.PooledConnectionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PublisherConnectionFactory {

  private static final Logger LOGGER = LoggerFactory.getLogger(PublisherConnectionFactory.class);

  private static final PublisherConnectionFactory INSTANCE = new PublisherConnectionFactory();

  /**
   * Built once during class loading, so it wraps whatever ConnectionUtil.getConnectionFactory
   * returns at that moment; a later replacement of that factory is not seen by the pool.
   */
  private static final PooledConnectionFactory POOLED_CONNECTION_FACTORY =
      new PooledConnectionFactory(ConnectionUtil.getConnectionFactory());

  private PublisherConnectionFactory() {
    LOGGER.info("Instance of PublisherConnectionFactory Created");
  }

  public static PublisherConnectionFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Each call hands out a pooled connection; closing it, as PublisherConnectionUtil.close does,
   * gives it back to the pool.
   */
  public Connection getConnection() throws JMSException {
    return POOLED_CONNECTION_FACTORY.createConnection();
  }
}
