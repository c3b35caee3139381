package com.vallalor.grpc.channels;

import io.grpc.Channel;
import io.grpc.ManagedChannel;

/**
 * A managed channel together with the channel that callers use, which may wrap the managed
 * channel with client interceptors. Only the managed channel can be shut down.
 */
public class ManagedChannelPair {

    private final ManagedChannel m_managedChannel;
    private final Channel m_interceptedChannel;

    public ManagedChannelPair(final ManagedChannel managedChannel, final Channel interceptedChannel) {
        m_managedChannel = managedChannel;
        m_interceptedChannel = interceptedChannel;
    }

    public ManagedChannel getManagedChannel() {
        return m_managedChannel;
    }

    /**
     * @return the channel calls must go through, so that the interceptors run
     */
    public Channel getInterceptedChannel() {
        return m_interceptedChannel;
    }

    /**
     * Starts an orderly shutdown of the managed channel.
     */
    public void shutdown() {
        m_managedChannel.shutdown();
    }
}
