/*
 * Wraps one SNS client to create topics, publish messages, subscribe SQS queues to topics, set
 * topic attributes and tags, turn on KMS encryption, and find or remove queue subscriptions. Every
 * instance method sends its request through the single client passed to the constructor, which is
 * the only state the class holds. Most methods first check their arguments with SnsValidationUtil
 * and then build one SDK request per call, so bad input fails before any network call. The static
 * factory builds a client that can be handed to the constructor, and encryption takes its key
 * alias ARN from KmsClientProxy.
 */
package com.vallalor.messagebus.client.snssqs.shared.sns;

import com.vallalor.messagebus.client.snssqs.shared.kms.KmsClientProxy;
import com.elverel.instrumentation.Instrumented;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.services.sns.SnsClient;
import software.amazon.awssdk.services.sns.model.CreateTopicRequest;
import software.amazon.awssdk.services.sns.model.CreateTopicResponse;
import software.amazon.awssdk.services.sns.model.ListSubscriptionsByTopicRequest;
import software.amazon.awssdk.services.sns.model.ListSubscriptionsByTopicResponse;
import software.amazon.awssdk.services.sns.model.PublishRequest;
import software.amazon.awssdk.services.sns.model.PublishResponse;
import software.amazon.awssdk.services.sns.model.SetTopicAttributesRequest;
import software.amazon.awssdk.services.sns.model.SubscribeRequest;
import software.amazon.awssdk.services.sns.model.SubscribeResponse;
import software.amazon.awssdk.services.sns.model.Subscription;
import software.amazon.awssdk.services.sns.model.Tag;
import software.amazon.awssdk.services.sns.model.TagResourceRequest;
import software.amazon.awssdk.services.sns.model.UnsubscribeRequest;
import software.amazon.awssdk.services.sqs.model.QueueAttributeName;

public class SnsClientProxy {

    private static final Logger LOGGER = LoggerFactory.getLogger(SnsClientProxy.class);
    /**
     * Protocol name SNS expects when the subscription endpoint is an SQS queue ARN.
     */
    private static final String SUBSCRIBE_PROTOCOL_SQS = "sqs";
    /**
     * Shared by all calls on this instance and set only once, in the constructor.
     */
    private final SnsClient m_amazonSnsClient;

    /**
     * The client is checked before it is stored, so a rejected client never yields a half-built
     * proxy.
     */
    public SnsClientProxy(SnsClient amazonSnsClient) {
        SnsValidationUtil.validateSnsClient(amazonSnsClient);
        m_amazonSnsClient = amazonSnsClient;
    }

    @Instrumented("messagebus.snssqs.snsClientProxy.createSnsClient")
    public static SnsClient createSnsClient() {
        // Builds a client from the SDK's default region and credential lookup.
        return SnsClient.create();
    }

    @Instrumented("messagebus.snssqs.snsClientProxy.publishMessage")
    public String publishMessage(
        final String topicArn, final String messagePayload) {

        // The ARN is checked before the payload, so a call with both a bad ARN and a blank payload
        // reports the ARN.
        SnsValidationUtil.validateArn(topicArn);
        // Null, empty and whitespace-only payloads are all refused here, before any request is
        // sent.
        if (StringUtils.isBlank(messagePayload)) {
            throw new InvalidParameterException("Parameter 'messagePayload' is blank");
        }

        final PublishRequest publishRequest = PublishRequest.builder().topicArn(topicArn)
            .message(messagePayload)
            .build();

        final PublishResponse publishResponse = m_amazonSnsClient.publish(publishRequest);

        // Returns the message id that SNS assigns to the published message.
        return publishResponse.messageId();
    }

    @Instrumented("messagebus.snssqs.snsClientProxy.subscribeQueueToTopic")
    public String subscribeQueueToTopic(final String topicArn, final String queueArn) {

        SnsValidationUtil.validateArn(topicArn);
        SnsValidationUtil.validateArn(queueArn);

        // The queue ARN goes in as the endpoint with the "sqs" protocol, so SNS delivers the
        // topic's messages to that queue.
        final SubscribeRequest subscribeRequest =
            SubscribeRequest.builder().topicArn(topicArn).protocol(SUBSCRIBE_PROTOCOL_SQS).endpoint(queueArn).build();

        final SubscribeResponse subscribeResponse =
            m_amazonSnsClient.subscribe(subscribeRequest);

        // This ARN is the value that unsubscribe later takes to remove the subscription.
        final String subscriptionArn = subscribeResponse.subscriptionArn();

        LOGGER.info("Subscribed to topic with Id: " + subscriptionArn);
        return subscriptionArn;
    }

    @Instrumented("messagebus.snssqs.snsClientProxy.getOrCreateTopic.{topicName}")
    public String getOrCreateTopic(final String topicName) {
        SnsValidationUtil.validateTopicName(topicName);

        LOGGER.debug("Create topic on AWS SNS: {}", topicName);
        final CreateTopicRequest createTopicRequest =
            CreateTopicRequest.builder().name(topicName).build();

        final CreateTopicResponse createTopicResponse =
            m_amazonSnsClient.createTopic(createTopicRequest);

        final String topicArn =  createTopicResponse.topicArn();
        LOGGER.info("Created topic on AWS SNS: {}",topicArn);
        return topicArn;
    }

