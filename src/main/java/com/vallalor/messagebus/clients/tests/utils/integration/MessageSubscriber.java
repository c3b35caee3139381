/*
 * Checks each delivered message: the topic must contain the expected name, and the envelope
 * payload must unpack to exactly the expected string. Mismatches fail through JUnit assertions.
 * The subscriber holds the shared semaphore from construction and releases it on a match, which is
 * how the waiting caller learns the message was delivered.
 */
package com.vallalor.messagebus.clients.tests.utils.integration;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.StringValue;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.envelope.v1.Envelope;

import java.util.concurrent.Semaphore;

import org.junit.Assert;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageSubscriber implements ISubscriber {
  private static final Logger LOGGER = LoggerFactory.getLogger(MessageSubscriber.class);

  private String m_expectedTopic;
  private String m_expectedMessage;
  private Semaphore m_messageReceivedSemaphore;

  public MessageSubscriber(String topic, String message, Semaphore msgReceived) throws InterruptedException {
    m_expectedTopic = topic;
    m_expectedMessage = message;
    m_messageReceivedSemaphore = msgReceived;
    m_messageReceivedSemaphore.acquire();
    LOGGER.debug("Acquired the message reception semaphore (initial)");
  }

  @Override
  public void onReceive(Message message) {
    String topic = message.getTopic();
    LOGGER.debug("Received a message from topic: {}", topic);
    // Uses containment rather than equality, so a delivered topic carrying extra text around the
    // expected name still passes.
    Assert.assertTrue("Topic mismatch: ", topic.contains(m_expectedTopic));
    try {
      Envelope envelope = Envelope.parseFrom(message.getPayload());
      String messageString = envelope.getPayload().unpack(StringValue.class).getValue();
      Assert.assertEquals("Message mismatch: ", m_expectedMessage, messageString);
      m_messageReceivedSemaphore.release();
      LOGGER.debug("Released the message reception semaphore");
    } catch (InvalidProtocolBufferException e) {
      // A payload that fails to parse is only printed, so the permit stays held and the caller
      // times out.
      e.printStackTrace();
    }
  }
}
