/*
 * Wraps each server call so that, when response headers are sent, it adds a response secret header
 * chosen by how the request secret was validated. The validation type is read from the gRPC
 * Context key set by ValidateClientRequestHeadersServerInterceptor or
 * HealthCheckRequestHeadersServerInterceptor. One of those must therefore run earlier for the
 * call, and the headers must be sent while that context is current.
 */
package com.vallalor.grpc.interceptors.authentication;

import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

// Returns secrets in header response based on request secret.
// Note: relies on the validation type put into the context by the request validation interceptors.
@Component
public class AppendIdentifyingHeadersServerInterceptor
    implements ServerInterceptor
{
    private final SecurityHelper m_securityHelper;

    @Inject
    public AppendIdentifyingHeadersServerInterceptor(final SecurityHelper securityHelper)
    {
        m_securityHelper = securityHelper;
    }

    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
            final ServerCall<ReqT, RespT> call,
            final Metadata requestHeaders,
            final ServerCallHandler<ReqT, RespT> next)
    {
        return next.startCall(new ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT>(call)
        {
            @Override
            public void sendHeaders(final Metadata responseHeaders)
            {
                // A fresh SharedSecret whose suppliers read configuration only when each getter is
                // called.
                final ISharedSecret responseSecret = m_securityHelper.getResponseSecret();

                // Answer with the response secret matching the request secret that was used to authenticate.
                final ISharedSecret.ValidationType validationType =
                        ValidateClientRequestHeadersServerInterceptor.VALIDATION_TYPE_KEY.get();

                if (validationType != ISharedSecret.ValidationType.NOSECRET)
                {
                    // PENDING maps to the pending response secret and PREVIOUS to the previous
                    // one; PRIMARY, or any other value, maps to the primary secret.
                    final String responseString = validationType == ISharedSecret.ValidationType.PENDING
                            ? responseSecret.getPending()
                            : validationType == ISharedSecret.ValidationType.PREVIOUS
                            ? responseSecret.getPrevious()
                            : responseSecret.get();
                    // Pending and previous secrets are optional properties and may be null; in
                    // that case the header is left out instead of being set.
                    if (responseString != null)
                        responseHeaders.put(ServiceCredentialConstants.RESPONSE_SECRET_HEADER, responseString);
                }

                // The headers are forwarded whether or not a secret was added.
                super.sendHeaders(responseHeaders);
            }
        }, requestHeaders);
    }
}
