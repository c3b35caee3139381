/*
 * Builds a ready-to-use subscriber queue through SqsQueueManager. It gets or creates the main
 * queue and a dead-letter queue, applies the configured attributes to both, and grants the topic
 * permission to send to the main queue. When custom policies are enabled, it loads and sets a
 * policy on both queues and records the policy name as a tag, then tags both queues. It returns
 * the resulting URLs and ARN wrapped in a MessageQueue. Each call builds its own SqsQueueManager
 * around the given client.
 */
package com.vallalor.messagebus.client.snssqs.subscriber.messagequeue;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.common.subscriber.PlatformSubscription;
import com.vallalor.messagebus.client.snssqs.shared.util.ResourceConstants;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.elverel.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.QueueAttributeName;

public final class MessageQueueFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageQueueFactory.class);

    private static final String DLQ_NAME_SUFFIX = "-dlq";

    @Instrumented("messagebus.snssqs.messageQueueFactory.getOrCreateMessageQueue")
    public static MessageQueue getOrCreateMessageQueue(SqsClient sqsClient, String topicArn, PlatformSubscription platformSubscription, MessageQueueConfig messageQueueConfig) {
        // The queue is named after the scaling group, so subscriptions with the same scaling group
        // name resolve to the same queue.
        String queueName = platformSubscription.getScalingGroupName();
        // One attribute map, derived from the config, is applied to both the main queue and the
        // dead-letter queue.
        Map<QueueAttributeName, String> queueAttributes = SqsQueueManager.readSqsAttributes(messageQueueConfig);

        Map<String, String> resourceTags = messageQueueConfig.getResourceTags();

        SqsQueueManager sqsQueueManager = new SqsQueueManager(sqsClient);

        // Create the queue if it doesn't exist
        String queueUrl = sqsQueueManager.getOrCreateQueue(queueName);

        // Add/update the queue attributes
        sqsQueueManager.trySetQueueAttributes(queueUrl, queueAttributes);

        String queueArn = sqsQueueManager.getQueueArn(queueUrl);

        // For example, queue "billing" gets the dead-letter queue "billing-dlq".
        String dlqName = getDeadLetterQueueName(queueName);

        // The main queue URL and max receive count are passed along, so this step must follow
        // creation of the main queue.
        String dlqUrl = sqsQueueManager.getOrCreateDeadLetterQueue(dlqName, queueUrl, messageQueueConfig.getMaxReceiveCount());
        sqsQueueManager.trySetQueueAttributes(dlqUrl, queueAttributes);

        String topicName = platformSubscription.getTopicName();

        // Add a permission to the queue policy that allows the relevant topic to send messages to the queue.
        sqsQueueManager.setPermissionsToSendAndReceiveMessages(topicArn, queueArn, queueUrl);

        if (messageQueueConfig.isCustomAccessPolicyEnabled()) {
            LOGGER.debug("Custom Access Policy is enabled for Queue: {}", queueName);
            setCustomPolicy(sqsQueueManager, queueUrl, messageQueueConfig);
            setCustomPolicy(sqsQueueManager, dlqUrl, messageQueueConfig);
            // override policy tag value if custom policy is enabled
            if (resourceTags == null) {
                resourceTags = new HashMap<>();
            }

            // When the config supplied a map, this put goes into the same map MessageQueueConfig
            // returns, so the tag stays visible through getResourceTags.
            resourceTags.put(ResourceConstants.SNS_SQS_POLICY_TAG_KEY, messageQueueConfig.getAccessPolicyName());
        }

        // Update tags
        sqsQueueManager.tryTagQueue(queueUrl, resourceTags);
        // The dead-letter queue gets the same tags as the main queue, including the policy tag
        // when it was added.
        sqsQueueManager.tryTagQueue(dlqUrl, resourceTags);

        // Create a MessageQueue object to represent the queue
        ISubscriber subscriber = platformSubscription.getSubscriber();
        return new MessageQueue(queueName, topicName, subscriber, queueArn, queueUrl, dlqUrl);
    }

    /**
     * Despite its name, this creates the queue if it does not exist, as getOrCreateQueue does.
     */
    public static String getQueueUrl(SqsClient sqsClient, String queueName) {
        SqsQueueManager sqsQueueManager = new SqsQueueManager(sqsClient);
        return sqsQueueManager.getOrCreateQueue(queueName);
    }

    @VisibleForTesting
    @Instrumented("messagebus.snssqs.messageQueueFactory.setCustomPolicy")
    static void setCustomPolicy(SqsQueueManager sqsQueueManager, String queueUrl, MessageQueueConfig queueConfig) {
        String accessPolicy = sqsQueueManager.getCustomAccessPolicyJsonFromS3(queueConfig.getAccessPolicyLocation(), queueConfig.getAccessPolicyName());

        Map<QueueAttributeName, String> queueAttributesMap = new HashMap<QueueAttributeName, String>() {{
                put(QueueAttributeName.POLICY, accessPolicy);
            }};

        sqsQueueManager.setQueueAttributes(queueUrl, queueAttributesMap);
    }

    /**
     * Appends the fixed suffix to the source queue name and logs the result at debug level.
     */
    private static String getDeadLetterQueueName(String sourceQueueName) {
        String deadLetterQueueName = sourceQueueName.concat(DLQ_NAME_SUFFIX);
        LOGGER.debug("Dead letter queue name: " + deadLetterQueueName);
        return deadLetterQueueName;
    }
}
