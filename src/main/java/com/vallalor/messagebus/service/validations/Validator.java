package com.vallalor.messagebus.service.validations;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.common.validations.SubscriberValidator;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.config.IConfiguration;
import com.vallalor.messagebus.data.dto.MessageBusSubscriptionDto;
import com.vallalor.messagebus.service.config.ConfigFinder;
import com.vallalor.messagebus.service.exceptions.ListenerOutOfRangeException;
import com.vallalor.messagebus.service.exceptions.SubscriberConflictException;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Validation logic for the MessageBusService
 */
@Component
public class Validator {
    /**
     * The logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(Validator.class);

    /**
     * Parameter that limits the length of destination service name.
     */
    private static final int DESTINATION_SERVICE_NAME_LENGTH = 40;

    /**
     * Alphanumeric validation regex, including _ and -.
     */
    private static final String NAME_VALIDATION_REGEX = "^[a-zA-Z0-9_-]+$";

    /**
     * SubscriberValidator used to validate topic and scaling group name.
     */
    private SubscriberValidator m_subscriberValidator;

    /**
     * The configuration finder for retrieving max listener count.
     */
    private ConfigFinder m_configFinder;

    /**
     * Auto wired constructor.
     *
     * @param configFinder       the configuration finder
     * @param configuration      the config
     * @param resourceRegistry   the resource registry
     */
    @Autowired
    public Validator(final ConfigFinder configFinder,
                     final IConfiguration configuration,
                     final IResourceRegistry resourceRegistry) {
        m_configFinder = configFinder;
        m_subscriberValidator = new SubscriberValidator(configuration, resourceRegistry);
    }

    /**
     * Validate a new subscription for correctness and validity.
     *
     * @param subscription the subscription.
     * @throws NullPointerException          if the parameter 'subscription' is null
     * @throws SubscriberDataAssetsException if the topic name does not exist
     * @throws SubscriberDataAssetsException if the scaling group name does not exist for a given topic
     * @throws ListenerOutOfRangeException   if the listener count is less than 1 or more than max allowed
     * @throws IllegalArgumentException      if the destination service name is null, empty, or too long.
     * @throws IllegalArgumentException      if the destination service name has illegal characters.
     */
    public void validate(final MessageBusSubscriptionDto subscription) {
        Objects.requireNonNull(subscription, "Parameter 'subscription' cannot be null");
        String topicName = subscription.getTopicName();
        String scalingGroupName = subscription.getScalingGroupName();
        // The topic is checked before the scaling group because the group is looked up under that
        // topic.
        verifyTopicIsRegistered(topicName);
        verifyScalingGroupIsRegistered(topicName, scalingGroupName);
        String serviceName = subscription.getDestinationServiceName();
        // Name and listener-count checks run only when a destination service name is present; a
        // null name skips the listener-count range check as well.
        if (serviceName != null) {
            verifyDestinationServiceName(subscription.getDestinationServiceName());
            verifyListenerCountInRange(subscription.getListenerCount());
        }
        LOGGER.debug("Subscription is valid. Topic Name: {}, Scaling Group Name: {}", topicName, scalingGroupName);
    }

    /**
     * Verifies that a topic name is registered
     *
     * @param topicName the topic name
     * @throws SubscriberDataAssetsException if the topic name does not exist
     */
    private void verifyTopicIsRegistered(String topicName) {
        LOGGER.debug("Verifying if Topic Name {} is registered", topicName);
        m_subscriberValidator.verifyTopicIsRegistered(topicName);
        LOGGER.debug("Topic Name {} is valid and registered", topicName);
    }

    /**
     * Verifies that a scaling group name is a registered scaling group name
     *
     * @param topicName        the topic name
     * @param scalingGroupName the scaling group name
     * @throws SubscriberDataAssetsException if the scaling group name does not exist for a given topic
     */
    private void verifyScalingGroupIsRegistered(String topicName, String scalingGroupName) {
        LOGGER.debug("Verifying if Scaling Group Name {} is registered", scalingGroupName);
        // The bare name is wrapped in a ScalingGroup for the client-side validator.
        m_subscriberValidator.verifyScalingGroupIsRegistered(topicName, new ScalingGroup(scalingGroupName));
        LOGGER.debug("Scaling Group Name {} is valid and registered", scalingGroupName);
    }

