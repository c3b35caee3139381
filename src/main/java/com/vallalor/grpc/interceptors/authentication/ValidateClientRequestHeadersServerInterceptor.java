/*
 * Requires every call it intercepts to carry the request secret header and checks it against the
 * primary, pending and previous request secrets. A call that fails is closed with an
 * unauthenticated status before reaching the service. A call that passes continues with the
 * matching validation type stored in the gRPC Context under VALIDATION_TYPE_KEY, which
 * AppendIdentifyingHeadersServerInterceptor reads to choose the response secret.
 */
package com.vallalor.grpc.interceptors.authentication;

import com.vallalor.grpc.interceptors.status.StatusExceptionHelper;
import com.vallalor.microservices.status.service.OperationUnauthenticatedException;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.StatusRuntimeException;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

// Validates the request headers
@Component
public class ValidateClientRequestHeadersServerInterceptor
    implements ServerInterceptor
{
    private final SecurityHelper m_securityHelper;

    @Inject
    public ValidateClientRequestHeadersServerInterceptor(final SecurityHelper securityHelper)
    {
        m_securityHelper = securityHelper;
    }

    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
            final ServerCall<ReqT, RespT> call,
            final Metadata requestHeaders,
            final ServerCallHandler<ReqT, RespT> next)
    {
        ISharedSecret.ValidationType validationType = null;
        try
        {
            validationType = m_securityHelper.getRequestSecret().validate(
                    requestHeaders.get(ServiceCredentialConstants.REQUEST_SECRET_HEADER));
        }
        catch (final RuntimeException ex)
        {
            // If authentication fails - close with cause chain important for client to see.
            final OperationUnauthenticatedException operationUnauthenticatedException =
                    StatusExceptionHelper.buildOperationUnauthenticatedException(ex);
            final StatusRuntimeException statusRuntimeException =
                    StatusExceptionHelper.getStatusRuntimeException(
                            call.getMethodDescriptor().getFullMethodName(),
                            operationUnauthenticatedException);
            // Trailers from the converted exception are kept when present; otherwise an empty
            // Metadata is sent.
            Metadata metadata = statusRuntimeException.getTrailers();
            if (metadata == null)
            {
                metadata = new Metadata();
            }
            call.close(statusRuntimeException.getStatus(), metadata);
            // Thrown after closing, so the handler chain is never started for this call.
            throw operationUnauthenticatedException;
        }

        // Add validation type to context to use for returning the correct response secret.
        final Context contextWithValidation =
                Context.current().withValue(VALIDATION_TYPE_KEY, validationType);
        // Attaching the context around each listener callback lets code running for this call read
        // the validation type.
        return Contexts.interceptCall(contextWithValidation, call, requestHeaders, next);
    }

    /**
     * The same key is also set by HealthCheckRequestHeadersServerInterceptor. gRPC Context keys
     * compare by identity, so readers must use this instance rather than a new key with the same
     * name.
     */
    public static final Context.Key<ISharedSecret.ValidationType> VALIDATION_TYPE_KEY = Context.key("validationType");
}
