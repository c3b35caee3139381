/*
 * Turns a topic's configured message retention, given in minutes, into milliseconds for use as the
 * JMS time-to-live. The topic's publisher configuration is looked up on every call, not when the
 * object is constructed.
 */
package com.vallalor.messagebus.client.activemq.publisher.util;

import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.config.IConfiguration;
import com.vallalor.messagebus.config.PublisherConfiguration;

import java.util.concurrent.TimeUnit;

public class MessageTopicConfig {
  private final IConfiguration m_configuration;
  private final Message m_message;

  public MessageTopicConfig(IConfiguration configuration, Message message) {
    m_configuration = configuration;
    m_message = message;
  }

  public long getMessageRetentionPeriodInMilliseconds() {
    PublisherConfiguration publisherConfiguration =
        m_configuration.getPublisherConfiguration(m_message.getTopic());
    // For example, 60 minutes becomes 3,600,000 ms; TimeUnit.toMillis saturates instead of
    // overflowing, and a negative value stays negative so the caller's non-negative check can
    // reject it.
    return TimeUnit.MINUTES.toMillis(
        publisherConfiguration.getMessageRetentionTimeInMinutes());
  }
}
