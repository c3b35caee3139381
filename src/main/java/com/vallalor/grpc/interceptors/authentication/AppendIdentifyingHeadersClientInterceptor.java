/*
 * Adds the request secret that SecurityHelper holds to the request headers of each outgoing call,
 * right before the call starts, so every call through a channel with this interceptor carries it.
 */
package com.vallalor.grpc.interceptors.authentication;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

/**
 * Sends the request secret with every call, so that the server can authenticate this client.
 */
@Component
public class AppendIdentifyingHeadersClientInterceptor
    implements ClientInterceptor
{
    private final SecurityHelper m_securityHelper;

    @Inject
    public AppendIdentifyingHeadersClientInterceptor(final SecurityHelper securityHelper)
    {
        m_securityHelper = securityHelper;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            final MethodDescriptor<ReqT, RespT> method,
            final CallOptions callOptions,
            final Channel next)
    {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions))
        {
            @Override
            public void start(final Listener<RespT> responseListener, final Metadata requestHeaders)
            {
                // The secret is asked of SecurityHelper at each call start rather than stored at
                // construction, and it must be put before super.start because the headers go out
                // when the call starts.
                requestHeaders.put(ServiceCredentialConstants.REQUEST_SECRET_HEADER,
                        m_securityHelper.getRequestSecret().get());
                super.start(responseListener, requestHeaders);
            }
        };
    }
}
