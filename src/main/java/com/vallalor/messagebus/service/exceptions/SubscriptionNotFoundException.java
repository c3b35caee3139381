package com.vallalor.messagebus.service.exceptions;

/**
 * Thrown when a subscription for a topic and scaling group is not found.
 *
 */
public class SubscriptionNotFoundException extends RuntimeException {
  private final String m_topic;
  private final String m_scalingGroup;

  /**
   * Constructor with arguments.
   *
   * @param topic The topic field of the subscription.
   * @param scalingGroup The scaling group field of the subscription.
   */
  public SubscriptionNotFoundException(final String topic, final String scalingGroup) {
    // The topic and scaling group are also stored in fields, because getMessage builds its own
    // text from them.
    super(String.format("Undefined subscription for topic '%s', scaling group '%s'",topic, scalingGroup));

    m_topic = topic;
    m_scalingGroup = scalingGroup;
  }

  /**
   * Getters.
   */
  public String getTopic() {
    return m_topic;
  }

  public String getScalingGroup() {
    return m_scalingGroup;
  }

  /**
   * Returns the exception message.
   *
   * @return the exception message.
   */
  @Override
  public String getMessage() {
    // Always built from the stored fields. For example, topic "orders" and group "g1" give
    // "Subscription to topic 'orders' in scaling group 'g1' not found". A null field prints as
    // "null".
    return String.format(
        "Subscription to topic '%s' in scaling group '%s' not found", m_topic, m_scalingGroup);
  }
}
