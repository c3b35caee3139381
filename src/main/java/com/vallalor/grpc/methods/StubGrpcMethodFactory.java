package com.vallalor.grpc.methods;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractStub;

/**
 * Wraps the call method on the given stub for the given service.
 * Hooks client interceptors to collect meta information about stubs.
 */
public class StubGrpcMethodFactory {
    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodFunction<TReq, TRes> createMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodFunction<S, TReq, TRes> method
    ) {
        NamedGrpcMethodStub<S> preparedStub = new NamedGrpcMethodStub<>(serviceName, stub);
        // Calls must go through the intercepted stub, not the raw one, so the interceptor records
        // the descriptor used for naming.
        return new GrpcMethodFunction<>(preparedStub, req -> method.apply(preparedStub.getNamedStub(), req));
    }

    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodStreamingResponse<TReq, TRes> createMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodStreamResponse<S, TReq, TRes> method
    ) {
        NamedGrpcMethodStub<S> namedRequestStub = new NamedGrpcMethodStub<>(serviceName, stub);
        return new GrpcMethodStreamingResponse<>(namedRequestStub, (request, responses) -> method.apply(
            namedRequestStub.getNamedStub(),
            request,
            responses)
        );
    }

    public <S extends AbstractStub<S>, TReq, TRes>  GrpcMethodBidi<TReq, TRes> createMethod(
        String serviceName,
        S stub,
        IStubGrpcMethodBidi<S, TReq, TRes> method
    ) {
        NamedGrpcMethodStub<S> namedStub = new NamedGrpcMethodStub<>(serviceName, stub);
        return new GrpcMethodBidi<>(namedStub, responses -> method.apply(namedStub.getNamedStub(), responses));
    }

    /////////////////////////////////////////////////////////////////
    //
    // Nested classes.
    //
    /////////////////////////////////////////////////////////////////
    /**
     * Intercepts the last called GRPC stub method. Used to get the method name.
     * GRPC calls the interceptor for each method call.
     */
    private static final class MethodDescriptorInterceptor implements ClientInterceptor {
        /**
         * Holds only the most recent call; null until the stub makes its first call.
         */
        private MethodDescriptor<?, ?> m_lastCalledMethodDescriptor = null;

        /**
         * Returns the last called MethodDescriptor for this interceptor.
         */
        public MethodDescriptor<?, ?> getMethodDescriptor() {
            return m_lastCalledMethodDescriptor;
        }

        /**
         * Records the called method and passes the call on to the next channel.
         * @param method from the gRPC proto
         * @param callOptions are the call options.
         * @param next the channel to call next.
         */
        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
            MethodDescriptor<ReqT, RespT> method,
            CallOptions callOptions,
            Channel next
        ) {
            // Records before delegating, so the name is available even if creating the call fails.
            m_lastCalledMethodDescriptor = method;
            return next.newCall(method, callOptions);
        }
    }

    /**
     * Wrap the GRPC stub to report on method names.
     */
    private static final class NamedGrpcMethodStub<S extends AbstractStub<S>> extends NamedGrpcMethod {
        private final S m_namedStub;
        private final MethodDescriptorInterceptor m_methodDescriptorInterceptor = new MethodDescriptorInterceptor();

        private NamedGrpcMethodStub(String serviceName, S stub) {
            //noinspection ConstantConditions
            super(serviceName, null);
            // withInterceptors returns a new stub; the stub passed in is left without the
            // interceptor.
            m_namedStub = stub.withInterceptors(m_methodDescriptorInterceptor);
        }

        public S getNamedStub() {
            return m_namedStub;
        }

        @Override
        public String getFullMethodName() {
            if (m_methodDescriptorInterceptor.getMethodDescriptor() == null) {
                // Null until a call has gone through the named stub.
                return null;
            }
            return m_methodDescriptorInterceptor.getMethodDescriptor().getFullMethodName();
        }
    }
}
