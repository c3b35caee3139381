/*
 * Turns a subscribe request into either an on-demand or an immediate subscription on the message
 * bus and returns the number of active listeners. subscribe normalizes the listener count and
 * builds a MessageBusSubscriptionDto. It then runs validation, the conflict check and creation
 * through SubscriptionManager in that order. Each failure type is metered and converted by
 * ExceptionUtil into a status exception, with system errors for bus-side failures and client
 * errors for conflicts, bad arguments and failed preconditions.
 */
package com.vallalor.messagebus.service;

import com.newrelic.api.agent.Trace;
import com.vallalor.messagebus.client.shared.exceptions.UnregisteredTopicException;
import com.vallalor.messagebus.client.subscriber.exceptions.SubscribeFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.UnregisteredScalingGroupException;
import com.vallalor.messagebus.data.dto.MessageBusSubscriptionDto;
import com.vallalor.messagebus.data.interfaces.IMessageBusSubscriptionDao;
import com.vallalor.messagebus.service.config.ConfigFinder;
import com.vallalor.messagebus.service.exceptions.ExceptionUtil;
import com.vallalor.messagebus.service.exceptions.ListenerOutOfRangeException;
import com.vallalor.messagebus.service.exceptions.SubscriberConflictException;
import com.vallalor.messagebus.service.exceptions.SubscriptionFailedException;
import com.vallalor.messagebus.service.instrumentation.ServiceMetrics;
import com.vallalor.messagebus.service.subscribe.SubscriptionManager;
import com.vallalor.messagebus.service.validations.Validator;
import com.vallalor.microservices.status.service.ErrorSource;
import com.elverel.instrumentation.Instrumentation;


import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.stereotype.Service;

/**
 * Subscriber service.<br>
 * Validates subscription requests and creates the subscriptions on the underlying Message Bus.
 */
@Service
public class SubscriberService {
    private static final Logger LOGGER = LoggerFactory.getLogger(SubscriberService.class);
    /**
     * Read once from ConfigFinder at construction and substituted when an immediate subscription
     * asks for 0 listeners.
     */
    private final int m_defaultListenerCount;
    private final SubscriptionManager m_subscriptionManager;
    private final Validator m_validator;
    // Unsubscribe is currently disabled.
    private static final boolean UNSUBSCRIBE_DISABLED = true;

    @Autowired
    SubscriberService(final ConfigFinder configFinder,
                      final IMessageBusSubscriptionDao messageBusSubscriptionDao,
                      final Validator validator) {
        m_defaultListenerCount = configFinder.getDefaultListenerCount();
        LOGGER.debug("Subscriber Service: Default listener count = {}", m_defaultListenerCount);
        // Each service instance builds its own SubscriptionManager over the injected DAO, separate
        // from the one MessageService builds.
        m_subscriptionManager = new SubscriptionManager(messageBusSubscriptionDao);
        m_validator = validator;
    }

