package com.vallalor.messagebus.client.snssqs.subscriber.util;

/** Keys of SQS-related config settings. */
public final class MessageQueueConfigConstants
  {
    /**
     * Config key for the SQS access policy S3 setting. Changing it changes which entry is read.
     */
    public static final String ACCESS_POLICY_NAME_S3_KEY = "messagebus.sqs.accesspolicy.s3.key";

    private MessageQueueConfigConstants()
      {
        // Disallow instantiation.
      }
  }
