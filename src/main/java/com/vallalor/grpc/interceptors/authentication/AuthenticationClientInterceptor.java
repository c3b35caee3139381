/*
 * Adds this service's name under the calling-service header of each outgoing call just before the
 * call starts.
 */
package com.vallalor.grpc.interceptors.authentication;

import com.vallalor.grpc.context.v1.ClientInfoV1Context;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/**
 * Names this service to the servers it calls, which record it as the calling service of the
 * request (see {@link ClientInfoV1Context}).
 */
public class AuthenticationClientInterceptor
    implements ClientInterceptor
{
    /**
     * Fixed at construction and sent unchanged on every call this interceptor wraps.
     */
    private final String m_callingServiceName;

    public AuthenticationClientInterceptor(final String callingServiceName)
    {
        m_callingServiceName = callingServiceName;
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
                // On the server, ClientInfoV1Context reads this header only when no identity from
                // the TLS session is already in the context, so with mutual TLS this name does not
                // replace the certificate's.
                requestHeaders.put(ClientInfoV1Context.CALLING_SERVICE_HEADER, m_callingServiceName);
                super.start(responseListener, requestHeaders);
            }
        };
    }
}
