/*
 * Connects registered subscriptions to SNS topics through per-scaling-group SQS queues, and pulls,
 * deletes and extends visibility of single messages on those queues. Subscribe and unsubscribe
 * share one sequence: validate against the registry, resolve the topic ARN (configured for
 * cross-account access, otherwise looked up), get the queue, then attach or detach it. getMessage,
 * deleteMessage and renewSession only need a queue URL derived from the platform scaling group
 * name. The receipt handle returned by getMessage is the id callers pass back to deleteMessage and
 * renewSession. Every method opens its own AWS clients, so instances keep no per-call state.
 */
package com.vallalor.messagebus.client.snssqs.subscriber;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.common.instrumentation.Metrics;
import com.vallalor.messagebus.client.common.subscriber.PlatformSubscription;
import com.vallalor.messagebus.client.common.validations.SubscriberValidator;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.snssqs.shared.kms.AwsEncryptionAlias;
import com.vallalor.messagebus.client.snssqs.shared.messagetopic.MessageTopicFactory;
import com.vallalor.messagebus.client.snssqs.shared.messagetopic.TopicConfig;
import com.vallalor.messagebus.client.snssqs.shared.sns.SnsClientProxy;
import com.vallalor.messagebus.client.snssqs.subscriber.messagequeue.MessageQueue;
import com.vallalor.messagebus.client.snssqs.subscriber.messagequeue.MessageQueueConfig;
import com.vallalor.messagebus.client.snssqs.subscriber.messagequeue.MessageQueueFactory;
import com.vallalor.messagebus.client.snssqs.subscriber.receive.Receiver;
import com.vallalor.messagebus.client.snssqs.subscriber.receive.SqsReceiver;
import com.vallalor.messagebus.client.snssqs.subscriber.sqs.SqsClientProxy;
import com.vallalor.messagebus.client.subscriber.exceptions.DeleteMessageFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.GetMessageFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.RenewSessionTimeoutFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.SubscribeFailedException;
import com.vallalor.messagebus.client.subscriber.exceptions.UnsubscribeFailedException;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.config.IConfiguration;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import java.security.InvalidParameterException;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.services.sns.SnsClient;
import software.amazon.awssdk.services.sqs.SqsClient;

/**
 * Prototype scope gives each injection point a new instance, and the interface proxy exposes it
 * only through IMessageBusSubscriberClient, so callers must depend on the interface type.
 */
@Component
@Scope(value = "prototype", proxyMode = ScopedProxyMode.INTERFACES)

