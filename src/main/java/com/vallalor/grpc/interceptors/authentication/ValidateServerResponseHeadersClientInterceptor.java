/*
 * Wraps each outgoing call so that its response listener checks the server's headers before the
 * application sees them. The helper's response secret validates the header value. A value it
 * rejects makes the call cancel itself, and the headers are held back. A value it accepts passes
 * the headers on unchanged. Nothing is checked on the request side: the interceptor only looks at
 * what the server returns.
 */
package com.vallalor.grpc.interceptors.authentication;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Checks the response secret a server returns in its headers, so that a call is only answered by a
 * server that knows the shared secret. A call whose server fails the check is cancelled with
 * UNAUTHENTICATED.
 */
@Component
public class ValidateServerResponseHeadersClientInterceptor
    implements ClientInterceptor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ValidateServerResponseHeadersClientInterceptor.class);

    private final SecurityHelper m_securityHelper;

    @Inject
    public ValidateServerResponseHeadersClientInterceptor(final SecurityHelper securityHelper)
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
                // Inside the anonymous listener below, this means the listener, so the forwarding
                // call is captured here to let onHeaders cancel it.
                final ClientCall<ReqT, RespT> call = this;
                super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener)
                {
                    @Override
                    public void onHeaders(final Metadata responseHeaders)
                    {
                        try
                        {
                            // Metadata.get returns null when the server sent no such header, so a
                            // missing secret reaches validate as null; whether that passes is up
                            // to the secret's own rules.
                            m_securityHelper.getResponseSecret().validate(
                                    responseHeaders.get(ServiceCredentialConstants.RESPONSE_SECRET_HEADER));
                        }
                        catch (final RuntimeException ex)
                        {
                            LOGGER.warn("Server of {} failed response authentication: {}",
                                    method.getFullMethodName(), ex.getMessage());
                            // Cancelling ends the call on the client side, and the application
                            // listener learns of it through its close callback rather than through
                            // headers.
                            call.cancel("Server response could not be authenticated",
                                    Status.UNAUTHENTICATED.withDescription(ex.getMessage()).asRuntimeException());
                            // Returning here skips super.onHeaders, so headers from a server that
                            // failed the check never reach the wrapped listener.
                            return;
                        }
                        super.onHeaders(responseHeaders);
                    }
                }, requestHeaders);
            }
        };
    }
}
