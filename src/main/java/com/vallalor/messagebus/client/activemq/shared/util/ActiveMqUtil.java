package com.vallalor.messagebus.client.activemq.shared.util;

import java.security.InvalidParameterException;

import org.apache.commons.lang3.StringUtils;

public class ActiveMqUtil {
  static final String SEPARATOR = ".";
  static final String VIRTUAL_TOPIC_PREFIX = "VirtualTopic";
  static final String CONSUMER_PREFIX = "Consumer";

  /**
   * Blank input (null, empty or only whitespace) throws instead of producing a bare prefix. For
   * example, "orders" becomes "VirtualTopic.orders".
   */
  public static String withVirtualTopicPrefix(String anyString) {
    if (StringUtils.isBlank(anyString)) {
      throw new InvalidParameterException("String provided is blank");
    }
    return VIRTUAL_TOPIC_PREFIX + SEPARATOR + anyString;
  }

  static String withConsumerPrefix(String anyString) {
    if (StringUtils.isBlank(anyString)) {
      throw new InvalidParameterException("String provided is blank");
    }
    return CONSUMER_PREFIX + SEPARATOR + anyString;
  }

  /**
   * Obtain ActiveMq consumer name from a virtual topic name.
   *
   * @param virtualTopicName Name of the virtual topic
   * @param scalingGroupName Name of the scaling group for the consumer
   * @return Consumer name
   */
  public static String getConsumerNameFromVirtualTopic(String virtualTopicName,
      String scalingGroupName) {
    if (StringUtils.isBlank(virtualTopicName)) {
      throw new InvalidParameterException("Parameter 'virtualTopicName' is blank");
    }
    if (StringUtils.isBlank(scalingGroupName)) {
      throw new InvalidParameterException("Parameter 'scalingGroup' is blank");
    }
    // The scaling group comes before the topic name. For example, "VirtualTopic.orders" with group
    // "g1" gives "Consumer.g1.VirtualTopic.orders".
    return withConsumerPrefix(scalingGroupName) + SEPARATOR + virtualTopicName;
  }
}
