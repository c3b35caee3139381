/*
 * Lets a request that carries a session id be served by whichever gateway instance owns that
 * session. interceptCall starts the normal local handler, then wraps its listener; when a request
 * message arrives, its session_id field is looked up in SessionInstanceMapping. If the mapping
 * names another instance and the method is unary, the message, headers, half-close and cancel go
 * over a cached ChannelFactory channel to that instance, and its headers, response and final
 * status are relayed back through the original server call. Otherwise every callback reaches the
 * local listener unchanged.
 */
package com.vallalor.datacomposition.querygateway.grpc.routing;

import com.google.common.base.Preconditions;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.vallalor.datacomposition.querygateway.statemanagement.SessionInstanceMapping;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ForwardingServerCallListener;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Global interceptor that will check if a session_id exists in the request message
 * and will route the entire request to the appropriate instance of the query gateway.
 *
 * The condition for routing to occur is that there should be a serviceInstance in
 * cache that can be resolved for this session, and if the serviceInstance is NOT the
 * current instance then the call should be routed to the target service instance.
 * Otherwise, the call should be fielded locally as usual.
 */
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class SessionRoutingServerInterceptor implements ServerInterceptor {

    private final SessionInstanceMapping sessionInstanceMapping;
    private final ChannelFactory channelFactory;

    private static final String SESSION_ID_FIELD_NAME = "session_id";
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionRoutingServerInterceptor.class);

    @Autowired
    public SessionRoutingServerInterceptor(SessionInstanceMapping sessionInstanceMapping, ChannelFactory channelFactory) {
        this.sessionInstanceMapping = sessionInstanceMapping;
        this.channelFactory = channelFactory;
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
            ServerCall<ReqT, RespT> serverCall, Metadata metadata, ServerCallHandler<ReqT, RespT> serverCallHandler) {

        // The local handler is started before the request body is known, because routing is
        // decided per message in the listener; when a call is routed, its message never reaches
        // this listener.
        ServerCall.Listener<ReqT> toReturn = serverCallHandler.startCall(serverCall, metadata);

        return new SessionRoutingServerCallListener<ReqT, RespT>(toReturn, serverCall, metadata,
                sessionInstanceMapping, channelFactory);
    }

    /**
     * Per-call state: once routeToRemote is set it is never cleared, and from then on the
     * remaining callbacks go to clientCall instead of the local listener.
     */
    private static final class SessionRoutingServerCallListener<ReqT, RespT> extends ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT> {

        private final ServerCall<ReqT, RespT> serverCall;
        private final Metadata requestHeaders;
        private final SessionInstanceMapping sessionInstanceMapping;
        private final ChannelFactory channelFactory;
        private boolean routeToRemote;
        private ClientCall<ReqT, RespT> clientCall;

        public SessionRoutingServerCallListener(
                ServerCall.Listener<ReqT> localServerListener,
                ServerCall<ReqT, RespT> serverCall,
                Metadata requestHeaders,
                SessionInstanceMapping sessionInstanceMapping, ChannelFactory channelFactory) {
            super(localServerListener);
            this.serverCall = serverCall;
            this.requestHeaders = requestHeaders;
            this.sessionInstanceMapping = sessionInstanceMapping;
            this.channelFactory = channelFactory;
            this.routeToRemote = false;
        }

        @Override
        public void onMessage(ReqT message) {
            // Session ids are read through protobuf descriptors, so a non-protobuf request fails
            // here with IllegalArgumentException.
            Preconditions.checkArgument(message instanceof Message, "GRPC message is not a Message derived type");

            // The session id is looked up by field name through the message descriptor.
            String sessionId = getSessionIdFromMessage((Message)message);

            // A message without a string session_id field, an unmapped session, or a session
            // mapped to #LOCAL_INSTANCE all fall through to local handling below.
            if (sessionId != null) {
                String serviceInstance = sessionInstanceMapping.getServiceInstanceForSession(sessionId);
                if (serviceInstance == null) {
                    LOGGER.warn("No SessionInstanceMapping exists for session {}.  Request will not be routed.", sessionId);
                } else {
                    if (!serviceInstance.equals("#LOCAL_INSTANCE")) {
                        // Route request to remote
                        if (this.serverCall.getMethodDescriptor().getType() == MethodDescriptor.MethodType.UNARY) {
                            LOGGER.debug("Routing request for session {} to {}", sessionId, serviceInstance);
                            // Set before the client call is built, so later half-close and cancel
                            // callbacks skip the local listener.
                            this.routeToRemote = true;

                            ManagedChannel managedChannel = channelFactory.getOrCreate(serviceInstance);
                            // Reuses the incoming method descriptor, so the remote side gets the
                            // same full method name and marshallers.
                            this.clientCall = managedChannel.newCall(this.serverCall.getMethodDescriptor(), CallOptions.DEFAULT);

                            ClientCall.Listener<RespT> clientListener =
                                    new SessionRoutingClientCallListener<ReqT, RespT>(this.serverCall);

                            // The incoming request headers become the outgoing headers, and the
                            // client listener attached here carries the remote replies back to
                            // serverCall.
                            this.clientCall.start(clientListener, requestHeaders);
                            // A unary call returns a single response, so one request(1) is enough
                            // for it to be delivered to the listener.
                            clientCall.request(1);
                            clientCall.sendMessage(message);
                            // Returning here keeps the message away from the local listener.
                            return;
                        } else {
                            // Client-streaming, server-streaming and bidi methods whose session
                            // maps elsewhere fail here instead of being routed.
                            throw new NotImplementedException("Session routing not implemented for streaming GRPC");
                        }
                    }
                }
            }
            super.onMessage(message);
        }

        @Override
        public void onHalfClose() {
            // After routing, the local listener gets no half-close; the null check skips
            // forwarding when no client call has been stored.
            if (!this.routeToRemote) {
                super.onHalfClose();
            } else if (clientCall != null) {
                this.clientCall.halfClose();
            }
        }

        @Override
        public void onCancel() {
            if (!routeToRemote) {
                super.onCancel();
            } else if (this.clientCall != null) {
                // Cancellation of the incoming call is passed on to the remote call with a fixed
                // message and no cause.
                this.clientCall.cancel("Remote client cancelled", null);
            }
        }

        @Override
        public void onReady() {
            // Readiness reaches the local listener only while the call is handled locally.
            if (!routeToRemote) {
                super.onReady();
            }
        }

        /**
         * Returns the session_id value only when the message type declares a field with exactly
         * that name and protobuf type STRING; a missing field or any other type gives null, which
         * means no routing.
         */
        private String getSessionIdFromMessage(Message message) {
            Descriptors.FieldDescriptor sessionIdFieldDescriptor = message
                    .getDescriptorForType()
                    .findFieldByName(SESSION_ID_FIELD_NAME);

            if (sessionIdFieldDescriptor != null) {
                if (sessionIdFieldDescriptor.getType() == Descriptors.FieldDescriptor.Type.STRING) {
                    return (String) message.getField(sessionIdFieldDescriptor);
                }
            }
            return null;
        }
    }

    /**
     * Relays each remote-side event back onto the original server call, so the caller sees the
     * remote instance's headers, response, status and trailers as if served locally.
     */
    private static class SessionRoutingClientCallListener<ReqT, RespT> extends ClientCall.Listener<RespT> {

        private final ServerCall<ReqT, RespT> serverCall;

        public SessionRoutingClientCallListener(ServerCall<ReqT, RespT> serverCall) {
            this.serverCall = serverCall;
        }

        @Override
        public void onHeaders(Metadata headers) {
            this.serverCall.sendHeaders(headers);
        }

        @Override
        public void onMessage(RespT message) {
            this.serverCall.sendMessage(message);
        }

        @Override
        public void onClose(Status status, Metadata trailers) {
            this.serverCall.close(status, trailers);
        }

        @Override
        public void onReady() {
            // No op
        }
    }

}
