/*
 * Runs a gRPC receiver service on RECEIVER_PORT, the port that the support class's registry file
 * lists for RECEIVER_SERVICE, so the bus can push messages to it. The test subscribes that service
 * for a group through the bus's v1 API, sending the request secret and an actor of SITE_LUID. It
 * then publishes a ResourceChanged event and waits for the receiver to queue the pushed request.
 * Finally it checks the status codes with which the bus rejects three invalid re-subscriptions of
 * the same group. The static RECEIVED queue is the only state shared between the receiver's
 * threads and the test.
 */
package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.messagebus.service.v1.Message;
import com.vallalor.messagebus.service.v1.MessageBusReceiverGrpc;
import com.vallalor.messagebus.service.v1.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v1.PublishRequest;
import com.vallalor.messagebus.service.v1.ReceiveRequest;
import com.vallalor.messagebus.service.v1.ReceiveResponse;
import com.vallalor.messagebus.service.v1.ScalingGroup;
import com.vallalor.messagebus.service.v1.SubscribeRequest;
import com.vallalor.messagebus.service.v1.SubscribeResponse;

import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MessageBusV1ServiceTest extends MessageBusTestSupport {

    /**
     * Static, because the receiver started in the static setup fills it while the test reads it.
     */
    private static final BlockingQueue<ReceiveRequest> RECEIVED = new LinkedBlockingQueue<>();
    private static Server s_receiver;

    /** The receiver service: takes each message and answers with the shared response secret. */
    @BeforeAll
    static void startReceiver() throws Exception {
        // Queues each pushed request, then completes the call with an empty response.
        MessageBusReceiverGrpc.MessageBusReceiverImplBase receiver = new MessageBusReceiverGrpc.MessageBusReceiverImplBase() {
            @Override
            public void receiveMessage(ReceiveRequest request, StreamObserver<ReceiveResponse> responseObserver) {
                RECEIVED.add(request);
                responseObserver.onNext(ReceiveResponse.getDefaultInstance());
                responseObserver.onCompleted();
            }
        };
        // Wraps each call so that sendHeaders adds the response secret header before passing the
        // headers on; the header must be added before super.sendHeaders, or it would not be sent.
        ServerInterceptor responseSecret = new ServerInterceptor() {
            @Override
            public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                    ServerCallHandler<ReqT, RespT> next) {
                return next.startCall(new ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT>(call) {
                    @Override
                    public void sendHeaders(Metadata responseHeaders) {
                        responseHeaders.put(Metadata.Key.of("grpc-response-secret", Metadata.ASCII_STRING_MARSHALLER),
                                "messagebus-local-response-secret");
                        super.sendHeaders(responseHeaders);
                    }
                }, headers);
            }
        };
        // The interceptor wraps the receiver service, so every call to it passes through the
        // header-adding wrapper.
        s_receiver = ServerBuilder.forPort(RECEIVER_PORT).addService(ServerInterceptors.intercept(receiver, responseSecret))
                .build().start();
    }

    @AfterAll
    static void stopReceiver() {
        // shutdownNow also cancels any calls still in progress.
        s_receiver.shutdownNow();
    }

    @Test
    void publishedMessageIsPushedToTheSubscribedReceiverServiceOfTheGroup() throws Exception {
        // This channel carries the request secret and the actor of a user of SITE_LUID.
        MessageBusServerGrpc.MessageBusServerBlockingStub bus = MessageBusServerGrpc.newBlockingStub(callerChannel(SITE_LUID));
        // Asks for 2 listeners; both the requested and the active counts must come back as 2.
        SubscribeResponse subscribed = bus.subscribe(SubscribeRequest.newBuilder().setTopic("resource-changed-events")
                .setGroup(ScalingGroup.newBuilder().setName("lineage-resources")).setServiceName(RECEIVER_SERVICE)
                .setListenerCount(2).build());
        assertEquals(2, subscribed.getRequestedListeners());
        assertEquals(2, subscribed.getActiveListeners());

        ResourceChanged change = ResourceChanged.newBuilder().setResource(TableauResourceIdentifier.newBuilder()
                .setResourceType("datasource").setResourceLuid("7e1d2c3b-4a59-4687-9a0b-1c2d3e4f5a6b").setSiteLuid(SITE_LUID))
                .build();
        // The message's content is the ResourceChanged event packed into an Any, published under
        // the name "content".
        bus.publish(PublishRequest.newBuilder().setPublisherName("content")
                .setMessage(Message.newBuilder().setTopic("resource-changed-events").setContent(Any.pack(change))).build());

        // Waits up to 30 seconds for the push; null means nothing arrived.
        ReceiveRequest received = RECEIVED.poll(30, TimeUnit.SECONDS);
        assertNotNull(received, "the receiver service got no message");
        assertEquals("resource-changed-events", received.getMessage().getTopic());
        // The content must unpack to an event equal to the one published.
        assertEquals(change, received.getMessage().getContent().unpack(ResourceChanged.class));

        // The group keeps its one receiver service and a listener count within 1..5.
        SubscribeRequest again = SubscribeRequest.newBuilder().setTopic("resource-changed-events")
                .setGroup(ScalingGroup.newBuilder().setName("lineage-resources")).setServiceName(RECEIVER_SERVICE).build();
        // Each rejected request starts from the base request, which sets no listener count, and
        // changes one field. A second service name for the group is answered ALREADY_EXISTS.
        assertEquals(Status.Code.ALREADY_EXISTS, assertThrows(StatusRuntimeException.class,
                () -> bus.subscribe(again.toBuilder().setServiceName("otherreceiver").build())).getStatus().getCode());
        // A listener count of 6 is answered FAILED_PRECONDITION.
        assertEquals(Status.Code.FAILED_PRECONDITION, assertThrows(StatusRuntimeException.class,
                () -> bus.subscribe(again.toBuilder().setListenerCount(6).build())).getStatus().getCode());
        // A service name containing a space and a '!' is answered INVALID_ARGUMENT.
        assertEquals(Status.Code.INVALID_ARGUMENT, assertThrows(StatusRuntimeException.class,
                () -> bus.subscribe(again.toBuilder().setServiceName("bad name!").build())).getStatus().getCode());
    }
}
