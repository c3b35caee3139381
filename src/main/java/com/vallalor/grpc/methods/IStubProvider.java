package com.vallalor.grpc.methods;

import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

/**
 * Creates a stub on a channel, typically a generated XxxGrpc::newBlockingStub.
 */
@FunctionalInterface
public interface IStubProvider<S extends AbstractStub<S>> {
    S apply(Channel channel);
}
