package com.vallalor.metrics.gateway;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/**
 * Sends the calling server's base URL in the X-TABLEAU-SERVER-URL header, which the gateway's
 * ServerLookupInterceptor records against the server's identity. A blank base URL sends no header.
 */
public class ServerIdentificationClientInterceptor implements ClientInterceptor {
    private static final Metadata.Key<String> SERVER_BASE_URL =
            Metadata.Key.of("X-TABLEAU-SERVER-URL", Metadata.ASCII_STRING_MARSHALLER);

    private final String baseUrl;

    public ServerIdentificationClientInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                if (baseUrl != null && !baseUrl.isBlank()) {
                    headers.put(SERVER_BASE_URL, baseUrl);
                }
                super.start(responseListener, headers);
            }
        };
    }
}
