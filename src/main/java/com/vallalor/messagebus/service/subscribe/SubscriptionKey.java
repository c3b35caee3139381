package com.vallalor.messagebus.service.subscribe;

import org.apache.commons.lang3.StringUtils;

/**
 * A subscription key object used for sub-status map. it consists of topicName
 * and scalingGroupName in order to distinctly identify each subscribe request
 * uniquely.
 */
public class SubscriptionKey {
  private String m_topicName;
  private String m_scalingGroupName;

  /**
   * Constructor for subscription key object.
   *
   * @param topicName to be used to create subscription key object.
   * @param scalingGroupName to be used to create subscription key object.
   */
  public SubscriptionKey(String topicName, String scalingGroupName) {
    // isBlank rejects null, empty and whitespace-only names. The fields are therefore never null,
    // and equals and hashCode need no null checks.
    if (StringUtils.isBlank(topicName) || StringUtils.isBlank(scalingGroupName)) {
      throw new IllegalArgumentException(
          "SubscriptionKey: topic and scaling group must be non-blank");
    }
    // Stored as given, neither lowercased nor trimmed.
    m_topicName = topicName;
    m_scalingGroupName = scalingGroupName;
  }

  public final String getTopicName() {
    return m_topicName;
  }

  public final String getScalingGroupName() {
    return m_scalingGroupName;
  }

  /**
   * Overridden to check fields of Subscription key.
   *
   * @param obj of type object to be compared.
   *
   * @return true if objects are equal , otherwise false.
   */
  @Override
  public boolean equals(Object obj) {

    if (obj == this) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a
    // SubscriptionKey.
    if (obj == null || obj.getClass() != this.getClass()) {
      return false;
    }

    SubscriptionKey subscriptionKey = (SubscriptionKey) obj;

    //For subscriptions, the strings are case-insensitive.
    return m_topicName.equalsIgnoreCase(subscriptionKey.getTopicName())
        && m_scalingGroupName
          .equalsIgnoreCase(subscriptionKey.getScalingGroupName());
  }

  /**
   * Overridden for hashCode.
   *
   * @return hashResult
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + caseInsensitiveHash(m_topicName);
    result = prime * result + caseInsensitiveHash(m_scalingGroupName);
    return result;
  }

  private static int caseInsensitiveHash(String value) {
    int hash = 0;
    for (int i = 0; i < value.length(); i++) {
      hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
    }
    return hash;
  }
}
