/*
 * Builds client method wrappers from a gRPC Channel. Each createMethod asks the supplied
 * IStubProvider for a stub bound to the channel, then hands that stub, the service name and the
 * method to the StubGrpcMethodFactory held for the object's whole life. The three overloads differ
 * only in the method shape they accept: plain function, streaming response, or bidirectional.
 */
package com.vallalor.grpc.methods;

import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

public class ChannelGrpcMethodFactory {
    private final StubGrpcMethodFactory m_stubGrpcMethodFactory;

    public ChannelGrpcMethodFactory() {
        this(null);
    }

    public ChannelGrpcMethodFactory(StubGrpcMethodFactory stubGrpcMethodFactory) {
        // A null argument falls back to getDefaultStubGrpcMethodFactory. Because that hook runs
        // inside the constructor, a subclass override runs before the subclass's own fields are
        // set.
        m_stubGrpcMethodFactory = (stubGrpcMethodFactory == null) ? getDefaultStubGrpcMethodFactory() : stubGrpcMethodFactory;
    }

    /**
     * Override point for subclasses that want a different factory when none is passed in.
     */
    protected StubGrpcMethodFactory getDefaultStubGrpcMethodFactory() {
        return new StubGrpcMethodFactory();
    }

    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodFunction<TReq, TRes> createMethod(
        String serviceName,
        Channel serviceChannel,
        IStubProvider<S> stubCreator,
        IStubGrpcMethodFunction<S, TReq, TRes> method
    ) {
        // Every createMethod call builds a new stub from the channel, so methods created from one
        // channel do not share a stub.
        S stub = stubCreator.apply(serviceChannel);
        return m_stubGrpcMethodFactory.createMethod(serviceName, stub, method);
    }

    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodStreamingResponse<TReq, TRes> createMethod(
        String serviceName,
        Channel serviceChannel,
        IStubProvider<S> stubCreator,
        IStubGrpcMethodStreamResponse<S, TReq, TRes> method
    ) {
        S stub = stubCreator.apply(serviceChannel);
        return m_stubGrpcMethodFactory.createMethod(serviceName, stub, method);
    }

    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodBidi<TReq, TRes> createMethod(
        String serviceName,
        Channel serviceChannel,
        IStubProvider<S> stubCreator,
        IStubGrpcMethodBidi<S, TReq, TRes> method
    ) {
        S stub = stubCreator.apply(serviceChannel);
        return m_stubGrpcMethodFactory.createMethod(serviceName, stub, method);
    }
}
