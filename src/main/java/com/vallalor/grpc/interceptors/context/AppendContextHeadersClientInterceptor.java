package com.vallalor.grpc.interceptors.context;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import java.util.Collection;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

/**
 * Passes the request context of the current call on to outgoing calls: every installed
 * IContextProvider writes its values into the request headers.
 */
@Component
public class AppendContextHeadersClientInterceptor implements ClientInterceptor {

    private final Collection<IContextProvider> m_contextProviders;

    @Inject
    public AppendContextHeadersClientInterceptor(Collection<IContextProvider> contextProviders) {
        m_contextProviders = contextProviders;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(final MethodDescriptor<ReqT, RespT> method,
                                                               final CallOptions callOptions,
                                                               final Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata requestHeaders) {
                // start runs on the calling thread, whose current context holds the values.
                for (IContextProvider contextProvider : m_contextProviders) {
                    contextProvider.writeToHeaders(requestHeaders);
                }
                super.start(responseListener, requestHeaders);
            }
        };
    }
}
