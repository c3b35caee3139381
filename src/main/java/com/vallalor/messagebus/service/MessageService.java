/*
 * Serves pull-style reads and deletes of messages for a subscription identified by topic and
 * scaling group. Both public operations first validate their arguments and confirm that a
 * subscription record exists in the DAO. They then build a Subscription and call the static
 * subscriber client from SubscriptionManager. getMessages pulls one message at a time, re-packs
 * each envelope as an Any, and stops on an empty queue, a repeated id or the cumulative size cap.
 * When the bus reports the subscription missing, both paths rebuild it from the stored record
 * through restoreMissingSubscription, and failures become status exceptions through ExceptionUtil.
 */
package com.vallalor.messagebus.service;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.newrelic.api.agent.Trace;
import com.vallalor.messagebus.client.shared.exceptions.UnregisteredTopicException;
import com.vallalor.messagebus.client.subscriber.exceptions.SubscriptionNotFoundException;
import com.vallalor.messagebus.client.subscriber.exceptions.UnregisteredScalingGroupException;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.data.dto.MessageBusSubscriptionDto;
import com.vallalor.messagebus.data.interfaces.IMessageBusSubscriptionDao;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.service.exceptions.ExceptionUtil;
import com.vallalor.messagebus.service.instrumentation.ServiceMetrics;
import com.vallalor.messagebus.service.subscribe.SubscriptionManager;
import com.vallalor.messagebus.service.v2.Message;
import com.vallalor.messagebus.service.validations.Validator;
import com.vallalor.microservices.status.service.ErrorSource;
import com.elverel.instrumentation.Instrumentation;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Message service.<br>
 */
