/*
 * Publishes messages to SNS topics. publish first validates the message against configuration and
 * the resource registry, then wraps it in a PlatformMessage, which supplies the canonical topic
 * name and payload bytes. doPublish base64-encodes the payload, resolves the topic ARN through
 * MessageTopicFactory using a TopicConfig, and sends the message through an SnsClientProxy. Every
 * success or failure is metered per topic, and any failure during lookup or send is rethrown as
 * PublishFailedException. All instances share one static SnsClient that is created when the class
 * loads.
 */
package com.vallalor.messagebus.client.snssqs.publisher;

import static com.vallalor.messagebus.client.snssqs.instrumentation.SnsSqsMetrics.FAIL;
import static com.vallalor.messagebus.client.snssqs.instrumentation.SnsSqsMetrics.PUBLISH_TO_TOPIC;
import static com.vallalor.messagebus.client.snssqs.instrumentation.SnsSqsMetrics.SUCCESS;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.common.instrumentation.Metrics;
import com.vallalor.messagebus.client.common.publisher.PlatformMessage;
import com.vallalor.messagebus.client.common.validations.PublisherValidator;
import com.vallalor.messagebus.client.publisher.exceptions.PublishFailedException;
import com.vallalor.messagebus.client.publisher.interfaces.IMessageBusPublisherClient;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.snssqs.shared.kms.AwsEncryptionAlias;
import com.vallalor.messagebus.client.snssqs.shared.messagetopic.MessageTopicFactory;
import com.vallalor.messagebus.client.snssqs.shared.messagetopic.TopicConfig;
import com.vallalor.messagebus.client.snssqs.shared.sns.SnsClientProxy;
import com.vallalor.messagebus.config.IConfiguration;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.services.sns.SnsClient;
import software.amazon.awssdk.utils.BinaryUtils;

/**
 * Prototype scope behind an interface proxy means callers hold a proxy of
 * IMessageBusPublisherClient. Spring fetches a new target instance for each call, so postConstruct
 * runs on every one.
 */
@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE,
        proxyMode = ScopedProxyMode.INTERFACES)
public class SnsSqsPublisher implements IMessageBusPublisherClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(SnsSqsPublisher.class);
    private final IConfiguration m_configuration;
    private final IResourceRegistry m_resourceRegistry;
    /**
     * This field is static and set in the static block at class load, before any constructor runs,
     * so every instance uses the same client.
     */
    private static final SnsClient SNS_CLIENT;

    @Autowired
    public SnsSqsPublisher(
            IConfiguration configuration,
            IResourceRegistry resourceRegistry) {
        m_configuration = configuration;
        m_resourceRegistry = resourceRegistry;
    }


    // One SNS client shared by all publisher instances
    static {
        SNS_CLIENT = SnsClientProxy.createSnsClient();
    }

    @PostConstruct
    private void postConstruct() {
        // This runs after constructor injection, so m_configuration is already set.
        AwsEncryptionAlias.initializeAlias(m_configuration);
    }

    @PreDestroy
    private void preDestroy() {
        SNS_CLIENT.close();
    }

    @Instrumented("messagebus.snssqs.snsSqsPublisher.publish")
    @Override
    public void publish(Message message) {
        // Validation runs before anything else, so an unregistered topic or oversized payload
        // fails before any SNS call or meter is recorded.
        validateMessage(message);
        PlatformMessage platformMessage = new PlatformMessage(m_configuration, message);
        // The raw topic name is passed for the TopicConfig lookup, while the ARN lookup, log and
        // meters use the canonical name from platformMessage.
        doPublish(message.getTopic(), platformMessage);
    }

    @Instrumented("messagebus.snssqs.snsSqsPublisher.doPublish")
    private void doPublish(String topicName, PlatformMessage platformMessage) {
        String canonicalTopicName = platformMessage.getTopicName();
        byte[] messagePayload = platformMessage.getPayload();
        // Encoding happens outside the try block, so a MessageParseException propagates as is: it
        // records no fail meter and is not wrapped in PublishFailedException.
        String messagePayloadAsString = getMessagePayload(messagePayload);
        try {
            TopicConfig topicConfig = new TopicConfig(m_configuration, topicName);
            // The ARN is resolved again on every publish, using the shared client.
            String topicArn = MessageTopicFactory.getTopicArn(SNS_CLIENT, canonicalTopicName, topicConfig);
            SnsClientProxy snsClientProxy = new SnsClientProxy(SNS_CLIENT);
            String messageId = snsClientProxy.publishMessage(topicArn, messagePayloadAsString);
            // The meter name is built from three segments. For example, a canonical topic "orders"
            // gives "messagebus.publisher.topicName", "success", "orders".
            Instrumentation.meter(
                    Metrics.join(new String[]{PUBLISH_TO_TOPIC,
                            SUCCESS,
                            platformMessage.getTopicName()}));
            LOGGER.debug("Message published to topic={} with Id={}", canonicalTopicName, messageId);
        } catch (Exception e) {
            // This catch covers failures from TopicConfig construction and ARN lookup as well as
            // from the send itself.
            Instrumentation.meter(Metrics.join(new String[]{
                    PUBLISH_TO_TOPIC,
                    FAIL,
                    platformMessage.getTopicName()}));
            // The original exception is kept as the cause, and the canonical topic name identifies
            // the failed target.
            throw new PublishFailedException(
                    canonicalTopicName, e);
        }
    }

    @Instrumented("messagebus.snssqs.snsSqsPublisher.validateMessage")
    private void validateMessage(Message message) {
        PublisherValidator validationHelper = new PublisherValidator(m_configuration, m_resourceRegistry);
        validationHelper.validateMessageParam(message);
        validationHelper.verifyTopicIsRegistered(message.getTopic());
        // The size check uses the raw bytes before base64 encoding, which turns every 3 bytes into
        // 4 characters. For example, a 300-byte payload is sent as 400 characters.
        validationHelper.verifyPayloadSizeDoesNotExceedLimit(message.getTopic(),
                message.getPayload());
    }

    /**
     * SNS publish takes a string body, so the binary payload is sent as base64 text.
     */
    private static String getMessagePayload(byte[] payload) {
        try {
            return BinaryUtils.toBase64(payload);
        } catch (Exception e) {
            throw new MessageParseException("Error reading message payload", e);
        }
    }
}
