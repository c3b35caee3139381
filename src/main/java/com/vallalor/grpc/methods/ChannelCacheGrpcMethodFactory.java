package com.vallalor.grpc.methods;

import com.vallalor.grpc.channels.ChannelCache;

import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

import javax.inject.Inject;

import org.springframework.stereotype.Component;

/**
 * Creates gRPC methods on the channels of a {@link ChannelCache}, translating failed calls into
 * status exceptions.
 */
@Component
public class ChannelCacheGrpcMethodFactory extends ChannelGrpcMethodFactory {
    private final ChannelCache m_channelCache;

    @Inject
    public ChannelCacheGrpcMethodFactory(ChannelCache channelCache) {
        m_channelCache = channelCache;
    }

    @Override
    protected StubGrpcMethodFactory getDefaultStubGrpcMethodFactory() {
        return new ErrorHandlingStubGrpcMethodFactory();
    }

    /**
     * Creates a method that takes the service's cached channel again for every call, so a call
     * after the channel was closed as unavailable goes through a new one.
     */
    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodFunction<TReq, TRes> createMethod(
        String serviceName,
        IStubProvider<S> stubCreator,
        IStubGrpcMethodFunction<S, TReq, TRes> method
    ) {
        // The name is read from a method created on the current channel when the first call is made.
        GrpcMethodFunction<TReq, TRes> first = createMethod(serviceName, getChannel(serviceName), stubCreator, method);
        return new GrpcMethodFunction<>(first,
            request -> createMethod(serviceName, getChannel(serviceName), stubCreator, method).call(request));
    }

    /**
     * Creates a method bound to the channel the service has now, so that successive calls, such as
     * the pages of one read, go through the same channel.
     */
    public <S extends AbstractStub<S>, TReq, TRes> GrpcMethodFunction<TReq, TRes> createStickyMethod(
        String serviceName,
        IStubProvider<S> stubCreator,
        IStubGrpcMethodFunction<S, TReq, TRes> method
    ) {
        return createMethod(serviceName, getChannel(serviceName), stubCreator, method);
    }

    private Channel getChannel(String serviceName) {
        Channel channel = m_channelCache.getOrCreateChannel(serviceName, false);
        if (channel == null) {
            throw new IllegalStateException("No gRPC channel could be found for service '" + serviceName + "'");
        }
        return channel;
    }
}