@Service
public class MessageService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageService.class);
    // Limits the max cumulative size of returned messages, leaving each message as is,
    // not restricting individual message size.
    private static final int MAX_CUMULATIVE_MESSAGE_SIZE = 2 * 1024 * 1024;
    private final IMessageBusSubscriptionDao m_messageBusSubscriptionDao;
    private final Validator m_validator;
    /**
     * Set to the operation name at the start of each public operation and passed to ExceptionUtil,
     * so error reports name the request that failed.
     */
    private String m_requestName = null;
    /**
     * Used only to recreate subscriptions in restoreMissingSubscription; reading and deleting go
     * through the static subscriber client instead.
     */
    private final SubscriptionManager m_subscriptionManager;

    @Autowired
    MessageService(final IMessageBusSubscriptionDao messageBusSubscriptionDao,
                   final Validator validator) {
        m_messageBusSubscriptionDao = messageBusSubscriptionDao;
        m_validator = validator;
        m_subscriptionManager = new SubscriptionManager(m_messageBusSubscriptionDao);
    }

    /**
     * Gets messages.
     *
     * @param topicName Topic Name
     * @param scalingGroupName Scaling Group Name
     * @param messageCount Number of messages to retrieve
     * @return The messages
     */
    @Trace(dispatcher = true)
    public final List<Message> getMessages(final String topicName, final String scalingGroupName,
                                           final int messageCount) {
        m_requestName = "GetMessages";
        // Get messages: parameter validation.
        final String subscriptionInfo = String.format("topic '%s' in scaling group '%s'", topicName, scalingGroupName);
        LOGGER.debug("Attempting to get {} message(s) for {}", messageCount, subscriptionInfo);
        // Validation runs outside the try below, so its client-side status exceptions reach the
        // caller unchanged instead of being rewrapped as internal errors.
        validateParametersForGetMessages(topicName, scalingGroupName, messageCount);

        final ScalingGroup scalingGroup = new ScalingGroup(scalingGroupName);
        final Subscription subscription = new Subscription(topicName, scalingGroup);

        // Get messages: attempt to get desired number of messages.
        final List<Message> messages = new ArrayList<>();
        // Holds the ids collected so far in this call, so a message the bus hands back a second
        // time can be detected.
        final Set<String> messageIds = new HashSet<>();
        try {
            int totalMessageSize = 0;
            // Each pass takes one attempt whether the message is kept, skipped for an invalid
            // payload or spent on a restore, so messageCount bounds attempts rather than results:
            // with messageCount 3 and an invalid second message, at most 2 come back.
            for (int i = 0; i < messageCount; i++) {
                try {
                    final Message message = getOneMessage(subscription);
                    // A null from getOneMessage means nothing was available, ending the loop early
                    // with whatever was already collected.
                    if (message == null) {
                        LOGGER.debug("No more messages for {}", subscriptionInfo);
                        Instrumentation.meter(ServiceMetrics.join(ServiceMetrics.GET_MESSAGE_NO_MESSAGE, topicName));
                        break;
                    }
                    final String messageId = message.getMessageId();
                    // A repeated id stops the whole loop rather than being skipped, so each id
                    // appears at most once in the result and no further pulls are made.
                    if (messageIds.contains(messageId)) {
                        LOGGER.debug("Retrieved already retrieved message with id {} from {}", messageId, subscriptionInfo);
                        Instrumentation.meter(ServiceMetrics.join(ServiceMetrics.GET_MESSAGE_REPEATED_MESSAGE, topicName));
                        break;
                    }
                    // Checked before adding, so the running total never passes 2097152 bytes: with
                    // a kept message of 1572864 bytes, a next one of 614400 would make 2187264,
                    // which ends the loop with one message returned and the second not added.
                    if (totalMessageSize + message.getSerializedSize() > MAX_CUMULATIVE_MESSAGE_SIZE) {
                        LOGGER.debug("Total size of {} messages, will exceed limit of {} bytes. Returning {} messages", messageCount, MAX_CUMULATIVE_MESSAGE_SIZE, messages.size());
                        Instrumentation.meter(ServiceMetrics.join(ServiceMetrics.GET_MESSAGE_TOTAL_SIZE_LIMITED, topicName));
                        break;
                    }
                    LOGGER.debug("Retrieved message with id '{}' from {}", messageId, subscriptionInfo);
                    Instrumentation.meter(ServiceMetrics.join(ServiceMetrics.GET_MESSAGE_GOT_MESSAGE, topicName));
                    messageIds.add(messageId);
                    messages.add(message);
                    // Counts the serialized size of the re-packed Message, which includes topic,
                    // id and the Any wrapper, not just the raw bus payload.
                    totalMessageSize += message.getSerializedSize();
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    // Messages with an invalid payload are skipped.
                    Instrumentation.meter(ServiceMetrics.join(ServiceMetrics.GET_MESSAGE_INVALID_PAYLOAD, topicName));
                }
                catch (final SubscriptionNotFoundException ex) {
                    LOGGER.warn("Receiver is not found for {}. Trying to restore it. You may need to retry get message operation", subscriptionInfo);
                    // After a successful restore the loop moves on to its next pass; if the
                    // restore itself throws, the outer catch reports it as an internal error.
                    restoreMissingSubscription(subscription);
                }
            }
        } catch (Exception getMessageFailedException) {
            // Any other failure from the loop, including a failed restore, becomes a system-side
            // internal error tagged with the request name, and messages already collected are not
            // returned.
            Instrumentation.meter(ServiceMetrics.join(ServiceMetrics.GET_MESSAGE_INTERNAL_ERROR, topicName));
            throw ExceptionUtil.getServiceInternalErrorException(getMessageFailedException, m_requestName, ErrorSource.System);
        }

        LOGGER.debug("Retrieved {} message(s) for {}", messages.size(), subscriptionInfo);
        return messages;
    }

    /**
     * Pulls one message from the static subscriber client and re-packs its parsed Envelope into an
     * Any, so callers get the whole envelope with its metadata rather than only the inner payload;
     * returns null when no message is available.
     */
    private Message getOneMessage(final Subscription subscription) throws InvalidProtocolBufferException {
        final com.vallalor.messagebus.client.shared.models.Message messageBusMessage =
                SubscriptionManager.getSubscriberClient().getMessage(subscription);
        if (messageBusMessage == null) {
            // No message available.
            return null;
        }

        try {
            // Unpack envelope from the payload.
            final Envelope envelope = Envelope.parseFrom(messageBusMessage.getPayload());
            final Message message = Message.newBuilder()
                    .setTopic(messageBusMessage.getTopic())
                    .setContent(Any.pack(envelope))
                    .setMessageId(messageBusMessage.getMessageId())
                    .build();
            return message;
        } catch (final InvalidProtocolBufferException invalidPayloadException) {
            LOGGER.warn("Message with id {} has invalid payload format", messageBusMessage.getMessageId());
            // Rethrown after logging the id so getMessages can meter the invalid payload and move
            // on to the next pass.
            throw invalidPayloadException;
        }
    }

    /**
     * Deletes a message.
     *
     * @param topicName Topic Name
     * @param scalingGroupName Scaling Group Name
     * @param messageId id of the message to delete.
     */
    @Trace(dispatcher = true)
    public final void deleteMessage(final String topicName, final String scalingGroupName, final String messageId) {
        m_requestName = "DeleteMessage";
        // Attempt to delete the message: parameter validation.
        final String messageInfo = String.format("message with id '%s' for topic '%s' in scaling group '%s'", messageId, topicName, scalingGroupName);
        LOGGER.debug("Attempting to delete {}", messageInfo);
        // As in getMessages, validation sits outside the try so its client errors are not
        // rewrapped as internal errors.
        validateParametersForDeleteMessage(topicName, scalingGroupName, messageId);

        final ScalingGroup scalingGroup = new ScalingGroup(scalingGroupName);
        final Subscription subscription = new Subscription(topicName, scalingGroup);

        // Attempt to delete the message.
        try {
            // Uses the same topic and scaling-group Subscription shape as reading, so the id must
            // come from a message read through this subscription.
            SubscriptionManager.getSubscriberClient().deleteMessage(subscription, messageId);
            LOGGER.info("Message has been deleted. {}", messageInfo);
        } catch (final SubscriptionNotFoundException ex) {
            LOGGER.warn("Receiver is not found for topic {}, scaling group {}. Trying to restore it. You may need to retry delete message operation.",
                    topicName, scalingGroupName);
            // Even after a successful restore the delete is reported as an internal error, so the
            // caller has to repeat it; if the restore itself throws, that exception leaves the
            // method unwrapped, since a sibling catch does not handle exceptions thrown inside a
            // catch block.
            restoreMissingSubscription(subscription);

            throw ExceptionUtil.getServiceInternalErrorException(ex, m_requestName, ErrorSource.System);
        } catch (final Exception deleteMessageFailedException) {
            Instrumentation.meter(ServiceMetrics.join(ServiceMetrics.DELETE_MESSAGE_INTERNAL_ERROR, topicName));
            throw ExceptionUtil.getServiceInternalErrorException(deleteMessageFailedException, m_requestName, ErrorSource.System);
        }

        LOGGER.debug("Deleted {}", messageInfo);
        Instrumentation.meter(ServiceMetrics.join(ServiceMetrics.DELETE_MESSAGE_DELETED_MESSAGE, topicName));
    }

    @VisibleForTesting
    void validateParametersForGetMessages(final String topicName, final String scalingGroupName, final int messageCount) {
        // Checks run from cheapest to most costly: format and registration of topic and scaling
        // group, then the count, and last the DAO lookup, so the store is only queried for
        // well-formed requests.
        validateSubscriptionParameters(topicName, scalingGroupName);
        verifyMessageCountInRange(messageCount);
        verifySubscriptionExists(topicName, scalingGroupName);
    }

    @VisibleForTesting
    void validateParametersForDeleteMessage(final String topicName, final String scalingGroupName, final String messageId) {
        // Blank covers null, empty and whitespace-only ids; this check runs before the topic and
        // scaling group checks.
        if (StringUtils.isBlank(messageId)) {
            throw ExceptionUtil.getOperationArgumentInvalidException(new IllegalArgumentException
                    ("Delete Message: Message Id not specified"), "messageId", m_requestName, ErrorSource.Client);
        }
        validateSubscriptionParameters(topicName, scalingGroupName);

        verifySubscriptionExists(topicName, scalingGroupName);
    }

    /**
     * Wraps the validator so its four listed failure types become an invalid-argument client error
     * tagged Topic/ScalingGroup; any other exception passes through unchanged.
     */
    private final void validateSubscriptionParameters(final String topicName, final String scalingGroupName) {
        final MessageBusSubscriptionDto subscriptionDto = new MessageBusSubscriptionDto(topicName, scalingGroupName);
        try {
            m_validator.validate(subscriptionDto);
        } catch (final UnregisteredTopicException | UnregisteredScalingGroupException | InvalidParameterException | NullPointerException validationException) {
            throw ExceptionUtil.getOperationArgumentInvalidException(validationException, "Topic/ScalingGroup", m_requestName, ErrorSource.Client);
        }
    }

    private final void verifySubscriptionExists(final String topicName, final String scalingGroupName) {
        // Existence here means a stored record; the bus-side subscription can still be missing,
        // which the restore path in getMessages and deleteMessage handles.
        if (m_messageBusSubscriptionDao.getSubscription(topicName, scalingGroupName) == null) {
            // This is the service-package SubscriptionNotFoundException, distinct from the client
            // one caught in getMessages and deleteMessage.
            final com.vallalor.messagebus.service.exceptions.SubscriptionNotFoundException subscriptionNotFoundException =
                    new com.vallalor.messagebus.service.exceptions.SubscriptionNotFoundException(topicName, scalingGroupName);
            throw ExceptionUtil.getResourceNotFoundException(subscriptionNotFoundException, m_requestName, ErrorSource.Client);
        }
    }

    /**
     * Only a lower bound is enforced: 0 and negative counts are rejected, while large counts are
     * held back by the empty-queue, repeat and size checks in getMessages.
     */
    private final void verifyMessageCountInRange(final int requestedMessageCount) {
        // Ensure message count is positive.
        if (requestedMessageCount < 1) {
            throw ExceptionUtil.getOperationArgumentInvalidException(
                    new IllegalArgumentException("Retrieval count must be a positive integer"),
                    "MessageCount", m_requestName, ErrorSource.Client);
        }
    }

    @VisibleForTesting
    void restoreMissingSubscription(final Subscription subscription) {
        //Checking in subscription Table if the subscription is present
        final MessageBusSubscriptionDto actualSubscription = m_messageBusSubscriptionDao.getSubscription(subscription.getTopic(), subscription.getScalingGroup().getName());

        // The stored record drives the rebuild, so the recreated subscription uses the stored
        // settings rather than anything taken from the current request.
        if (actualSubscription != null) {
            // If found, restoring the subscription.
            m_subscriptionManager.createSubscriptions(actualSubscription);
            LOGGER.info("Restored missing subscription for topic: {} scaling group: {}",
                    subscription.getTopic(), subscription.getScalingGroup());
        } else {
            // If not found, throw your hands in the air. Nothing to restore
            LOGGER.warn("Missing Subscription not found in database for topic: {} and scaling group: {}",
                    subscription.getTopic(), subscription.getScalingGroup().getName());
            // From getMessages this exception is caught by the outer handler and wrapped as an
            // internal error; from deleteMessage it propagates as is.
            throw new com.vallalor.messagebus.service.exceptions.SubscriptionNotFoundException(subscription.getTopic(),
                    subscription.getScalingGroup().getName());
        }
    }
}
