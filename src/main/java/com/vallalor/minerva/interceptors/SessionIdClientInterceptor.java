/*
 * Copies the session id held in the current gRPC Context into the session-id header of each
 * outgoing call. The id is read when interceptCall creates the call, not when the call starts.
 * Calls made with no id in the context go out without the header.
 */
package com.vallalor.minerva.interceptors;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Context;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/**
 * Sends the data engine session that the call's context names (MinervaClient puts it there) in
 * the session-id header; a call outside a session sends none.
 */
public class SessionIdClientInterceptor implements ClientInterceptor {

    public static final Context.Key<String> SESSION_ID_KEY = Context.key("minerva-session-id");
    public static final Metadata.Key<String> SESSION_ID_HEADER = Metadata.Key.of("session-id", Metadata.ASCII_STRING_MARSHALLER);

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                               CallOptions callOptions,
                                                               Channel next) {
        // Read now, in the context that creates the call; start may run later on another thread
        // whose context lacks the key. A null result means no session.
        final String sessionId = SESSION_ID_KEY.get();
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // Metadata.put rejects a null value, so a call with no session skips the header
                // instead of failing.
                if (sessionId != null) {
                    headers.put(SESSION_ID_HEADER, sessionId);
                }
                super.start(responseListener, headers);
            }
        };
    }
}
