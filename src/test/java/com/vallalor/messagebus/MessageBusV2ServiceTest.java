/*
 * Drives the v2 message bus gRPC service through a blocking stub whose channel comes from the
 * support base class and is bound to SITE_LUID. One test takes a single message through subscribe,
 * publish, pull, delete and a final pull. The other checks three refusals and their gRPC status
 * codes: a topic outside the topic configuration, a scaling group the topic does not list, and a
 * delete without a message id.
 */
package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Any;
import com.google.protobuf.StringValue;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;
import com.vallalor.messagebus.service.v2.DeleteMessageRequest;
import com.vallalor.messagebus.service.v2.GetMessageRequest;
import com.vallalor.messagebus.service.v2.GetMessageResponse;
import com.vallalor.messagebus.service.v2.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v2.PublishRequest;
import com.vallalor.messagebus.service.v2.ScalingGroup;
import com.vallalor.messagebus.service.v2.SubscribeRequest;
import com.vallalor.messagebus.service.v2.SubscribeResponse;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import org.junit.jupiter.api.Test;

class MessageBusV2ServiceTest extends MessageBusTestSupport {

    /**
     * Every call through this stub runs as a caller of SITE_LUID. The publish request below sets
     * no site, so the envelope's site LUID checked later is expected to come from this channel.
     */
    private final MessageBusServerGrpc.MessageBusServerBlockingStub m_bus =
            MessageBusServerGrpc.newBlockingStub(callerChannel(SITE_LUID));

    @Test
    void publishedMessageIsPulledInItsEnvelopeAndDeleted() throws Exception {
        ScalingGroup group = ScalingGroup.newBuilder().setName("search-permissions").build();
        SubscribeResponse subscribed = m_bus.subscribe(
                SubscribeRequest.newBuilder().setTopic("permission-events").setGroup(group).build());
        // Right after this subscribe the topic reports exactly one active listener.
        assertEquals(1, subscribed.getActiveListeners());

        PermissionChanged change = PermissionChanged.newBuilder().setHasRoleChanged(true)
                .setResource(TableauResourceIdentifier.newBuilder().setResourceType("workbook")
                        .setResourceLuid("0d6a1c2e-8f3b-4b7a-a1d2-3c4e5f607182").setSiteLuid(SITE_LUID))
                .build();
        // The payload goes in packed as Any. The bus hands it back wrapped in an Envelope that
        // also carries sender and site, so the pulled content is unpacked twice: first to
        // Envelope, then its payload to PermissionChanged.
        m_bus.publish(PublishRequest.newBuilder().setTopic("permission-events").setPublisherName("content")
                .setContent(Any.pack(change)).build());

        // A messageCount of 5 is only an upper bound; one message was published, so one comes
        // back.
        GetMessageResponse pulled = m_bus.getMessage(GetMessageRequest.newBuilder().setTopic("permission-events")
                .setScalingGroup(group).setMessageCount(5).build());
        assertEquals(1, pulled.getMessageCount());
        Envelope envelope = pulled.getMessage(0).getContent().unpack(Envelope.class);
        // The sender is the publisherName given at publish time.
        assertEquals("content", envelope.getSender());
        assertEquals(SITE_LUID, envelope.getSiteLuid());
        assertEquals(change, envelope.getPayload().unpack(PermissionChanged.class));

        // Deletion is keyed by topic, scaling group and the message id returned by the pull. The
        // follow-up pull sets no messageCount and finds nothing left for the group.
        m_bus.deleteMessage(DeleteMessageRequest.newBuilder().setTopic("permission-events").setScalingGroup(group)
                .setMessageId(pulled.getMessage(0).getMessageId()).build());
        assertEquals(0, m_bus.getMessage(GetMessageRequest.newBuilder().setTopic("permission-events")
                .setScalingGroup(group).build()).getMessageCount());
    }

    @Test
    void topicsAndGroupsOutsideTheTopicConfigurationAreRefused() {
        // A topic missing from the topic configuration is reported as FAILED_PRECONDITION.
        StatusRuntimeException unknownTopic = assertThrows(StatusRuntimeException.class, () -> m_bus.publish(
                PublishRequest.newBuilder().setTopic("no-such-topic").setPublisherName("content")
                        .setContent(Any.pack(StringValue.of("x"))).build()));
        assertEquals(Status.Code.FAILED_PRECONDITION, unknownTopic.getStatus().getCode());

        // A known topic with a scaling group that it does not list gets the same code.
        StatusRuntimeException unknownGroup = assertThrows(StatusRuntimeException.class, () -> m_bus.subscribe(
                SubscribeRequest.newBuilder().setTopic("permission-events")
                        .setGroup(ScalingGroup.newBuilder().setName("nobody")).build()));
        assertEquals(Status.Code.FAILED_PRECONDITION, unknownGroup.getStatus().getCode());

        // Topic and group are both valid here, so the INVALID_ARGUMENT can only come from the
        // empty message id. The full status text becomes the assertion message.
        StatusRuntimeException blankId = assertThrows(StatusRuntimeException.class, () -> m_bus.deleteMessage(
                DeleteMessageRequest.newBuilder().setTopic("permission-events")
                        .setScalingGroup(ScalingGroup.newBuilder().setName("search-permissions")).build()));
        assertTrue(blankId.getStatus().getCode() == Status.Code.INVALID_ARGUMENT, blankId.getStatus().toString());
    }
}
