/*
 * Runs a round-trip check over the message bus: it subscribes a MessageSubscriber to a topic,
 * waits, publishes a unique string to the same topic, then waits for a receipt signal. A
 * one-permit semaphore is the only shared state. The subscriber's constructor takes the permit and
 * its onReceive returns it, so the final tryAcquire succeeds only after a matching message
 * arrives.
 */
package com.vallalor.messagebus.clients.tests.utils.integration;

import com.google.protobuf.Any;
import com.google.protobuf.StringValue;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class IntegrationTestUtil {
  private static final String TEST_MESSAGE = "mb-monolith-tableau-server-integration-test";
  private static final int MAX_TEST_TIMEOUT_IN_MILLISECONDS = 30000;

  public static boolean verifySuccessfulPublishAndSubscribe(ScalingGroup scalingGroup,
                                                            String topicName) throws InterruptedException {
    // Appends the current epoch seconds so each run publishes a distinct string.
    String message = TEST_MESSAGE + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    Semaphore messageReceivedSemaphore = new Semaphore(1);
    ISubscriber subscriber = new MessageSubscriber(topicName, message, messageReceivedSemaphore);
    final String clientName = IntegrationTestUtil.class.getName();
    // Subscribe for the message.
    MessageBusClient.getInstance(clientName).subscribe(topicName,
            scalingGroup, subscriber);
    // Wait for subscriber to connect before publishing the message.
    Thread.sleep(5000);
    MessageBusClient.getInstance(clientName).publish(topicName, Any.pack(StringValue.of(message)));

    // Returns false if no matching message arrives within 30 seconds of publishing.
    return messageReceivedSemaphore.tryAcquire(MAX_TEST_TIMEOUT_IN_MILLISECONDS, TimeUnit.MILLISECONDS);
  }
}
