/*
 * Defines the metric name keywords for the SNS/SQS client as plain string constants, with no logic
 * of their own. Dotted keys are grouped by publisher, subscriber and receiver. Single-word keys
 * act as segments within other names. The publisher shows how they combine: it passes
 * PUBLISH_TO_TOPIC, then SUCCESS or FAIL, then the canonical topic name to Metrics.join to build
 * one meter name per topic and outcome.
 */
package com.vallalor.messagebus.client.snssqs.instrumentation;

/**
 * Collection of metric keywords used by the "snssqs" client module
 */
public class SnsSqsMetrics {
    /**
     * These are outcome segments, not metric names. They are placed between a key such as
     * PUBLISH_TO_TOPIC and the topic name.
     */
    public static final String SUCCESS            = "success";
    public static final String FAIL               = "fail";

    // Publisher Metrics
    public static final String PUBLISHER_ENABLE_ENCRYPTION_FAIL_COUNT = "messagebus.publisher.enableEncryption.fail";
    public static final String PUBLISHER_SET_TOPIC_ATTRIBUTE_FAILED = "messagebus.publisher.setTopicAttribute.fail";
    public static final String PUBLISHER_ADD_UPDATE_TOPIC_TAG_FAILED = "messagebus.publisher.addOrUpdateTag.fail";
    /**
     * This value is a prefix for publish outcome meters, not a topic name. The actual topic name
     * is appended as the last segment, after SUCCESS or FAIL.
     */
    public static final String PUBLISH_TO_TOPIC = "messagebus.publisher.topicName";

    // Subscriber Metrics
    public static final String SUBSCRIBER_CHANGE_VISIBILITY_FAIL_COUNT = "messagebus.subscriber.changeVisibility.fail";
    public static final String SUBSCRIBER_DELETE_FAIL_COUNT = "messagebus.subscriber.deleteMessage.fail";
    public static final String SUBSCRIBER_ENABLE_ENCRYPTION_FAIL_COUNT = "messagebus.subscriber.enableEncryption.fail";
    public static final String SUBSCRIBER_SET_QUEUE_ATTRIBUTES_FAIL_COUNT = "messagebus.subscriber.setQueueAttributes.fail";
    public static final String SUBSCRIBER_TAG_QUEUE_FAIL_COUNT = "messagebus.subscriber.tagQueue.fail";
    public static final String SUBSCRIBER_DELETE_QUEUE_FAIL_COUNT = "messagebus.subscriber.deleteQueue.fail";
    public static final String SUBSCRIBER_SCALING_GROUP = "messagebus.subscriber.scalingGroup";
    public static final String SUBSCRIBER_SCALING_GROUP_TOPIC = "messagebus.subscriber.scalingGroup-topic";

    // Receiver Metrics
    public static final String RECEIVER_ATTEMPT = "messagebus.receiver";
    /**
     * These are bare words rather than dotted keys, so they read as segments to join onto a
     * receiver key, not as names on their own.
     */
    public static final String WITH_SQS_EXCEPTION = "sqs";
    public static final String PROCESS_MESSAGE = "messagebus.receiver.processMessage";
    public static final String PROCESS_MESSAGE_REASON = "messagebus.receiver.failedProcessMessage";
    public static final String WITH_RETRY_EXCEPTION = "retryException";
    public static final String WITH_EXCEPTION = "exception";
    public static final String SEND_TO_DLQ_COUNT = "messagebus.receiver.dlq";

    // Subscriber Sampling
    public static final String SUBSCRIBER_RECEIVED_MESSAGE_COUNT_SAMPLE = "messagebus.subscriber.messageCountPerRequest";
}
