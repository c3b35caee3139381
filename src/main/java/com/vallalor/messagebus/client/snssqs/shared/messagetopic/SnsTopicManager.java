/*
 * Wraps SNS topic operations and one S3 policy lookup behind a single object, and each method
 * hands its work to a proxy. Topic creation, attribute setting and the S3 fetch rethrow any
 * failure as a domain exception that carries the cause. Tagging and encryption failures are
 * metered and logged but then swallowed, so callers carry on. Both proxies are built once in the
 * constructor and kept for the object's lifetime.
 */
package com.vallalor.messagebus.client.snssqs.shared.messagetopic;

import com.vallalor.messagebus.client.publisher.exceptions.SetTopicAttributeFailedException;
import com.vallalor.messagebus.client.shared.exceptions.GetS3ObjectFailedException;
import com.vallalor.messagebus.client.shared.exceptions.TopicCreationFailedException;
import com.vallalor.messagebus.client.snssqs.s3.S3ClientProxy;
import com.vallalor.messagebus.client.snssqs.shared.sns.SnsClientProxy;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.services.sns.SnsClient;

final class SnsTopicManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(SnsTopicManager.class);
    private final SnsClientProxy m_snsClientProxy;
    private final S3ClientProxy m_s3ClientProxy;

    /**
     * Only the SNS client is supplied by the caller; the S3 client always comes from the proxy's
     * own static factory.
     */
    SnsTopicManager(SnsClient snsClient) {
        m_snsClientProxy = new SnsClientProxy(snsClient);
        m_s3ClientProxy = new S3ClientProxy(S3ClientProxy.createS3Client());
    }

    @Instrumented("messagebus.snssqs.snsTopicManager.getOrCreateTopic.{topicName}")
    String getOrCreateTopic(String topicName)  {
        String topicArn;

        try {
            topicArn = m_snsClientProxy.getOrCreateTopic(topicName);
        } catch (Exception ex) {
            // Any exception, checked or runtime, is wrapped together with the topic name, so
            // callers only need to handle one exception type.
            throw new TopicCreationFailedException("Failed to create topic: " + topicName, ex);
        }

        return topicArn;
    }

    @Instrumented("messagebus.snssqs.snsTopicManager.setTopicAttribute")
    void setTopicAttribute(String topicArn, String attributeName, String attributeValue) {
        try {
            m_snsClientProxy.setTopicAttribute(topicArn, attributeName, attributeValue);
        } catch (Exception ex) {
            // The failure is counted before rethrowing, so it is metered even if a caller later
            // catches the exception.
            Instrumentation.meter("messagebus.publisher.setTopicAttribute.fail");
            throw new SetTopicAttributeFailedException(topicArn, attributeName, ex);
        }
    }

    @Instrumented("messagebus.snssqs.snsTopicManager.addOrUpdateTag")
    void addOrUpdateTag(String topicArn, String tagKey, String tagValue) {
        try {
            m_snsClientProxy.addOrUpdateTag(topicArn, tagKey, tagValue);
        } catch (Exception ex) {
            Instrumentation.meter("messagebus.publisher.addOrUpdateTag.fail");
            LOGGER.warn("Adding a tag for the topic {} failed. {}", topicArn, ex);
        }
    }

    @Instrumented("messagebus.snssqs.snsTopicManager.getCustomAccessPolicyJsonFromS3")
    String getCustomAccessPolicyJsonFromS3(final String bucketName,
                                                  final String policyName) {
        String accessPolicyJsonString = "";
        try {
            accessPolicyJsonString = m_s3ClientProxy.getJsonAccessPolicy(bucketName, policyName);
        } catch (Exception ex) {
            // The bucket and policy name go into the exception, so the error identifies which
            // object could not be read.
            throw new GetS3ObjectFailedException(bucketName, policyName, ex);
        }
        return accessPolicyJsonString;
    }

    @Instrumented("messagebus.snssqs.snsTopicManager.tryEnableEncryption")
    void tryEnableEncryption(String topicArn) {
        try {
            m_snsClientProxy.enableEncryption(topicArn);
        } catch (Exception ex) {
            Instrumentation.meter("messagebus.publisher.enableEncryption.fail");
            LOGGER.warn("Enable encryption failed for topic: " + topicArn, ex);
        }
    }
}
