/*
 * Wraps the method factories of StubGrpcMethodFactory so that gRPC StatusRuntimeException failures
 * reach callers as exceptions built by StatusClientFactory. Each createMethod first obtains the
 * plain method from the delegate factory, or from the inherited implementation when no delegate
 * was given, and then layers error transforms on top. For function methods the failure is caught
 * at call time, and also later inside a returned ListenableFuture or Iterator. Streaming and bidi
 * methods get a response error transform; bidi methods also route request-side errors through
 * StatusServerFactory.
 */
package com.vallalor.grpc.methods;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.vallalor.grpc.status.StatusClientFactory;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.grpc.utils.ByteStringIterators;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.AbstractStub;

import java.util.Iterator;
import java.util.function.Function;

/**
 * Wraps the call of producing GrpcMethods from grpc client stubs, catching StatusRuntimeException and translating them into TableauExceptions.
 */
public class ErrorHandlingStubGrpcMethodFactory extends StubGrpcMethodFactory {
    private final StubGrpcMethodFactory m_stubFactory;

    public ErrorHandlingStubGrpcMethodFactory() {
        this(null);
    }

    public ErrorHandlingStubGrpcMethodFactory(StubGrpcMethodFactory stubFactory) {
        // A null delegate is allowed and means the superCreateMethod helpers use the inherited
        // StubGrpcMethodFactory behaviour instead.
        m_stubFactory = stubFactory;
    }

    @Override
    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodFunction<TReq, TRes> createMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodFunction<S, TReq, TRes> method
    ) {
        GrpcMethodFunction<TReq, TRes> superMethod = superCreateMethod(serviceName, stub, method);
        // The handler is built from superMethod because that object records which method was last
        // called, and it reads the name only when an exception is actually handled.
        Function<StatusRuntimeException, RuntimeException> exceptionHandler = createExceptionHandler(superMethod);

        //**************************** request handler ***************************
        Function<TReq, TRes> requestTransformAndTryCatch = request -> {
            try {
                return superMethod.call(request);
            } catch (StatusRuntimeException sre) {

                // Synchronous failures are rethrown as the translated RuntimeException rather than
                // the raw StatusRuntimeException.
                throw exceptionHandler.apply(sre);
            }
        };

        // ************************* response handler *****************************
        Function<Object, ?> responseHandlerTransform = response -> {
            // Asynchronous results fail after call() has returned, so the future is wrapped.
            // Throwing inside the fallback fails the returned future with the translated
            // exception, and directExecutor runs it on the completing thread.
            if (response instanceof ListenableFuture<?>) {
                return Futures.catching(
                        (ListenableFuture<?>) response,
                        StatusRuntimeException.class,
                        /* fallback */ t -> {
                            throw exceptionHandler.apply(t);
                        },
                        MoreExecutors.directExecutor());
            } else if (response instanceof Iterator) {
                // Iterator responses raise their errors while being consumed, so the iterator is
                // wrapped to translate StatusRuntimeException during iteration.
                Iterator<?> iterator = ((Iterator<?>) response);
                return ByteStringIterators.transformIteratorException(iterator, StatusRuntimeException.class, exceptionHandler);
            }

            // Any other response value passes through unchanged.
            return response;
        };

        // superMethod is reused as the named method, so names come from the underlying stub.
        return new GrpcMethodFunction<>(superMethod, requestTransformAndTryCatch).withResponseTransform(responseHandlerTransform);
    }

    private <S extends AbstractStub<S>, TReq, TRes> GrpcMethodFunction<TReq, TRes> superCreateMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodFunction<S, TReq, TRes> method
    ) {
        // The same delegate-or-inherited choice is repeated in each of the three superCreateMethod
        // overloads.
        if (m_stubFactory == null) {
            return super.createMethod(serviceName, stub, method);
        }
        return m_stubFactory.createMethod(serviceName, stub, method);
    }

    @Override
    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodStreamingResponse<TReq, TRes> createMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodStreamResponse<S, TReq, TRes> method
    ) {
        GrpcMethodStreamingResponse<TReq, TRes> superMethod = superCreateMethod(serviceName, stub, method);
        return superMethod.withResponseErrorTransform(createThrowableHandler(superMethod));
    }

    private <S extends AbstractStub<S>, TReq, TRes> GrpcMethodStreamingResponse<TReq, TRes> superCreateMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodStreamResponse<S, TReq, TRes> method
    ) {
        if (m_stubFactory == null) {
            return super.createMethod(serviceName, stub, method);
        }
        return m_stubFactory.createMethod(serviceName, stub, method);
    }

    @Override
    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodBidi<TReq, TRes> createMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodBidi<S, TReq, TRes> method
    ) {
        GrpcMethodBidi<TReq, TRes> superMethod = superCreateMethod(serviceName, stub, method);
        // Request errors use StatusServerFactory with a null first argument, while response errors
        // use the client-side handler shared with the other method kinds.
        return superMethod
            .withRequestErrorTransform(t -> new StatusServerFactory(serviceName).getProtoException(null, t))
            .withResponseErrorTransform(createThrowableHandler(superMethod));
    }

    private <S extends AbstractStub<S>, TReq, TRes>GrpcMethodBidi<TReq, TRes> superCreateMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodBidi<S, TReq, TRes> method
    ) {
        if (m_stubFactory == null) {
            return super.createMethod(serviceName, stub, method);
        }
        return m_stubFactory.createMethod(serviceName, stub, method);
    }

    private static Function<StatusRuntimeException, RuntimeException> createExceptionHandler(NamedGrpcMethod namedMethod) {
        return status -> {
            // A new StatusClientFactory is created for each translated exception, keyed by the
            // method's service name.
            StatusClientFactory statusClientFactory = new StatusClientFactory(namedMethod.getServiceName());
            // This can be null if the interceptor has not yet recorded a call.
            String operationName = namedMethod.getJavaMethodName();
            return statusClientFactory.getTableauException(status, operationName);
        };
    }

    private static Function<Throwable, ? extends Throwable> createThrowableHandler(NamedGrpcMethod namedMethod) {
        // Adapts the StatusRuntimeException handler through runIfInputIsInstanceOf so that it fits
        // the Throwable-typed error transforms of streaming and bidi methods.
        return ByteStringIterators.runIfInputIsInstanceOf(
            StatusRuntimeException.class,
            createExceptionHandler(namedMethod));
    }
}
