package com.vallalor.grpc.methods;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.StreamObserver;

/**
 * Starts a bidirectional or client-streaming call on an asynchronous stub.
 */
@FunctionalInterface
public interface IStubGrpcMethodBidi<S extends AbstractStub<S>, TReq, TRes> {
    StreamObserver<TReq> apply(S stub, StreamObserver<TRes> responses);
}
