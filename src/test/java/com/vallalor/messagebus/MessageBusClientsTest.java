package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vallalor.messagebus.client.factory.ClientTypes;
import com.vallalor.messagebus.client.factory.MessageBusClientFactory;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.client.subscriber.models.Subscription;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.QueueAttributeName;

/**
 * The publisher and subscriber clients the service picks by platform type: SNS/SQS (against the
 * stand-in of stubs/snssqs) and the null client for a type it does not know.
 */
class MessageBusClientsTest extends MessageBusTestSupport {
    /**
     * Set by the start method and destroyed by the stop method; shared by every test of the class.
     */
    private static Process s_awsStandIn;

    @BeforeAll
    static void startAwsStandIn() throws Exception {
        File log = File.createTempFile("snssqs-stand-in", ".log");
        s_awsStandIn = new ProcessBuilder("java", "stubs/snssqs/LocalSnsSqs.java", String.valueOf(AWS_PORT))
                .redirectErrorStream(true).redirectOutput(log).start();
        // Tries to connect up to 100 times, 200 ms apart, about 20 seconds in total, and returns
        // at the first connection that succeeds.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", AWS_PORT)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(200);
            }
        }
        // Reached only when all 100 attempts fail; the message names the log to read.
        throw new IllegalStateException("the SNS/SQS stand-in did not start, see " + log);
    }

    @AfterAll
    static void stopAwsStandIn() {
        // Destroys the process without waiting for it to exit.
        s_awsStandIn.destroy();
    }

    @Test
    void snsSqsClientsDeliverAPublishedMessageToTheSubscribedQueue() throws Exception {
        BlockingQueue<Message> received = new LinkedBlockingQueue<>();
        // The subscription is made before the publish, and its handler puts each delivered message
        // on the queue.
        MessageBusClientFactory.getSubscriberClient(ClientTypes.SNS_SQS_CLIENT).subscribe(new Subscription(
                "sharing-collections-events", new ScalingGroup("collections-sharing"), received::add));

        byte[] payload = "shared with you".getBytes(StandardCharsets.UTF_8);
        MessageBusClientFactory.getPublisherClient(ClientTypes.SNS_SQS_CLIENT)
                .publish(new Message("sharing-collections-events", payload));

        // Waits up to 30 seconds and returns null on timeout, which the next assertion reports.
        Message message = received.poll(30, TimeUnit.SECONDS);
        assertNotNull(message, "nothing arrived on the queue");
        assertArrayEquals(payload, message.getPayload());
    }

    @Test
    void aMessageWhoseSubscriberFailsStaysOnItsQueueWhenTheDeadLetterQueueIsGone() throws Exception {
        BlockingQueue<Message> received = new LinkedBlockingQueue<>();
        MessageBusClientFactory.getSubscriberClient(ClientTypes.SNS_SQS_CLIENT).subscribe(new Subscription(
                "metric-permission-events", new ScalingGroup("metrics-permissions"), message -> {
                    // A payload starting with 'x' makes the handler throw; "ok" passes through.
                    if (message.getPayload()[0] == 'x') {
                        throw new IllegalStateException("cannot take it");
                    }
                    received.add(message);
                }));
        // SqsClient.create() takes its endpoint, region and credentials from the system properties
        // set by the support class.
        try (SqsClient sqs = SqsClient.create()) {
            // Finds the queue whose URL ends in the group name; get() throws if there is none. The
            // dead-letter queue deleted below is that URL plus "-dlq".
            String queueUrl = sqs.listQueues().queueUrls().stream().filter(url -> url.endsWith("metrics-permissions")).findFirst().get();
            sqs.deleteQueue(b -> b.queueUrl(queueUrl + "-dlq"));

            var publisher = MessageBusClientFactory.getPublisherClient(ClientTypes.SNS_SQS_CLIENT);
            publisher.publish(new Message("metric-permission-events", "x".getBytes(StandardCharsets.UTF_8)));
            publisher.publish(new Message("metric-permission-events", "ok".getBytes(StandardCharsets.UTF_8)));
            // The "ok" message must arrive; the pause after it gives the failed "x" message time
            // to be handled.
            assertNotNull(received.poll(30, TimeUnit.SECONDS), "nothing arrived on the queue");
            // The failed message is expected to be counted as not visible, that is, held in
            // flight, with exactly 1 such message.
            Thread.sleep(500);
            // The failed message, not taken by a dead-letter queue, is still on its queue.
            assertEquals("1", sqs.getQueueAttributes(b -> b.queueUrl(queueUrl).attributeNames(QueueAttributeName.ALL))
                    .attributes().get(QueueAttributeName.APPROXIMATE_NUMBER_OF_MESSAGES_NOT_VISIBLE));
        }
    }

    @Test
    void unknownPlatformTypeGetsTheNullClientWhichRefusesEveryCall() {
        // A one-byte message on a topic; both calls below throw before it matters.
        Message message = new Message("permission-events", new byte[] {1});
        // "KAFKA" is not a known platform type, so the factory gives the null clients, whose
        // publish and getMessage both throw.
        assertThrows(UnsupportedOperationException.class,
                () -> MessageBusClientFactory.getPublisherClient("KAFKA").publish(message));
        assertThrows(UnsupportedOperationException.class, () -> MessageBusClientFactory.getSubscriberClient("KAFKA")
                .getMessage(new Subscription("permission-events", new ScalingGroup("search-permissions"))));
    }
}
