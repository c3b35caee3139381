/*
 * Manages SQS queues through an SqsClientProxy and an S3ClientProxy: it finds or creates a queue
 * or dead-letter queue by name and returns its URL, applies attributes and tags, grants an SNS
 * topic permission to deliver into a queue, and fetches a policy JSON from S3. A caller typically
 * gets a queue URL from getOrCreateQueue, resolves its ARN with getQueueArn, then passes both to
 * setPermissionsToSendAndReceiveMessages. readSqsAttributes builds the attribute map that
 * setQueueAttributes or trySetQueueAttributes then apply. The try-prefixed methods meter and log
 * failures and return normally, while the rest let failures reach the caller.
 */
package com.vallalor.messagebus.client.snssqs.subscriber.messagequeue;

import com.amazonaws.auth.policy.Policy;
import com.amazonaws.auth.policy.Principal;
import com.amazonaws.auth.policy.Resource;
import com.amazonaws.auth.policy.Statement;
import com.amazonaws.auth.policy.actions.SQSActions;
import com.amazonaws.auth.policy.conditions.ConditionFactory;
import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.shared.exceptions.GetS3ObjectFailedException;
import com.vallalor.messagebus.client.snssqs.s3.S3ClientProxy;
import com.vallalor.messagebus.client.snssqs.shared.kms.KmsClientProxy;
import com.vallalor.messagebus.client.snssqs.subscriber.sqs.SqsClientProxy;
import com.vallalor.messagebus.client.subscriber.exceptions.SetQueueAttributeFailedException;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.QueueAttributeName;
import software.amazon.awssdk.services.sqs.model.QueueDeletedRecentlyException;
import software.amazon.awssdk.services.sqs.model.QueueDoesNotExistException;
import software.amazon.awssdk.services.sqs.model.QueueNameExistsException;

