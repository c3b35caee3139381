package com.vallalor.messagebus.service.subscribe;

/**
 * Subscription model class.
 */
public class Subscription {
  /**
   * Used by the three-argument constructor.
   */
  private static final int DEFAULT_LISTENER_COUNT = 1;

  private final String m_topicName;
  private final String m_scalingGroupName;
  private final String m_serviceName;
  private final int m_listeners;


  /**
   * Instantiates a new subscription.
   *
   * @param topicName the topic
   * @param scalingGroupName the scaling group
   * @param serviceName the service name of the handler to notify
   * @param listeners the number of listeners for the subscription
   */
  public Subscription(
      final String topicName,
      final String scalingGroupName,
      final String serviceName,
      final int listeners) {
    // All three names are lowercased and trimmed, so input differing only in case or padding gives
    // the same values. A null name throws NullPointerException here.
    m_topicName = topicName.toLowerCase().trim();
    m_scalingGroupName = scalingGroupName.toLowerCase().trim();
    m_serviceName = serviceName.toLowerCase().trim();
    // The count is stored as given. Zero or negative values are not rejected here.
    m_listeners = listeners;
  }


  /**
   * Instantiates a new subscription with 1 listener.
   *
   * @param topicName the topic
   * @param scalingGroupName the scaling group
   * @param serviceName the service name of the handler to notify
   */
  public Subscription(
      final String topicName,
      final String scalingGroupName,
      final String serviceName) {
    this(topicName, scalingGroupName, serviceName, DEFAULT_LISTENER_COUNT);
  }


  /**
   * Gets the topic name.
   *
   * @return the name of the topic
   */
  public final String getTopicName() {
    return m_topicName;
  }


  /**
   * Gets the scaling group name.
   *
   * @return the name of the scaling group
   */
  public final String getScalingGroupName() {
    return m_scalingGroupName;
  }


  /**
   * Gets the service name of the handler to notify.
   *
   * @return the service name of the handler to notify
   */
  public final String getServiceName() {
    return m_serviceName;
  }


  /**
   * Gets the number of listeners for the subscription.
   *
   * @return the number of listeners for the subscription
   */
  public final int getListeners() {
    return m_listeners;
  }

}
