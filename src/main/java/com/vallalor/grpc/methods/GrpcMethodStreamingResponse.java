package com.vallalor.grpc.methods;

import io.grpc.stub.StreamObserver;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A gRPC method bound to its asynchronous stub, whose responses go to an observer.
 */
public class GrpcMethodStreamingResponse<TReq, TRes> extends NamedGrpcMethod {
    private final BiConsumer<TReq, StreamObserver<TRes>> m_call;

    public GrpcMethodStreamingResponse(NamedGrpcMethod namedMethod, BiConsumer<TReq, StreamObserver<TRes>> call) {
        super(namedMethod);
        m_call = call;
    }

    public void call(TReq request, StreamObserver<TRes> responses) {
        m_call.accept(request, responses);
    }

    /**
     * @param errorTransform applied to an error before the response observer receives it
     * @return a method whose observer receives the transformed errors
     */
    public GrpcMethodStreamingResponse<TReq, TRes> withResponseErrorTransform(Function<Throwable, ? extends Throwable> errorTransform) {
        return new GrpcMethodStreamingResponse<>(this,
            (request, responses) -> m_call.accept(request, StreamObservers.transformErrors(responses, errorTransform)));
    }
}
