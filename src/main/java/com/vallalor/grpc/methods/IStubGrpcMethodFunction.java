package com.vallalor.grpc.methods;

import io.grpc.stub.AbstractStub;

/**
 * Calls a unary or server-streaming method on a stub, e.g. (stub, request) -> stub.getSite(request).
 */
@FunctionalInterface
public interface IStubGrpcMethodFunction<S extends AbstractStub<S>, TReq, TRes> {
    TRes apply(S stub, TReq request);
}
