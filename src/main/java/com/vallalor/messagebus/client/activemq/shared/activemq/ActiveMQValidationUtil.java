package com.vallalor.messagebus.client.activemq.shared.activemq;

import java.security.InvalidParameterException;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class ActiveMQValidationUtil {

  /**
   * Rejects names containing '*' or '>', the ActiveMQ wildcard characters, and the empty string.
   */
  public static final String DESTINATION_NAME_REGEX = "^[^*>]+$";

  /**
   * 86400 / 2 = 43200 seconds, i.e. 12 hours.
   */
  private static final int MAX_MESSAGE_SESSION_TIMEOUT_SECONDS = 86400 / 2;
  private static final int MIN_MESSAGE_SESSION_TIMEOUT_SECONDS = 0;

  /**
   * Validates queueName is not null or empty.
   *
   * @param queueName name of the queue
   */
  public static void validateQueueName(String queueName) {
    // A null name throws NullPointerException here, unlike validateTopicName, where null gets
    // InvalidParameterException.
    Objects.requireNonNull(queueName, "Queue name is null");

    // Rejects whitespace-only names. Names with leading or trailing spaces still pass.
    if (StringUtils.isBlank(queueName)) {
      throw new InvalidParameterException("Parameter 'queueName' is null or empty");
    }

    if (!queueName.matches(DESTINATION_NAME_REGEX)) {
      throw new InvalidParameterException("Parameter 'queueName' has invalid chars: " + queueName);
    }
  }

  /**
   * Validates waitTimeSeconds is non-negative.
   *
   * @param waitTimeSeconds max seconds to wait for a message to be available
   */
  public static void validateWaitTime(int waitTimeSeconds) {
    // Zero is accepted.
    if (waitTimeSeconds < 0) {
      throw new InvalidParameterException(
          "Parameter 'waitTimeSeconds' is non-positive: " + waitTimeSeconds);
    }
  }

  /**
   * Validates messageSessionTimeoutInSeconds is bounded by min and max values acceptable.
   *
   * @param messageSessionTimeoutInSeconds max timeout for a session
   */
  public static void validateMessageSessionTimeout(int messageSessionTimeoutInSeconds) {
    // Both bounds are inclusive: 0 and 43200 pass, while -1 and 43201 fail.
    if (messageSessionTimeoutInSeconds < MIN_MESSAGE_SESSION_TIMEOUT_SECONDS
        || messageSessionTimeoutInSeconds > MAX_MESSAGE_SESSION_TIMEOUT_SECONDS) {
      throw new InvalidParameterException(
          "Parameter 'messageSessionTimeoutInSeconds' is invalid: "
              + messageSessionTimeoutInSeconds);
    }
  }

  /**
   * Validates maxRetryCount is bounded by min value -1. The value -1 signifies no limit.
   *
   * @param maxRetryCount max retry count
   */
  public static void validateMaxRetryCount(int maxRetryCount) {
    // -1 means no limit. 0 is accepted.
    if (maxRetryCount < -1) {
      throw new InvalidParameterException("Parameter 'maxRetryCount' is invalid: " + maxRetryCount);
    }
  }

  /**
   * Validates messageRetentionPeriodInMilliseconds is non-negative.
   *
   * @param messageRetentionPeriodInMilliseconds message retention period in milliseconds
   */
  public static void validateMessageRetentionPeriod(long messageRetentionPeriodInMilliseconds) {
    // Zero is accepted.
    if (messageRetentionPeriodInMilliseconds < 0) {
      throw new InvalidParameterException(
          "Parameter 'messageRetentionPeriodInMilliseconds' is invalid: "
              + messageRetentionPeriodInMilliseconds);
    }
  }

  /**
   * Validates the topic name is not blank and has no invalid chars.
   *
   * @param topicName topic name
   */
  public static void validateTopicName(String topicName) {
    // isBlank also covers null, so null gets InvalidParameterException rather than
    // NullPointerException.
    if (StringUtils.isBlank(topicName)) {
      throw new InvalidParameterException("Topic name is blank");
    }
    if (!topicName.matches(DESTINATION_NAME_REGEX)) {
      throw new InvalidParameterException("Parameter 'topicName' has invalid chars: " + topicName);
    }
  }
}
