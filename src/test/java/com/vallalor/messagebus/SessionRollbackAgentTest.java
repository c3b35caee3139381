/*
 * Publishes one message and pulls it, which puts it in flight. It then makes the message's session
 * expire at once through the client's renewSession with a timeout of 0. Finally it polls until the
 * rollback makes the message pullable again, and checks by envelope UUID that the same envelope
 * came back.
 */
package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.protobuf.Any;
import com.google.protobuf.StringValue;
import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.service.v2.GetMessageRequest;
import com.vallalor.messagebus.service.v2.Message;
import com.vallalor.messagebus.service.v2.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v2.PublishRequest;
import com.vallalor.messagebus.service.v2.ScalingGroup;
import com.vallalor.messagebus.service.v2.SubscribeRequest;
import com.vallalor.messagebus.service.v2.DeleteMessageRequest;

import org.junit.jupiter.api.Test;

/**
 * A pulled message stays in flight until it is deleted; once its session expires, the session
 * rollback agent (every 5 s) rolls it back and the message is delivered again.
 */
class SessionRollbackAgentTest extends MessageBusTestSupport {
    private static final String TOPIC = "permission-events";

    @Test
    void expiredSessionIsRolledBackAndItsMessageDeliveredAgain() throws Exception {
        MessageBusServerGrpc.MessageBusServerBlockingStub bus = MessageBusServerGrpc.newBlockingStub(callerChannel(SITE_LUID));
        ScalingGroup group = ScalingGroup.newBuilder().setName("search-permissions").build();
        bus.subscribe(SubscribeRequest.newBuilder().setTopic(TOPIC).setGroup(group).build());
        bus.publish(PublishRequest.newBuilder().setTopic(TOPIC).setPublisherName("content")
                .setContent(Any.pack(StringValue.of("rolled back"))).build());

        // One request with no message count is reused for every pull in this test.
        GetMessageRequest get = GetMessageRequest.newBuilder().setTopic(TOPIC).setScalingGroup(group).build();
        Message first = bus.getMessage(get).getMessage(0);
        // A second pull right after the first gets nothing, because a pulled message stays hidden
        // while its session lasts.
        assertEquals(0, bus.getMessage(get).getMessageCount(), "the message is in flight");

        // Renewing with a timeout of 0 leaves the session already expired. Redelivery then waits
        // only on the rollback agent's next pass.
        MessageBusClient.getInstance("rollback-test")
                .renewSession(new SessionTimeout.Builder(TOPIC, group.getName(), first.getMessageId(), 0).build());
        Message again = null;
        // Up to 40 polls 250 ms apart, about 10 s, long enough for at least one agent pass. The
        // loop stops at the first pull that returns a message.
        for (int i = 0; i < 40 && again == null; i++) {
            Thread.sleep(250);
            var pulled = bus.getMessage(get);
            again = pulled.getMessageCount() > 0 ? pulled.getMessage(0) : null;
        }
        // Identity is checked on the envelope UUID carried inside the content, not on the message
        // id.
        assertEquals(first.getContent().unpack(Envelope.class).getEnvelopeUuid(),
                again.getContent().unpack(Envelope.class).getEnvelopeUuid());
        // The redelivered message is deleted so it is not handed to later tests that pull from the
        // same topic and group.
        bus.deleteMessage(DeleteMessageRequest.newBuilder().setTopic(TOPIC).setScalingGroup(group)
                .setMessageId(again.getMessageId()).build());
    }
}
