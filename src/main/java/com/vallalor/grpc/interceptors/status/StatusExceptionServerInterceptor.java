/*
 * Guards each served call in two ways. First, every close, whether made by the service method or
 * by this interceptor, goes through a wrapper that lets only the first one through. Second, the
 * listener callbacks that run service code catch any RuntimeException. A caught exception is
 * turned into a status and trailers, and the call is closed with them. The handler is started with
 * the wrapped call, so both paths share the same closed flag.
 */
package com.vallalor.grpc.interceptors.status;

import com.vallalor.grpc.methods.NamedGrpcMethod;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.ForwardingServerCall;
import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Closes a call whose service method throws with the status that StatusServerFactory gives for the
 * exception, so that the caller sees the failure's status code and details instead of UNKNOWN.
 */
public class StatusExceptionServerInterceptor implements ServerInterceptor {

    private final StatusServerFactory m_statusServerFactory;

    /**
     * @param serviceName the name reported as the service of failed operations
     */
    public StatusExceptionServerInterceptor(final String serviceName) {
        m_statusServerFactory = new StatusServerFactory(serviceName);
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(final ServerCall<ReqT, RespT> call,
                                                                 final Metadata headers,
                                                                 final ServerCallHandler<ReqT, RespT> next) {
        // Worked out once per call. For "pkg.Service/Method" it is the method part, which the
        // factory then uses to name the failed operation.
        final String operationName = NamedGrpcMethod.extractMethodName(call.getMethodDescriptor().getFullMethodName());
        final AtomicBoolean closed = new AtomicBoolean(false);
        // The service method may already have closed the call before it threw, and a second close
        // on a gRPC ServerCall is an error. The flag turns any later close into a silent no-op.
        final ServerCall<ReqT, RespT> closeOnceCall = new ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT>(call) {
            @Override
            public void close(final Status status, final Metadata trailers) {
                if (closed.compareAndSet(false, true)) {
                    super.close(status, trailers);
                }
            }
        };
        // The handler gets the guarded call, not the raw one, so its own close also sets the flag.
        final ServerCall.Listener<ReqT> listener = next.startCall(closeOnceCall, headers);
        return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(listener) {
            @Override
            public void onMessage(final ReqT message) {
                try {
                    super.onMessage(message);
                } catch (final RuntimeException e) {
                    closeWithStatus(e);
                }
            }

            @Override
            public void onHalfClose() {
                try {
                    super.onHalfClose();
                } catch (final RuntimeException e) {
                    closeWithStatus(e);
                }
            }

            @Override
            public void onReady() {
                try {
                    super.onReady();
                } catch (final RuntimeException e) {
                    closeWithStatus(e);
                }
            }

            // A StatusRuntimeException keeps the status and trailers it already carries. Any other
            // exception is mapped by the factory, using the operation name. For example, an
            // IllegalStateException thrown in onHalfClose of "pkg.Service/Get" goes to the factory
            // with "Get".
            private void closeWithStatus(final RuntimeException e) {
                final StatusRuntimeException status = e instanceof StatusRuntimeException
                    ? (StatusRuntimeException) e
                    : m_statusServerFactory.getProtoException(operationName, e);
                // close needs trailers, and a status exception may carry none, so an empty
                // Metadata stands in for them.
                final Metadata trailers = status.getTrailers() != null ? status.getTrailers() : new Metadata();
                closeOnceCall.close(status.getStatus(), trailers);
            }
        };
    }
}
