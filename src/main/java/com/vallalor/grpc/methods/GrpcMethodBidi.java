package com.vallalor.grpc.methods;

import io.grpc.stub.StreamObserver;

import java.util.function.Function;

/**
 * A bidirectional gRPC method bound to its asynchronous stub: it is started with the observer of
 * the responses and returns the observer to send requests to.
 */
public class GrpcMethodBidi<TReq, TRes> extends NamedGrpcMethod {
    private final Function<StreamObserver<TRes>, StreamObserver<TReq>> m_call;

    public GrpcMethodBidi(NamedGrpcMethod namedMethod, Function<StreamObserver<TRes>, StreamObserver<TReq>> call) {
        super(namedMethod);
        m_call = call;
    }

    public StreamObserver<TReq> call(StreamObserver<TRes> responses) {
        return m_call.apply(responses);
    }

    /**
     * @param errorTransform applied to an error the caller sends on the request observer
     * @return a method whose request observer sends the transformed errors
     */
    public GrpcMethodBidi<TReq, TRes> withRequestErrorTransform(Function<Throwable, ? extends Throwable> errorTransform) {
        return new GrpcMethodBidi<>(this, responses -> StreamObservers.transformErrors(m_call.apply(responses), errorTransform));
    }

    /**
     * @param errorTransform applied to an error before the response observer receives it
     * @return a method whose response observer receives the transformed errors
     */
    public GrpcMethodBidi<TReq, TRes> withResponseErrorTransform(Function<Throwable, ? extends Throwable> errorTransform) {
        return new GrpcMethodBidi<>(this, responses -> m_call.apply(StreamObservers.transformErrors(responses, errorTransform)));
    }
}
