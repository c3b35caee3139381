/*
 * For calls over TLS, reads the peer's identity from the SSL session and stores a ClientInfo in
 * the gRPC Context, carrying that calling service name and the MutualTLS authentication mark. The
 * resulting context is attached to the rest of the call through Contexts.interceptCall, so later
 * handlers see the ClientInfo under ClientInfoV1Context.CLIENT_INFO_KEY. Calls without an SSL
 * session pass through with the context unchanged.
 */
package com.vallalor.grpc.interceptors.authentication;

import com.vallalor.grpc.context.ClientInfo;
import com.vallalor.grpc.context.v1.ClientInfoV1Context;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.ForwardingServerCallListener;
import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import java.security.cert.CertificateException;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

// Adds the identity of the calling service, taken from the TLS session, to the client info used for authorization.
@Component
@Order(1)
public class AuthenticationServerInterceptor
        implements ServerInterceptor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(AuthenticationServerInterceptor.class);
    /**
     * The value recorded as the caller's authentication method in ClientInfo.
     */
    public static final String AUTHENTICATION_MTLS = "MutualTLS";

    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
        final ServerCall<ReqT, RespT> call,
        final Metadata requestHeaders,
        final ServerCallHandler<ReqT, RespT> next)
    {
        Context context = Context.current();
        
        // Contexts are immutable, so this yields a new context holding the ClientInfo, or the same
        // context when there is no TLS session.
        context = getAuthenticatedIdentityFromSSL(call, context);
            
        // The context only needs to be attached so that it is available to the service call.
        return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(Contexts.interceptCall(context, call, requestHeaders, next))
        {
        };
    }

    private <ReqT, RespT> Context getAuthenticatedIdentityFromSSL(
        final ServerCall<ReqT, RespT> call,
        final Context context)
    {
        try
        {
            // The attribute is null on plaintext transports, which makes this method a no-op for
            // them.
            final SSLSession sslSession = call.getAttributes().get(Grpc.TRANSPORT_ATTR_SSL_SESSION);
            if (sslSession != null)
            {
                final String callingServiceName = AuthenticationHelper.getAuthenticatedIdentityFromClient(sslSession);
                // ClientInfo is built from scratch, so a ClientInfo already stored under the same
                // key is shadowed rather than merged.
                final ClientInfo.Builder builder = ClientInfo.newBuilder()
                        .setCallingServiceName(callingServiceName)
                        .setCallerAuthentication(AUTHENTICATION_MTLS);
                return context.withValue(ClientInfoV1Context.CLIENT_INFO_KEY, builder.build());
            }
            return context;
        }
        catch (SSLPeerUnverifiedException | CertificateException certificateException)
        {
            // A failure to obtain a verified peer identity aborts the call with an unchecked
            // exception.
            throw new RuntimeException("Invalid certificate in SSL session.");
        }
    }
}
