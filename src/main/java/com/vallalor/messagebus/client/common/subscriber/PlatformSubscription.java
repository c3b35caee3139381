package com.vallalor.messagebus.client.common.subscriber;

import com.vallalor.messagebus.client.common.utils.ResourceUtil;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.config.IConfiguration;

/**
 * This class wraps the Subscriber's subscription class, exposing canonical topic and scaling group
 * names.
 */
public class PlatformSubscription {

  private final IConfiguration m_configuration;

  private final Subscription m_subscription;

  /** Creates a new instance wrapping the given subscription. */
  public PlatformSubscription(IConfiguration configuration, Subscription subscription) {
    m_configuration = configuration;
    m_subscription = subscription;
  }

  /** Returns topic name of this subscription */
  public String getTopicName() {
    String topicName = m_subscription.getTopic();
    // The prefix is applied on each call and not cached; a blank topic throws
    // InvalidParameterException.
    return ResourceUtil.getCanonicalName(m_configuration, topicName);
  }

  /** Returns the name of the scaling group of this subscription */
  public String getScalingGroupName() {
    // A subscription whose scaling group is null throws NullPointerException here, before
    // canonicalization.
    String scalingGroupName = m_subscription.getScalingGroup().getName();
    return ResourceUtil.getCanonicalName(m_configuration, scalingGroupName);
  }

  /** Returns the subscriber of this subscription */
  public ISubscriber getSubscriber() {
    return m_subscription.getSubscriber();
  }
}
