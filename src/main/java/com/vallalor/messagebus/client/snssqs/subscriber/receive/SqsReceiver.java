/*
 * Wraps an SQS client proxy to fetch queue messages, decode each message body into a payload for a
 * subscriber, and delete, resend or change the visibility of messages or delete a queue. A body is
 * read as a JSON object whose "Message" field holds Base64 text. That text is decoded to bytes and
 * paired with the topic in the shared message model. Methods named with "try" log and meter
 * failures without throwing, while deleteQueue meters, logs and then rethrows.
 */
package com.vallalor.messagebus.client.snssqs.subscriber.receive;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.snssqs.subscriber.sqs.SqsClientProxy;
import com.vallalor.messagebus.client.snssqs.subscriber.sqs.SqsValidationUtil;
import com.vallalor.messagebus.client.subscriber.exceptions.RetryException;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.Message;
import software.amazon.awssdk.utils.BinaryUtils;

public final class SqsReceiver
{
  private static final String MESSAGE_ATTRIBUTE_KEY = "Message";

  private static final Logger LOGGER = LoggerFactory.getLogger(SqsReceiver.class);

  private final SqsClientProxy m_sqsClientProxy;

  SqsReceiver(SqsClient sqsClient)
  {
    // The client is validated before it is wrapped, so an invalid client stops construction and no
    // proxy is created.
    SqsValidationUtil.validateSqsClient(sqsClient);
    m_sqsClientProxy = new SqsClientProxy(sqsClient);
  }

  @Instrumented("messagebus.snssqs.sqsReceiver.getMessagePayloadAsBytes")
  public static byte[] getMessagePayloadAsBytes(String messageJson)
  {
    // Any failure here, including null input, unparseable JSON, a non-string "Message" value or a
    // decoding error, is rethrown as MessageParseException with the full JSON text.
    try
    {
      Objects.requireNonNull(messageJson, "Parameter 'messageJson' is null");

      LOGGER.debug("Received message as JSON length: " + messageJson.length());
      ObjectMapper objectMapper = new ObjectMapper();
      Map<String, String> snsMessage = objectMapper.readValue(messageJson, Map.class);
      String messageBase64String = snsMessage.get(MESSAGE_ATTRIBUTE_KEY);
      byte[] message = BinaryUtils.fromBase64(messageBase64String);
      // For example, an 8-character Base64 value decodes to 6 bytes, so this line logs 6 while the
      // line above logs the length of the whole JSON.
      LOGGER.debug("Received message as bytes length: " + message.length);
      return message;
    }
    catch (Exception e)
    {
      throw new MessageParseException("Error reading message received: " + messageJson, e);
    }
  }

  @Instrumented("messagebus.snssqs.sqsReceiver.getMessages")
  List<Message> getMessages(String queueUrl, int waitTimeSeconds)
  {
    return m_sqsClientProxy.getMessages(queueUrl, waitTimeSeconds);
  }

  @Instrumented("messagebus.snssqs.sqsReceiver.processMessage")
  void processMessage(String topic, Message message, ISubscriber subscriber)
      throws RetryException
  {
    Objects.requireNonNull(topic, "Parameter 'topic' is null");
    Objects.requireNonNull(message, "Parameter 'message' is null");
    Objects.requireNonNull(subscriber, "Parameter 'subscriber' is null");

    String messageId = message.messageId();
    LOGGER.info("Processing message with id: " + messageId + " for topic: " + topic);
    // A parse failure is thrown here before the subscriber is called. Exceptions from onReceive
    // reach the caller, and the success line is logged only after onReceive returns.
    byte[] payload = getMessagePayloadAsBytes(message.body());
    // Fully qualified because the imported SDK Message type has the same simple name.
    com.vallalor.messagebus.client.shared.models.Message msg =
        new com.vallalor.messagebus.client.shared.models.Message(topic, payload);
    subscriber.onReceive(msg);
    LOGGER.info("Success processing message with id: " + messageId + " for topic: " + topic);
  }

  @Instrumented("messagebus.snssqs.sqsReceiver.tryDeleteMessage")
  void tryDeleteMessage(String queueUrl, Message message)
  {
    try
    {
      m_sqsClientProxy.deleteMessage(queueUrl, message);
    }
    catch (Exception e)
    {
      Instrumentation.meter("messagebus.subscriber.deleteMessage.fail");
      LOGGER.warn("Error deleting message with id: " + message.messageId());
    }
  }

  @Instrumented("messagebus.snssqs.sqsReceiver.sendMessage")
  void sendMessage(String queueUrl, Message message)
  {
    m_sqsClientProxy.sendMessage(queueUrl, message);
  }

  @Instrumented("messagebus.snssqs.sqsReceiver.tryChangeMessageVisibility")
  void tryChangeMessageVisibility(String queueUrl, Message message, int visibilityTimeoutSec)
  {
    try
    {
      m_sqsClientProxy.changeMessageVisibility(queueUrl, message, visibilityTimeoutSec);
    }
    catch (Exception e)
    {
      Instrumentation.meter("messagebus.subscriber.changeVisibility.fail");
      LOGGER.warn("Error trying to set visibility timeout for message with id: " +
          message.messageId());
    }
  }

  @Instrumented("messagebus.snssqs.sqsReceiver.tryDeleteQueue")
  void deleteQueue(String queueUrl)
  {
    try
    {
      m_sqsClientProxy.deleteQueue(queueUrl);
    }
    catch (Exception ex)
    {
      Instrumentation.meter("messagebus.subscriber.deleteQueue.fail");
      LOGGER.warn("Error deleting queue with url: {}", queueUrl);
      // Unlike the try methods, the failure reaches the caller after it is metered and logged.
      throw ex;
    }
  }
}
