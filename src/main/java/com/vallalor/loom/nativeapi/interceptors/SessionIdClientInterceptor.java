/*
 * Copies the session id from the caller's gRPC Context into a request header on each outgoing
 * call; a call made with no id in its context goes out without the header.
 */
package com.vallalor.loom.nativeapi.interceptors;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Context;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/**
 * Sends the query session id that the caller put in the gRPC context (SESSION_ID_KEY) to the
 * native engine as the "query-service-session-id" header.
 */
public class SessionIdClientInterceptor implements ClientInterceptor {
    public static final Context.Key<String> SESSION_ID_KEY = Context.key("query-service-session-id");
    public static final Metadata.Key<String> SESSION_ID_HEADER =
            Metadata.Key.of("query-service-session-id", Metadata.ASCII_STRING_MARSHALLER);

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                               CallOptions callOptions, Channel next) {
        // Read when the call is created, so the header carries the id current at creation,
        // whatever Context is current later when start runs.
        final String sessionId = SESSION_ID_KEY.get();
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // Null means the key was never set; the header is then left out rather than sent
                // empty.
                if (sessionId != null) {
                    headers.put(SESSION_ID_HEADER, sessionId);
                }
                super.start(responseListener, headers);
            }
        };
    }
}
