package com.vallalor.messagebus.client.snssqs.shared.messagetopic;

import com.elverel.instrumentation.Instrumented;

import java.util.concurrent.ConcurrentHashMap;

import software.amazon.awssdk.services.sns.SnsClient;

/**
 * Factory class for mapping logical topic names to SNS topic ARNs.
 */
public final class MessageTopicFactory {

    /**
     * Process-wide cache keyed only by logical topic name. Entries are never removed, so an ARN
     * stays cached for the life of the JVM.
     */
    private static final ConcurrentHashMap<String, String> TOPIC_ARN_MAP = new ConcurrentHashMap<String, String>();

    /**
     * Gets the SNS topic ARN for a logical topic name
     *
     * @param snsClient - Client used to look up or create the topic
     * @param topicName - Name of the logical topic
     * @param topicConfig - Config containing metadata for topic creation
     */
    @Instrumented(value = "messagebus.snssqs.messageTopicFactory.getTopicArn.{topicName}")
    public static String getTopicArn(SnsClient snsClient, String topicName, TopicConfig topicConfig) {
        // The lookup runs once per name. Later calls with another client or config reuse the first
        // ARN and do not reapply the policy or encryption. If the lookup throws, nothing is cached
        // and the next call retries. A null name throws NullPointerException.
        return TOPIC_ARN_MAP.computeIfAbsent(
                topicName,
                (String this_topicName) -> createOrGetTopic(snsClient, topicName, topicConfig)
        );
    }

    /**
     * Creates the specified SNS topic or returns the associated ARN.
     *
     * @param snsClient - Client used to look up or create the topic
     * @param topicName - Name of the logical topic
     * @param topicConfig - Config deciding whether a custom access policy is applied
     */
    @Instrumented(value = "messagebus.snssqs.messageTopicFactory.getOrCreateTopic.{topicName}")
    private static String createOrGetTopic(final SnsClient snsClient, final String topicName, final TopicConfig topicConfig) {
        final SnsTopicManager snsTopicManager = new SnsTopicManager(snsClient);
        final String topicArn = snsTopicManager.getOrCreateTopic(topicName);
        // Runs on the first lookup in this process, even when the topic already existed.
        if (topicConfig.isCustomAccessPolicyEnabled()) {
            setCustomPolicy(snsTopicManager, topicArn, topicConfig);
        }
        snsTopicManager.tryEnableEncryption(topicArn);

        return topicArn;
    }

    @Instrumented(value = "messagebus.snssqs.messageTopicFactory.setCustomPolicy")
    private static void setCustomPolicy(SnsTopicManager snsTopicManager, String topicArn, TopicConfig topicConfig) {
        final String accessPolicy = snsTopicManager.getCustomAccessPolicyJsonFromS3(
                topicConfig.getAccessPolicyLocation(),
                topicConfig.getAccessPolicyName());
        snsTopicManager.setTopicAttribute(topicArn, "Policy", accessPolicy);
        // The tag records which named policy was applied.
        snsTopicManager.addOrUpdateTag(
                topicArn,
                "Policy",
                topicConfig.getAccessPolicyName());

    }
}