    @Instrumented("messagebus.snssqs.snsClientProxy.setTopicAttribute.{topicArn}")
    public void setTopicAttribute(final String topicArn, final String attributeName, final String attributeValue) {
        // Only the attribute name is validated here; the topic ARN and the value go to SNS as
        // given.
        SnsValidationUtil.validateTopicAttributeName(attributeName);
        final SetTopicAttributesRequest request =
            SetTopicAttributesRequest.builder()
                .topicArn(topicArn)
                .attributeName(attributeName)
                .attributeValue(attributeValue)
                .build();
        m_amazonSnsClient.setTopicAttributes(request);

        LOGGER.info("Successfully set \"{}\" attribute for the topic {}", attributeName, topicArn);
    }

    @Instrumented("messagebus.snssqs.snsClientProxy.addOrUpdateTag.{topicArn}")
    public void addOrUpdateTag(final String topicArn, final String tagKey, final String tagValue) {
        SnsValidationUtil.validateTagKey(tagKey);
        // Key and value are validated separately, before the tag is built.
        SnsValidationUtil.validateTagValue(tagValue);
        final Tag newTag = Tag.builder().key(tagKey).value(tagValue).build();
        // The tag request takes a list, so the single tag is wrapped in a one-element list. SNS
        // adds the key if it is new and replaces the value if the key exists.
        final List<Tag> tagList = new ArrayList<>();
        tagList.add(newTag);
        final TagResourceRequest tagResourceRequest = TagResourceRequest.builder()
            .resourceArn(topicArn)
            .tags(
                tagList
            )
            .build();

        m_amazonSnsClient.tagResource(tagResourceRequest);

        LOGGER.info("Topic {} is successfully tagged", topicArn);
    }

    @Instrumented("messagebus.snssqs.snsClientProxy.enableEncryption.{topicArn}")
    public void enableEncryption(final String topicArn) {
        SnsValidationUtil.validateArn(topicArn);
        LOGGER.debug("Enable encryption for topic: {}", topicArn);
        // The alias ARN comes from KmsClientProxy and is validated like a topic ARN before it is
        // used as the attribute value.
        final String encryptionAliasArn = KmsClientProxy.getEncryptionAliasArn();
        SnsValidationUtil.validateArn(encryptionAliasArn);

        final SetTopicAttributesRequest setTopicAttributesRequest =
            SetTopicAttributesRequest.builder()
                                     .topicArn(topicArn)
                                     .attributeName(QueueAttributeName.KMS_MASTER_KEY_ID.toString())
                                     .attributeValue(encryptionAliasArn)
                                     .build();

        m_amazonSnsClient.setTopicAttributes(setTopicAttributesRequest);

        LOGGER.debug("Enabled encryption for topic: {}", topicArn);
    }

    public Subscription findSubscription(final String topicArn, final String queueArn) {
        LOGGER.debug("Find subscription to topic with Topic ARN: {} and queueArn: {}", topicArn, queueArn);
        SnsValidationUtil.validateArn(topicArn);
        SnsValidationUtil.validateArn(queueArn);

        // The first page is asked for with an empty token. Each response gives the token for the
        // next page, and the loop stops when that token is null.
        String nextToken = "";
        Subscription subscription = null;

        do {
            final ListSubscriptionsByTopicRequest listSubscriptionsByTopicRequest =
                ListSubscriptionsByTopicRequest.builder()
                                               .topicArn(topicArn)
                                               .nextToken(nextToken)
                                               .build();

            final ListSubscriptionsByTopicResponse listSubscriptionsByTopicResponse =
                m_amazonSnsClient.listSubscriptionsByTopic(listSubscriptionsByTopicRequest);

            final List<Subscription> subscriptionList = listSubscriptionsByTopicResponse.subscriptions();

            for (Subscription sub : subscriptionList) {

                // Endpoints are matched to the queue ARN without regard to case, and null
                // endpoints never match.
                if (queueArn.equalsIgnoreCase(sub.endpoint())) {
                    LOGGER.debug("Subscription found for the topicArn: {} and queueArn: {}", topicArn, queueArn);
                    subscription = sub;
                    // This break leaves only the loop over the current page. The do-while keeps
                    // paging until SNS returns no next token.
                    break;
                }
            }

            nextToken = listSubscriptionsByTopicResponse.nextToken();
        } while (nextToken != null);

        // Null when no subscription on any page has the queue as its endpoint.
        return subscription;
    }

    public void unsubscribe(final String subscriptionArn) {
        // The subscription ARN goes to SNS without local validation.
        final UnsubscribeRequest unsubscribeRequest =
            UnsubscribeRequest.builder().subscriptionArn(subscriptionArn).build();

        m_amazonSnsClient.unsubscribe(unsubscribeRequest);
        LOGGER.debug("Unsubscribed to topic with Subscription ARN: {}", subscriptionArn);
    }

}
