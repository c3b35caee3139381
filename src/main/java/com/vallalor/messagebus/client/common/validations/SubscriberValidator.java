/*
 * Validates subscriber input in two tiers: static shape checks (non-null subscription, topic name
 * through the inherited validateTopicName, non-blank scaling group name) and instance checks
 * against the configuration and resource registry held by CommonValidator.
 * verifySubscriptionIsRegistered runs the shape checks first, then topic registration, then
 * scaling-group registration, so registry lookups only receive names that passed validation. Both
 * verifyScalingGroupIsRegistered overloads end in scalingGroupRegistrationCheck, which skips the
 * registry in development mode. Session timeouts are bounded separately by a per-topic, per-group
 * maximum.
 */
package com.vallalor.messagebus.client.common.validations;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.subscriber.exceptions.UnregisteredScalingGroupException;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.config.IConfiguration;
import com.elverel.instrumentation.Instrumented;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Validations for subscriptions, scaling groups and their registrations.
 */
public class SubscriberValidator extends CommonValidator {
  private static final Logger LOGGER = LoggerFactory.getLogger(SubscriberValidator.class);

  /**
   * Both collaborators are passed to CommonValidator, which exposes them as m_configuration and
   * m_resourceRegistry for the instance checks below.
   */
  public SubscriberValidator(IConfiguration configuration, IResourceRegistry resourceRegistry) {
    super(configuration, resourceRegistry);
  }

  ////////////////////////////////////////////////////////////////////////////
  // Public
  ////////////////////////////////////////////////////////////////////////////

  @Instrumented("messagebus.subscriberValidator.validateSubscription")
  public static void validateSubscription(Subscription subscription) {
    // Static, so it needs no validator instance; the topic is checked before the scaling group, so
    // a bad topic is reported first.
    if (subscription == null) {
      throw new IllegalArgumentException("Parameter 'subscription' is null");
    }

    // Validate the topic and scalingGroup.
    validateTopicName(subscription.getTopic());
    validateScalingGroup(subscription.getScalingGroup());
  }

  @Instrumented("messagebus.subscriberValidator.validateScalingGroup")
  private static void validateScalingGroup(ScalingGroup scalingGroup) {
    if (scalingGroup == null) {
      throw new IllegalArgumentException("Parameter 'scalingGroup' is null");
    }

    String name = scalingGroup.getName();
    // Null, empty and whitespace-only names all fail isBlank, so a name like "   " is rejected.
    if (StringUtils.isBlank(name)) {
      throw new IllegalArgumentException("ScalingGroup name is blank");
    }
  }

  // Overloaded common method.
  @Instrumented("messagebus.subscriberValidator.verifyScalingGroupIsRegistered")
  public void verifyScalingGroupIsRegistered(String topicName, ScalingGroup scalingGroup) {
    // Validating the object first guarantees getName below is called on a non-null group and
    // returns a non-blank name.
    validateScalingGroup(scalingGroup);

    String scalingGroupName = scalingGroup.getName();

    scalingGroupRegistrationCheck(topicName, scalingGroupName);
  }

  // Overloaded common method.
  @Instrumented("messagebus.subscriberValidator.verifyScalingGroupIsRegistered")
  public void verifyScalingGroupIsRegistered(String topicName, String scalingGroupName) {
    // This overload checks the topic name itself before the registry lookup; the object overload
    // passes topicName through without that check.
    if (StringUtils.isBlank(topicName)) {
      throw new IllegalArgumentException("Parameter 'topicName' is empty or null");
    }

    if (StringUtils.isBlank(scalingGroupName)) {
      throw new IllegalArgumentException("Parameter 'scalingGroupName' is empty or null");
    }

    scalingGroupRegistrationCheck(topicName, scalingGroupName);
  }

  private void scalingGroupRegistrationCheck(String topicName, String scalingGroupName) {
    // In development mode every scaling group passes without a registry lookup, and only a debug
    // line is logged.
    if (m_configuration.getGlobalConfiguration().isDevelopmentModeEnabled()) {
      LOGGER.debug("Development mode enabled. Skip registration check for scaling group: " + scalingGroupName);
      return;
    }

    // The lookup is keyed by both topic and scaling group name; a false result becomes
    // UnregisteredScalingGroupException carrying both names.
    if (!m_resourceRegistry.isScalingGroupRegistered(topicName, scalingGroupName)) {
      throw new UnregisteredScalingGroupException(topicName, scalingGroupName);
    }

    LOGGER.debug("Scaling group '{}' is registered for topic '{}'", scalingGroupName, topicName);
  }

  @Instrumented("messagebus.subscriberValidator.verifySubscriptionIsRegistered")
  public void verifySubscriptionIsRegistered(Subscription subscription) {
    // Runs the shape checks first, which ensures scalingGroupObj is non-null when its name is read
    // for logging below.
    validateSubscription(subscription);

    String topicName = subscription.getTopic();
    ScalingGroup scalingGroupObj = subscription.getScalingGroup();

    LOGGER.trace("Verifying registration for topic: " + topicName);
    verifyTopicIsRegistered(topicName);

    LOGGER.trace("Verifying registration for scaling group: " + scalingGroupObj.getName());
    verifyScalingGroupIsRegistered(topicName, scalingGroupObj);
  }

  /**
  * Validating the total allowed session timeout against the currently defined total limit.
  * @param topicName
  * @param scalingGroupName
  * @param sessionTimeout
  */
  public void validateTotalSessionTimeoutLimit(String topicName, String scalingGroupName, int sessionTimeout) {
    // Accepted range is zero up to the configured limit inclusive; with a limit of 300, a value of
    // 300 passes and 301 throws.
    if (sessionTimeout < 0) {
      throw new IllegalArgumentException("Parameter 'sessionTimeout' is cannot be negative.");
    }

    // The limit is read from the subscriber configuration for this exact topic and scaling group
    // pair.
    int totalAllowedSessionTimeoutLimit =
        m_configuration.getSubscriberConfiguration(topicName, scalingGroupName).getMaxSessionTimeoutInSeconds();

    if (sessionTimeout > totalAllowedSessionTimeoutLimit) {
      throw new IllegalArgumentException(
          "Parameter 'sessionTimeout' surpasses total allowed limit. Total Limit (in seconds): " +
          totalAllowedSessionTimeoutLimit);
    }
  }
}