public class SnsSqsSubscriber implements IMessageBusSubscriberClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(SnsSqsSubscriber.class);

    private final IConfiguration m_configuration;
    private final IResourceRegistry m_resourceRegistry;
    /**
     * Built from the same configuration and registry as the subscriber, so validation checks the
     * same registrations the AWS calls later rely on.
     */
    private SubscriberValidator m_subscriberValidator;

    @Autowired
    public SnsSqsSubscriber(
            final IConfiguration configuration,
            final IResourceRegistry resourceRegistry) {
        m_configuration = configuration;
        m_resourceRegistry = resourceRegistry;
        m_subscriberValidator = new SubscriberValidator(configuration, resourceRegistry);
    }

    /**
     * Initialize the encryption alias with the value from configuration.
     */
    @PostConstruct
    private void postConstruct() {
        // Runs after construction for each prototype instance, so the shared encryption alias is
        // set before any subscribe call can create resources.
        AwsEncryptionAlias.initializeAlias(m_configuration);
    }

    /**
     * Registry check comes first so unregistered subscriptions fail before any AWS client is
     * built; the debug line needs a non-null scaling group.
     */
    private void validateSubscription(final Subscription subscription) {
        m_subscriberValidator.verifySubscriptionIsRegistered(subscription);
        LOGGER.debug("Validated subscription to topic '{}', with scaling group '{}'",
                subscription.getTopic(),
                subscription.getScalingGroup().getName());
    }

    /**
     * The steps run in a fixed order: topic ARN, then queue (which takes the ARN), then the SNS
     * subscription, and only then the optional receiver, so listening starts only once the queue
     * is attached.
     */
    @Override
    @Instrumented(value = "messagebus.snssqs.snsSqsSubscriber.subscribe")
    public void subscribe(final Subscription subscription) {
        validateSubscription(subscription);
        // These objects are built before the try block, so a failure here propagates unwrapped and
        // is not metered as a failure.
        final MessageQueueConfig messageQueueConfig = new MessageQueueConfig(m_configuration, subscription);
        final PlatformSubscription platformSubscription = new PlatformSubscription(m_configuration, subscription);
        final String topicName = platformSubscription.getTopicName();
        final String scalingGroupName = platformSubscription.getScalingGroupName();
        try (final SnsClient snsClient = SnsClient.create()) {
            // Get or create topics (initializes the topic ARN)
            final TopicConfig topicConfig = new TopicConfig(m_configuration, subscription.getTopic());
            // With cross-account access the topic belongs to another account, so its ARN comes
            // from configuration instead of an SNS lookup through this account's client.
            String topicArn = "";
            if (messageQueueConfig.isCrossAccountAccessEnabled()) {
                topicArn = messageQueueConfig.getTopicArn();
            } else {
                topicArn = MessageTopicFactory.getTopicArn(snsClient, topicName, topicConfig);
            }

            // Get or create queues (initializes the queue arn)
            final SqsClient sqsClient = SqsClient.create();

            // The topic ARN is passed in so the queue can be set up for that topic before the SNS
            // subscription is made.
            final MessageQueue messageQueue = MessageQueueFactory.getOrCreateMessageQueue(sqsClient,
                    topicArn,
                    platformSubscription,
                    messageQueueConfig);

            // Subscribe the queue to the topic
            final SnsClientProxy snsClientProxy = new SnsClientProxy(snsClient);
            // Attaches the queue ARN to the topic, which lets messages published to the topic
            // reach this scaling group's queue.
            snsClientProxy.subscribeQueueToTopic(topicArn, messageQueue.getArn());

            // The success meter fires once the queue is attached; if starting the receiver then
            // throws, the fail meter also fires for the same call.
            Instrumentation.meter(Metrics.join("messagebus.subscriber.scalingGroup", "success", scalingGroupName));
            Instrumentation.meter(Metrics.join("messagebus.subscriber.scalingGroup-topic", topicName));

            // Once we are subscribed to the topic
            // Start listening to the messages if they want a subscriber
            if (platformSubscription.getSubscriber() != null) {
                // A receiver is started only when the platform subscription carries a subscriber;
                // otherwise callers are expected to poll with getMessage.
                final Receiver receiver = new Receiver(sqsClient,
                        messageQueue, messageQueueConfig);

                receiver.start();
            }
        } catch (Exception ex) {
            // Any failure inside the block, including AWS errors, is metered and rethrown as
            // SubscribeFailedException with the original as cause.
            Instrumentation.meter(Metrics.join("messagebus.subscriber.scalingGroup", "fail", scalingGroupName));
            throw new SubscribeFailedException(topicName, scalingGroupName, ex);
        }
    }

    /**
     * Resolves the topic and queue the same way subscribe does, so the queue ARN matches the one
     * that was attached and the SNS subscription can be found.
     */
    @Override
    @Instrumented(value = "messagebus.snssqs.snsSqsSubscriber.unsubscribe")
    public void unsubscribe(final Subscription subscription) {
        validateSubscription(subscription);
        final MessageQueueConfig messageQueueConfig = new MessageQueueConfig(m_configuration, subscription);
        final PlatformSubscription platformSubscription = new PlatformSubscription(m_configuration, subscription);
        final String topicName = platformSubscription.getTopicName();
        final String scalingGroupName = platformSubscription.getScalingGroupName();
        // Built once and reused in the start, success and failure log lines.
        final String subscriptionInfo = String.format("topic '%s' and scaling group '%s'", topicName, scalingGroupName);
        LOGGER.debug("Unsubscribe from {}", subscriptionInfo);

        try (final SnsClient snsClient = SnsClient.create()) {
            // Get or create topics (initializes the topic ARN)
            final TopicConfig topicConfig = new TopicConfig(m_configuration, subscription.getTopic());
            String topicArn = "";
            if (messageQueueConfig.isCrossAccountAccessEnabled()) {
                topicArn = messageQueueConfig.getTopicArn();
            } else {
                topicArn = MessageTopicFactory.getTopicArn(snsClient, topicName, topicConfig);
            }

            // Get or create queues (initializes the queue arn)
            final SqsClient sqsClient = SqsClient.create();

            final MessageQueue messageQueue = MessageQueueFactory.getOrCreateMessageQueue(sqsClient,
                    topicArn,
                    platformSubscription,
                    messageQueueConfig);

            final SnsClientProxy snsClientProxy = new SnsClientProxy(snsClient);
            // Looks up the SNS subscription by its topic and queue pair; a null result means
            // nothing links them.
            final software.amazon.awssdk.services.sns.model.Subscription existingSubscription = snsClientProxy.findSubscription(topicArn,messageQueue.getArn());
            // A missing subscription is logged and skipped rather than raised, so unsubscribing
            // twice does not fail at this step.
            if(existingSubscription != null){
                LOGGER.debug("Calling unsubscribe for topic with Subscription ARN: {}", existingSubscription.subscriptionArn());
                snsClientProxy.unsubscribe(existingSubscription.subscriptionArn());
            } else {
                LOGGER.warn("Subscription not found for the topicArn: {} and queueArn: {}",topicArn,messageQueue.getArn());
            }

            // Whether or not a subscription was found, the queue is deleted anyway.
            final Receiver receiver = new Receiver(sqsClient, messageQueue, messageQueueConfig);
            // Deleting the queue drops any messages still waiting in it for this scaling group.
            receiver.deleteQueue(messageQueue.getUrl());

            LOGGER.debug("Successfully unsubscribed from {}", subscriptionInfo);
        }  catch (Exception ex) {
            // Failures are metered under the same scaling-group fail metric as subscribe and
            // wrapped with the topic and group names.
            Instrumentation.meter(Metrics.join("messagebus.subscriber.scalingGroup", "fail", scalingGroupName));
            LOGGER.warn("Unsubscribe for {} failed.", subscriptionInfo, ex);
            throw new UnsubscribeFailedException(topicName, scalingGroupName, ex);
        }
    }

    /**
     * Non-blocking for the caller's data: it returns at most one message and null when the queue
     * has none available.
     */
    @Override
    @Instrumented(value = "messagebus.snssqs.snsSqsSubscriber.getMessage.{topicName}")
    public Message getMessage(final Subscription subscription) {
        validateSubscription(subscription);
        final String topicName = subscription.getTopic();
        final String scalingGroupName = subscription.getScalingGroup().getName();
        final String subscriptionInfo = String.format("topic '%s' and scaling group '%s'", topicName, scalingGroupName);
        LOGGER.debug("Get message from {}", subscriptionInfo);

        // Stays null unless a message is received, which is how an empty queue is signalled to the
        // caller.
        Message message = null;

        try (final SqsClient sqsClient = SqsClient.create()) {
            final PlatformSubscription platformSubscription = new PlatformSubscription(m_configuration, subscription);
            // there is one queue per ScalingGroup
            final String queueName = platformSubscription.getScalingGroupName();
            final SqsClientProxy sqsClientProxy = new SqsClientProxy(sqsClient);
            // The queue is found by the platform scaling group name, so getMessage works only
            // after subscribe has created it.
            final String queueUrl = sqsClientProxy.getQueueUrl(queueName);
            // fetch only one message at a time
            final software.amazon.awssdk.services.sqs.model.Message sqsMessage = sqsClientProxy.getMessage(queueUrl);

            if (sqsMessage != null) {
                // The receipt handle, not the SQS message id, becomes the message id, because
                // deleting a message and changing its visibility both need the handle.
                final String messageId = sqsMessage.receiptHandle();
                LOGGER.debug("Constructing message with topic '{}' and message id {}", topicName, messageId);

                // The raw body is converted by the same helper the receiver uses, so polled and
                // pushed messages carry identical payload bytes.
                final byte[] messagePayload = SqsReceiver.getMessagePayloadAsBytes(sqsMessage.body());
                message = new Message(topicName, messagePayload, messageId);
                LOGGER.debug("Got message with id '{}' for {}", messageId, subscriptionInfo);
            } else {
                LOGGER.debug("No available message for {}", subscriptionInfo);
            }
        } catch (Exception ex) {
            LOGGER.warn("Get message for {} failed.", subscriptionInfo, ex);
            throw new GetMessageFailedException(topicName, scalingGroupName, ex);
        }

        // Null here means no message was available; errors never reach this point because they are
        // rethrown above.
        return message;
    }

    /**
     * Pass the id returned by getMessage; a blank id is rejected before validation or any AWS
     * call.
     */
    @Override
    @Instrumented(value = "messagebus.snssqs.snsSqsSubscriber.deleteMessage")
    public void deleteMessage(final Subscription subscription, final String messageId) {
        if (StringUtils.isBlank(messageId)) {
            throw new IllegalArgumentException("deleteMessage: 'messageId' should not be blank");
        }

        validateSubscription(subscription);
        final String topicName = subscription.getTopic();
        final String scalingGroupName = subscription.getScalingGroup().getName();
        final String messageInfo = String.format("message with id '%s' from topic '%s' and scaling group '%s'",
                                                 messageId, topicName, scalingGroupName);
        LOGGER.debug("Delete {}", messageInfo);

        try (final SqsClient sqsClient = SqsClient.create()) {
            final PlatformSubscription platformSubscription = new PlatformSubscription(m_configuration, subscription);
            // there is one queue per ScalingGroup
            final String queueName = platformSubscription.getScalingGroupName();
            final SqsClientProxy sqsClientProxy = new SqsClientProxy(sqsClient);
            final String queueUrl = sqsClientProxy.getQueueUrl(queueName);

            // messageId is the receipt handle handed out by getMessage
            final software.amazon.awssdk.services.sqs.model.Message message = software.amazon.awssdk.services.sqs.model.Message.builder()
            .messageId(messageId)
            .receiptHandle(messageId)
            .build();

            // The built message sets the given id as both message id and receipt handle, so the
            // delete works whichever field the proxy reads.
            sqsClientProxy.deleteMessage(queueUrl, message);
            LOGGER.debug("Successfully deleted {}", messageInfo);
        } catch (Exception ex) {
            LOGGER.warn("Failed to delete {}", messageInfo, ex);
            throw new DeleteMessageFailedException(topicName, scalingGroupName, messageId, ex);
        }
    }

    /**
     * Extends or shortens how long a received message stays hidden from other consumers, using the
     * receipt handle held in the session timeout.
     */
    @Override
    @Instrumented(value = "messagebus.snssqs.snsSqsSubscriber.renewSession")
    public void renewSession(final SessionTimeout sessionTimeout) {
        // A null timeout is rejected before validation because every later step reads its fields.
        if (sessionTimeout == null) {
            throw new InvalidParameterException("Parameter 'sessionTimeout' is null");
        }

        final String queueName = sessionTimeout.getQueueName();
        final String topicName = sessionTimeout.getTopicName();
        final String receiptHandle = sessionTimeout.getMessageId();
        final int sessionTimeoutValue = sessionTimeout.getSessionTimeout();
        // The queue name in the session timeout is treated as the scaling group name and checked
        // against the registry for that topic.
        m_subscriberValidator.verifyScalingGroupIsRegistered(topicName, new ScalingGroup(queueName));

        try (final SqsClient sqsClient = SqsClient.create()) {
            // A subscription is rebuilt from the topic and group so PlatformSubscription can
            // derive the same platform queue name used by getMessage.
            final Subscription subscription = new Subscription(topicName, new ScalingGroup(queueName));
            final PlatformSubscription platformSubscription = new PlatformSubscription(m_configuration, subscription);
            final String scalingGroupName = platformSubscription.getScalingGroupName();
            final String queueUrl = MessageQueueFactory.getQueueUrl(sqsClient, scalingGroupName);
            final SqsClientProxy sqsClientProxy = new SqsClientProxy(sqsClient);
            // Visibility is changed through the receipt handle; for example, a value of 300 would
            // keep the message hidden for another 300 seconds.
            sqsClientProxy.changeMessageVisibilityWithReceipt(queueUrl, receiptHandle, sessionTimeoutValue);
            LOGGER.debug("Visibility timeout has been changed for message {}", sessionTimeout.toString());
        } catch (Exception ex) {
            // The error is logged without the exception; the cause is kept on the rethrown
            // RenewSessionTimeoutFailedException.
            LOGGER.error("Failed to change visibility timeout for message {}", sessionTimeout.toString());
            throw new RenewSessionTimeoutFailedException(topicName, queueName, receiptHandle, sessionTimeoutValue, ex);
        }
    }
}
