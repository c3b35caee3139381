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

/**
 * Validates the request secret when one is sent; requests without a secret pass with NOSECRET.
 */
@Component
public class HealthCheckRequestHeadersServerInterceptor
    implements ServerInterceptor
{
    private final SecurityHelper m_securityHelper;

    @Inject
    public HealthCheckRequestHeadersServerInterceptor(final SecurityHelper securityHelper)
    {
        m_securityHelper = securityHelper;
    }

    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
            final ServerCall<ReqT, RespT> call,
            final Metadata requestHeaders,
            final ServerCallHandler<ReqT, RespT> next)
    {
        final String submittedPassword = requestHeaders.get(ServiceCredentialConstants.REQUEST_SECRET_HEADER);
        ISharedSecret.ValidationType validationType = null;
        if (submittedPassword != null)
        {
            try
            {
                // validate throws for an empty secret, for missing configuration or for a value
                // that does not match; every RuntimeException is turned into an unauthenticated
                // close below.
                validationType = m_securityHelper.getRequestSecret().validate(submittedPassword);
            }
            catch (final RuntimeException ex)
            {
                //If authentication fails - close with cause chain important for client to see.
                final OperationUnauthenticatedException operationUnauthenticatedException =
                        StatusExceptionHelper.buildOperationUnauthenticatedException(ex);
                final StatusRuntimeException statusRuntimeException =
                        StatusExceptionHelper.getStatusRuntimeException(
                                call.getMethodDescriptor().getFullMethodName(),
                                operationUnauthenticatedException);
                // Trailers from the converted exception are reused when present and created when
                // absent, so close always receives a Metadata.
                Metadata metadata = statusRuntimeException.getTrailers();
                if (metadata == null)
                {
                    metadata = new Metadata();
                }
                call.close(statusRuntimeException.getStatus(), metadata);
                // The call is already closed at this point; throwing keeps next.startCall from
                // ever running for it.
                throw operationUnauthenticatedException;
            }
        }
        else
        {
            validationType = ISharedSecret.ValidationType.NOSECRET;
        }

        // Add validation type to context to use for returning the correct response secret.
        final Context contextWithValidation = Context.current().withValue(
                ValidateClientRequestHeadersServerInterceptor.VALIDATION_TYPE_KEY, validationType);
        // The context is attached around each listener callback of the call, so the key is
        // readable while the service handles it.
        return Contexts.interceptCall(contextWithValidation, call, requestHeaders, next);
    }
}