final class SqsQueueManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(SqsQueueManager.class);

    private final SqsClientProxy m_sqsClientProxy;
    private final S3ClientProxy m_s3ClientProxy;

    SqsQueueManager(SqsClient sqsClient) {
        m_sqsClientProxy = new SqsClientProxy(sqsClient);
        // The S3 client comes from the proxy's static factory rather than being passed in like the
        // SQS client.
        m_s3ClientProxy = new S3ClientProxy(S3ClientProxy.createS3Client());
    }

    String getQueueArn(String queueUrl) {
        return m_sqsClientProxy.getQueueArn(queueUrl);
    }

     /**
      * The lookup comes first, and only a QueueDoesNotExistException leads to creation, so an
      * existing queue is reused without changes. Any other exception, including
      * QueueDeletedRecentlyException or QueueNameExistsException from the create call, goes to the
      * caller. The metric name carries the queue name through its placeholder.
      */
     @Instrumented(value = "messagebus.snssqs.sqsQueueManager.getOrCreateQueue.{queueName}")
     String getOrCreateQueue(String queueName) throws QueueDeletedRecentlyException, QueueNameExistsException {
        String queueUrl;
        try {
            queueUrl = m_sqsClientProxy.getQueueUrl(queueName);
            LOGGER.debug("Queue already exists. Found with url: " + queueUrl);
        } catch (QueueDoesNotExistException e) {
            LOGGER.info("Queue does not exist. Will create one: " + queueName);
            queueUrl = m_sqsClientProxy.createQueue(queueName);
        }
        return queueUrl;
     }

    /**
     * sourceQueueUrl and maxReceiveCount are used only on the create path, so if the DLQ already
     * exists a different maxReceiveCount passed here is not applied.
     */
    @Instrumented(value = "messagebus.snssqs.sqsQueueManager.getOrCreateDeadLetterQueue.{dlqName}")
    String getOrCreateDeadLetterQueue(String dlqName, String sourceQueueUrl, int maxReceiveCount) throws QueueDeletedRecentlyException, QueueNameExistsException  {
        String queueUrl;
        try {
            queueUrl = m_sqsClientProxy.getQueueUrl(dlqName);
            LOGGER.debug("DLQ already exists. Found with url: " + queueUrl);
        } catch (QueueDoesNotExistException e) {
            LOGGER.info("DLQ does not exist. Will create one: " + dlqName);
            queueUrl = m_sqsClientProxy.createDeadLetterQueue(dlqName, sourceQueueUrl, maxReceiveCount);
        }
        return queueUrl;
    }

    /**
     * This is best-effort: any exception is metered, logged as a warning and swallowed, so the
     * caller cannot tell whether the attributes were applied.
     */
    @Instrumented("messagebus.snssqs.sqsQueueManager.trySetQueueAttributes")
    void trySetQueueAttributes(String queueUrl, Map<QueueAttributeName, String> attributes)  {
        try {
            m_sqsClientProxy.setQueueAttributes(queueUrl, attributes);
        } catch (Exception e) {
            Instrumentation.meter("messagebus.subscriber.setQueueAttributes.fail");
            LOGGER.warn("No changes made. Failed to set attributes for queue: " + queueUrl, e);
        }
    }

    /**
     * This performs the same call as trySetQueueAttributes and records a failure under the same
     * meter, but then throws SetQueueAttributeFailedException wrapping the cause.
     */
    @Instrumented("messagebus.snssqs.sqsQueueManager.setQueueAttributes")
    void setQueueAttributes(String queueUrl, Map<QueueAttributeName, String> attributes) {
        try {
            m_sqsClientProxy.setQueueAttributes(queueUrl, attributes);
        } catch (Exception e) {
            Instrumentation.meter("messagebus.subscriber.setQueueAttributes.fail");
            throw new SetQueueAttributeFailedException(queueUrl, "Queue Attribute", e);
        }
    }

    /* This is used by the subscriber to create a proper permission policy in its SQS queue.
     * It enables message delivery from the specified SNS topic.
     */

    @Instrumented("messagebus.snssqs.sqsQueueManager.setPermissionsToSendAndReceiveMessages")
    void setPermissionsToSendAndReceiveMessages(String topicArn, String queueArn, String queueUrl) {
        // The statement allows SendMessage and ReceiveMessage for any principal. The SourceArn
        // condition limits it to requests coming from topicArn, and the resource limits it to this
        // queue.
        Statement statement = new Statement(Statement.Effect.Allow)
                .withActions(SQSActions.SendMessage, SQSActions.ReceiveMessage)
                .withPrincipals(new Principal("*"))
                .withConditions(ConditionFactory.newSourceArnCondition(topicArn))
                .withResources(new Resource(queueArn));

        // In SQS, setting the Policy attribute replaces the queue's entire policy, so after this
        // call the single statement above is the only one in force.
        Policy policy = new Policy("SubscriptionPermission").withStatements(statement);

        Map<QueueAttributeName, String> attributes = new HashMap<>();
        attributes.put(QueueAttributeName.POLICY, policy.toJson());

        // Exceptions from this call are not caught here, unlike in trySetQueueAttributes.
        m_sqsClientProxy.setQueueAttributes(queueUrl, attributes);
    }

    @Instrumented("messagebus.snssqs.sqsQueueManager.readSqsAttributes")
    static Map<QueueAttributeName, String> readSqsAttributes(MessageQueueConfig messageQueueConfig) {
        Map<QueueAttributeName, String> queueAttributes = new HashMap<>();
        // A null config yields an empty map, so the queue keeps its existing or default settings.
        if (null != messageQueueConfig) {
            // The config holds retention in minutes, but SQS expects seconds. For example, a value
            // of 60 minutes becomes "3600".
            String messageRetentionPeriodSeconds = String.valueOf(
                    TimeUnit.MINUTES.toSeconds(messageQueueConfig.getMessageRetentionPeriodMinutes()));
            queueAttributes.put(QueueAttributeName.MESSAGE_RETENTION_PERIOD, messageRetentionPeriodSeconds);

            String visibilityTimeoutSeconds = String.valueOf(messageQueueConfig.getVisibilityTimeoutSeconds());
            queueAttributes.put(QueueAttributeName.VISIBILITY_TIMEOUT, visibilityTimeoutSeconds);

            // The encryption entry is added only when a config is present. It may contribute
            // nothing if the KMS alias lookup failed.
            queueAttributes.putAll(getSqsEncryptionAttribute());
        }

        return queueAttributes;
    }

    /**
     * This returns either a one-entry map holding the KMS alias ARN or, on any exception, an empty
     * map, so it never throws.
     */
    @Instrumented("messagebus.snssqs.sqsQueueManager.getSqsEncryptionAttribute")
    @VisibleForTesting
    static Map<QueueAttributeName, String> getSqsEncryptionAttribute() {
        Map<QueueAttributeName, String> encryptionAttribute = new HashMap<>();
        try {
            String encryptionAliasArn = KmsClientProxy.getEncryptionAliasArn();
            encryptionAttribute.put(QueueAttributeName.KMS_MASTER_KEY_ID, encryptionAliasArn);
        } catch (Exception e) {
            Instrumentation.meter("messagebus.subscriber.enableEncryption.fail");
            LOGGER.warn("Enable Encryption Failed. Unable to get encryption attribute for queue", e);
        }

        return encryptionAttribute;
    }

    /**
     * Tagging is best-effort in the same way as trySetQueueAttributes.
     */
    @Instrumented("messagebus.snssqs.sqsQueueManager.tryTagQueue")
    void tryTagQueue(String queueUrl, Map<String, String> tags) {
        try {
            m_sqsClientProxy.tagQueue(queueUrl, tags);
        } catch (Exception e) {
            Instrumentation.meter("messagebus.subscriber.tagQueue.fail");
            LOGGER.warn("No changes made. Failed to tag queue: " + queueUrl, e);
        }
    }

    /**
     * Any exception from the S3 read is wrapped in GetS3ObjectFailedException together with the
     * bucket and policy name.
     */
    @Instrumented("messagebus.snssqs.sqsQueueManager.getCustomAccessPolicyJsonFromS3")
    String getCustomAccessPolicyJsonFromS3(String bucketName, String policyName) {
        try {
            return m_s3ClientProxy.getJsonAccessPolicy(bucketName, policyName);
        } catch (Exception ex) {
            throw new GetS3ObjectFailedException(bucketName, policyName, ex);
        }
    }
}