    @Trace(dispatcher = true)
    public final int subscribe(
            final String topic,
            final String scalingGroup,
            final String destinationService,
            int requestedListeners) {
        final String subscriptionInfo = String.format("subscription to topic '%s' in scaling group '%s'", topic, scalingGroup);
        MessageBusSubscriptionDto subscription = null;
        String instrumentationLabel = null;
        // Negative counts are clamped to 0, so -3 behaves like 0: dropped for on-demand
        // subscriptions and replaced by the default for immediate ones.
        if (requestedListeners < 0) {
            requestedListeners = 0;
        }
        // A null, empty or whitespace-only destination selects an on-demand subscription, whose
        // DTO carries no receiver service or listener count, so any requested count is discarded.
        if (StringUtils.isBlank(destinationService)) {
            // On-demand subscription.
            LOGGER.info("Processing on-demand {}", subscriptionInfo);
            subscription = new MessageBusSubscriptionDto(topic, scalingGroup);
            instrumentationLabel = "microservice.messagebus.subscribe.onDemand";
        } else {
            // Immediate subscription.
            LOGGER.info("Processing request for {} listeners for immediate {} with receiver service '{}'",
                    requestedListeners, subscriptionInfo, destinationService);
            // With a configured default of 4, a request for 0 or -2 listeners becomes 4 while a
            // request for 7 stays 7; range checking happens inside the try below and surfaces as
            // ListenerOutOfRangeException.
            if (requestedListeners == 0) {
                requestedListeners = m_defaultListenerCount;
            }
            subscription =
                    new MessageBusSubscriptionDto(topic, scalingGroup, destinationService, requestedListeners);
            instrumentationLabel = "microservice.messagebus.subscribe.immediate";
        }

        try {
            // Validate the subscription, check for conflicts and create the subscriptions.
            m_validator.validate(subscription);
            // Validation runs before checkForConflicts, and both run before createSubscriptions,
            // so a request rejected by either check never reaches creation.
            m_subscriptionManager.checkForConflicts(subscription);

            // The count returned by the manager is passed straight back to the caller as the
            // number of active listeners.
            final int activeListeners = m_subscriptionManager.createSubscriptions(subscription);

            Instrumentation.meter(ServiceMetrics.join(instrumentationLabel, "success", topic));
            LOGGER.info("Created {}", subscriptionInfo);

            return activeListeners;
        } catch (final SubscribeFailedException ex) {
            // Both the bus-side SubscribeFailedException and this service's
            // SubscriptionFailedException map to service unavailable with a system error source,
            // each metered per topic.
            Instrumentation.meter(ServiceMetrics.join("microservice.messagebus.subscribe.SubscribeFailedException.fail", topic));
            throw ExceptionUtil.getServiceUnavailableException(ex, "Subscribe", ErrorSource.System);
        } catch (final SubscriptionFailedException ex) {
            Instrumentation.meter(ServiceMetrics.join("microservice.messagebus.subscribe.SubscriptionFailedException.fail", topic));
            throw ExceptionUtil.getServiceUnavailableException(ex, "Subscribe", ErrorSource.System);
        } catch (final DataIntegrityViolationException ex) {
            // Client error, reported as an already existing resource
            Instrumentation.meter("microservice.messagebus.subscribe.dataIntegrityViolation.fail");
            // A data integrity violation raised during persistence is reported the same way as a
            // detected conflict: resource already exists, client side.
            throw ExceptionUtil.getResourceAlreadyExistsException(ex,
                    "Data Integrity Violation during persistence", ErrorSource.Client);
        } catch (final SubscriberConflictException ex) {
            // Client error, a Subscriber already exists with the same destination service name on the same topic and scaling group
            Instrumentation.meter("microservice.messagebus.subscribe.subscribeConflict.fail");
            throw ExceptionUtil.getResourceAlreadyExistsException(ex,
                    "Same service name already present for the given topic name and scaling group", ErrorSource.Client);
        } catch (final IllegalArgumentException ex) {
            // Client error, non-recoverable.
            Instrumentation.meter("microservice.messagebus.subscribe.operationArgument.fail");
            throw ExceptionUtil.getOperationArgumentInvalidException(ex,
                    "TopicName/ScalingGroup/DestinationServiceName", "subscribe", ErrorSource.Client);
        } catch (final ListenerOutOfRangeException | UnregisteredTopicException | UnregisteredScalingGroupException ex) {
            // An out-of-range listener count and an unregistered topic or scaling group are
            // reported as failed preconditions rather than invalid arguments.
            Instrumentation.meter("microservice.messagebus.subscribe.preCondition.fail");
            throw ExceptionUtil.getOperationPreconditionFailedException(ex, ErrorSource.Client);
        }
    }

    @Trace(dispatcher = true)
    public final void unsubscribe(
            final String topicName,
            final String scalingGroupName,
            final String destinationServiceName) {
        // Only logs the topic and scaling group; no subscription state is read or changed here.
        LOGGER.info("Received unsubscribe request for topic {} scaling group {}. Unsubscribe is currently disabled.", topicName, scalingGroupName);
    }
}
