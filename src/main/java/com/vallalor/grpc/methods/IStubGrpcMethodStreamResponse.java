package com.vallalor.grpc.methods;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.StreamObserver;

/**
 * Calls a method on an asynchronous stub whose responses go to an observer.
 */
@FunctionalInterface
public interface IStubGrpcMethodStreamResponse<S extends AbstractStub<S>, TReq, TRes> {
    void apply(S stub, TReq request, StreamObserver<TRes> responses);
}
