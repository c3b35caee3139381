package com.vallalor.messagebus.client.common.validations;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.common.instrumentation.Metrics;
import com.vallalor.messagebus.client.publisher.exceptions.MessageSizeLimitExceededException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.config.IConfiguration;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublisherValidator extends CommonValidator {

  private static final Logger LOGGER = LoggerFactory
      .getLogger(PublisherValidator.class);

  /**
   * Used to convert kb to bytes
   */
  private static final int BYTES_IN_KB = 1024;

  public PublisherValidator(IConfiguration configuration,
      IResourceRegistry resourceRegistry) {
    super(configuration, resourceRegistry);
  }

  /**
   * Validates the topic name and payload of the given message.
   */
  public void validateMessageParam(Message message) {

    // Checked first because the topic and payload accessors below dereference the message.
    if (message == null) {
      throw new IllegalArgumentException("Parameter 'message' is null");
    }

    // Verify topic name.
    validateTopicName(message.getTopic());

    // Verify payload.
    validatePayload(message.getPayload());
  }

  /**
   * Only null is rejected; an empty payload passes here, and size is checked separately in
   * verifyPayloadSizeDoesNotExceedLimit.
   */
  private static void validatePayload(byte[] messagePayload) {
    if (messagePayload == null) {
      throw new IllegalArgumentException("Parameter 'messagePayload' is null");
    }
  }

  @Instrumented("messagebus.publisherValidator.verifyPayloadSizeDoesNotExceedLimit.{topicName}")
  public void verifyPayloadSizeDoesNotExceedLimit(String topicName, byte[] payload) {

    // Get payload size from the config value for this specific topic. In Kb
    final int payloadSizeAllowed = m_configuration
        .getPublisherConfiguration(topicName).getMessageSizeLimitInKb();

    // The sample is recorded before the limit check, so oversized payloads still show up in the
    // metric, named like "messagebus.publisher.payloadSize.orders". A null payload throws
    // NullPointerException at the sample.
    LOGGER.trace("Allowed Payload Size Limit: " + payloadSizeAllowed);

    // Record the message payload size as a metric
    Instrumentation.sample(
        Metrics.join(Metrics.PUBLISHER_PAYLOAD_SIZE_SAMPLE, topicName),
        payload.length);

    // convert allowed payload size to bytes
    int payloadSizeAllowedInBytes = payloadSizeAllowed * BYTES_IN_KB;
    // Validate payload size is legal
    if (payload.length > payloadSizeAllowedInBytes) {
      // Only a strictly larger payload fails: with a 256 KB limit, which is 262144 bytes, 262144
      // bytes passes and 262145 throws.
      throw new MessageSizeLimitExceededException(payload.length,
          payloadSizeAllowedInBytes);
    }
  }
}