    /**
     * Verifies the destination service name is valid, by non-null, non-empty, and length across specified bounds.
     *
     * @param destinationServiceName the destination service name
     * @throws IllegalArgumentException if the destination service name is null, empty, or too long.
     * @throws IllegalArgumentException if the destination service name has illegal characters.
     */
    private void verifyDestinationServiceName(String destinationServiceName) {
        LOGGER.debug("Verifying if Destination Service Name {} is valid", destinationServiceName);
        validateDestinationServiceName(destinationServiceName);
        LOGGER.debug("Destination Service Name {} is valid", destinationServiceName);
    }

    /**
     * Validates the destination service name: non-blank, not too long, and only allowed characters.
     *
     * @param destinationServiceName the destination service name
     */
    private static void validateDestinationServiceName(String destinationServiceName) {
        // A null name throws NullPointerException, not IllegalArgumentException; validate never
        // passes null here.
        Objects.requireNonNull(destinationServiceName, "Parameter 'destinationServiceName' is null");
        // isBlank also rejects whitespace-only names such as "   ".
        if (StringUtils.isBlank(destinationServiceName)) {
            throw new IllegalArgumentException("Destination Service name is blank");
        } else if (destinationServiceName.length() > DESTINATION_SERVICE_NAME_LENGTH) {
            throw new IllegalArgumentException("Destination Service name is too long: \""
                    + destinationServiceName
                    + "\". Limit: "
                    + DESTINATION_SERVICE_NAME_LENGTH);
        } else if (!nameRegexValidation(destinationServiceName)) {
            throw new IllegalArgumentException("Destination Service name must only contain alphanumeric, and special "
                    + "characters \"-\" or \"_\" : \""
                    + destinationServiceName
                    + "\"");
        }
    }

    /**
     * Verifies that the listener count is a number between 1 (inclusive) and max listener count (inclusive).
     *
     * @param requestedListenerCount the requested listener count
     * @throws ListenerOutOfRangeException if the listener count is not within allowed bounds
     */
    private void verifyListenerCountInRange(int requestedListenerCount) {
        int maxListenerCount = m_configFinder.getMaxListenerCount();
        LOGGER.debug("Verifying if Requested Listener Count {} is within allowed range 1..{}",
                requestedListenerCount,
                maxListenerCount);
        // Both bounds are inclusive: with a maximum of 4, counts 1 to 4 pass and 0 or 5 throw.
        if (requestedListenerCount < 1 || requestedListenerCount > maxListenerCount) {
            throw new ListenerOutOfRangeException(String.format(
                "Requested Listener Count %d is outside allowable range of 1..%d",
                requestedListenerCount,
                maxListenerCount));
        } else {
            LOGGER.debug("Requested Listener Count {} is within the allowable range 1..{}",
                requestedListenerCount,
                maxListenerCount);
        }
    }

    /**
     * Checks for conflicting subscription destination service names.
     *
     * @param requestedSubscription the requested subscription
     * @param currentSubscription   the current subscription
     * @throws SubscriberConflictException if subscriptions conflict
     */
    public static void checkSubscriptionConflict(MessageBusSubscriptionDto requestedSubscription,
                                                 MessageBusSubscriptionDto currentSubscription) {
        Objects.requireNonNull(requestedSubscription, "Parameter 'requestedSubscription' should not be null");
        Objects.requireNonNull(currentSubscription, "Parameter 'currentSubscription' should not be null");
        String requestedServiceName = requestedSubscription.getDestinationServiceName();
        String currentServiceName = currentSubscription.getDestinationServiceName();
        // Two nulls, or the same instance, mean no conflict, and exactly one null is a conflict.
        // Otherwise only the requested name is trimmed before a case-insensitive compare: current
        // "Svc" against requested " svc " passes, but current " svc" against requested "svc"
        // conflicts.
        if ((requestedServiceName != currentServiceName) //only null equals null here
                && (requestedServiceName == null
                    || currentServiceName == null
                    || !currentServiceName.equalsIgnoreCase(requestedServiceName.trim()))) {
            throw new SubscriberConflictException("Subscription Conflict");
        } else {
            LOGGER.debug("No Subscription Conflicts");
        }
    }

    /**
     * Checks to see if the name is conforming to a certain format.
     *
     * @param name The name.
     * @return true if {@code name} is conforming.
     */
    private static boolean nameRegexValidation(String name) {
        // String.matches compiles the pattern on each call and must match the whole string:
        // "my-svc_1" passes, while "my svc" and "svc.a" fail.
        return name.matches(NAME_VALIDATION_REGEX);
    }

}
