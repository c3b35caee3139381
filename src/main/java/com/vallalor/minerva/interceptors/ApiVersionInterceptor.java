/*
 * Wraps every outgoing gRPC call on the channel it is registered with. When the call starts, it
 * adds the fixed version string under the api-version request header and then lets the call
 * continue down the chain.
 */
package com.vallalor.minerva.interceptors;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/**
 * Tells the data engine which version of its API this client speaks, in the api-version header of
 * every call.
 */
public class ApiVersionInterceptor implements ClientInterceptor {

    public static final String API_VERSION = "1";
    /**
     * An ASCII-marshalled key must not end in -bin, and the value travels as plain text.
     */
    public static final Metadata.Key<String> API_VERSION_HEADER = Metadata.Key.of("api-version", Metadata.ASCII_STRING_MARSHALLER);

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                               CallOptions callOptions,
                                                               Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // Must come before super.start: gRPC sends the request headers when the call
                // starts, so a header added after that would never reach the server.
                headers.put(API_VERSION_HEADER, API_VERSION);
                super.start(responseListener, headers);
            }
        };
    }
}
