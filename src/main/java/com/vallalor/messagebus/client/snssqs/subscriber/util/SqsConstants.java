package com.vallalor.messagebus.client.snssqs.subscriber.util;

/**
 * Fixed strings for SQS policies and subscriptions. deadLetterTargetArn and maxReceiveCount must
 * match the exact redrive policy keys SQS expects.
 */
public final class SqsConstants
  {
    // Principal matching all accounts.
    public static final String PRINCIPAL_ID_FOR_ALL_ACCOUNTS = "*";
    // Policy id for subscription permissions.
    public static final String POLICY_ID_FOR_SUBSCRIPTION = "SubscriptionPermission";
    // Redrive policy key for the target ARN of messages that fail repeatedly.
    public static final String QUEUE_DEAD_LETTER_TARGET_ARN = "deadLetterTargetArn";
    // Attribute label for Receive Count in a Redrive policy.
    public static final String QUEUE_ATTRIBUTE_MAX_RECEIVE_COUNT = "maxReceiveCount";
    // Standard text value used for protocol of Message Queues.
    public static final String QUEUE_PROTOCOL_SQS = "sqs";
  }
