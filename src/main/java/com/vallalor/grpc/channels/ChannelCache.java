package com.vallalor.grpc.channels;

import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;

import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.PreDestroy;
import javax.annotation.concurrent.ThreadSafe;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Provides a {@link ConcurrentMap} backed pool of {@link io.grpc.Channel}s keyed
 * by service name. Every channel held in the pool, including those supplied via
 * {@link #put(String, ManagedChannel)}, is shut down when this component is
 * destroyed.
 */
@Component
@ThreadSafe
public class ChannelCache {

	/**
	 * Every entry maps a service name to one channel pair, and all lookup paths share this pool.
	 * Whichever method first caches a name decides the channel that the other methods return for
	 * it.
	 */
	private final Logger m_logger = LoggerFactory.getLogger(getClass());
	private final IManagedChannelPairFactory m_managedChannelFactory;

	/** A supplier of channels (thread-safe). */
	private final ConcurrentMap<String, ManagedChannelPair> m_channelPool;

    private final IServiceDiscovery m_serviceDiscovery;

	/**
	 * A convenience constructor for {@link ChannelCache}.
	 */
	@SuppressWarnings("deprecation")
	public ChannelCache(final List<ClientInterceptor> clientInterceptors,
                        final IServiceDiscovery serviceDiscovery)
	{
	    this(new ManagedChannelPairFactory(clientInterceptors), serviceDiscovery);
	}

	/**
	 * A standard constructor ingesting an {@link IManagedChannelPairFactory} to use
	 * in creating {@link ManagedChannelPair}s as needed.
	 *
	 * @param managedChannelFactory The constructor for each {@link ManagedChannel}.
	 */
	@Inject
	public ChannelCache(final IManagedChannelPairFactory managedChannelFactory,
                        final IServiceDiscovery sd)
	{
	    m_managedChannelFactory = managedChannelFactory;
		m_channelPool = new ConcurrentHashMap<>();
		m_serviceDiscovery = sd;
	}

	/**
	 * Gets a channel from the pool, re-using the instance if a channel for the
	 * given {@code serviceName} already exists, otherwise creating a new channel from
	 * your provided builder {@code channelBuilder}. All returned channels will be
	 * shutdown when this service is shutdown.
	 *
	 * @param serviceName The name of the service.
	 * @param channelBuilder The builder for the {@link io.grpc.Channel}.
	 * @return The channel.
	 */
	public Channel getOrCreateChannel(final String serviceName, final ManagedChannelBuilder<?> channelBuilder)
    {
        // This is a fast path. When a channel is already cached, the builder is ignored, so
        // passing a different builder for a cached name has no effect.
        final ManagedChannelPair existingPair = m_channelPool.get(serviceName);
        if (existingPair != null)
        {
            final Channel existingChannel = existingPair.getInterceptedChannel();
            m_logger.debug(
                    "ChannelCache with Builder found service {} with authority {}",
                    serviceName,
                    existingChannel.authority());

                return existingChannel;
		    }

		// The fallback goes through computeIfAbsent, so concurrent callers for the same uncached
		// name share a single pooled pair.
		return getOrCreateChannelWithBuilder(serviceName, channelBuilder);
	}

	/**
	 * Gets a channel from the pool, re-using the instance if a channel for the
	 * given {@code serviceName} already exists, or creating a new channel for the
     * service found by service discovery otherwise. The channel is kept in the pool
	 * and will be shutdown when this service is shutdown.
	 *
	 * @param serviceName The name of the service.
	 * @param forceReRead if true, skip the cached channel and replace it with a new one
	 * @return The channel, or {@code null} if service discovery doesn't find the service.
	 */
	public Channel getOrCreateChannel(final String serviceName, final boolean forceReRead)
    {
        // With forceReRead the cached channel is bypassed even when present, and discovery is
        // always consulted.
        final ManagedChannelPair existingPair = forceReRead ? null : m_channelPool.get(serviceName);
        if (existingPair != null)
        {
            final Channel existingChannel = existingPair.getInterceptedChannel();
            m_logger.debug(
                    "ChannelCache found service {} with authority {}",
                    serviceName,
                    existingChannel.authority());

            return existingChannel;
		}

		// The lookup here only decides whether the service exists and logs its address. The
		// channel itself is built by the factory from the service name and discovery.
		final IServiceLocation serviceLocation =
			m_serviceDiscovery.getSingleInstance(serviceName);

        if (serviceLocation == null)
        {
            m_logger.debug("service discovery client didn't find service '{}'", serviceName);
            // The pool is not touched here. With forceReRead, a channel already cached for this
            // name stays in place and keeps being returned by later non-forced calls.
            return null;
        }

        m_logger.debug("service discovery client found service '{}' at {}:{}",
              serviceName, serviceLocation.getHost(), serviceLocation.getPort());

            return getOrCreateChannelForServiceLocation(
                    forceReRead,
                    serviceName,
                    serviceLocation);
        }

	/**
	 * This path skips the discovery check and builds through create(serviceName). It still shares
	 * the pool, so an entry cached by another path is returned as is.
	 */
	public Channel getNativeChannel(final String serviceName)
	{
	    final ManagedChannelPair managedChannelPair = m_channelPool.computeIfAbsent(
	            serviceName,
                id -> m_managedChannelFactory.create(serviceName));

	    return managedChannelPair.getInterceptedChannel();
	}

	public void closeChannel(final String serviceName, final Channel channel)
	{
        final ManagedChannelPair previousChannel = m_channelPool.get(serviceName);
		// The channel is matched against the intercepted channel, the one callers receive. A
		// channel that was already replaced in the pool is not shut down here.
		if (previousChannel != null && channel.equals(previousChannel.getInterceptedChannel()))
		{
		    // Removes and shuts down the channel only if it is the one cached for serviceName.
            m_channelPool.remove(serviceName, previousChannel);
		    previousChannel.shutdown();
		}
	}

	/**
	 * Places the supplied {@link ManagedChannel} within the cache. If the cache
	 * previously contained a channel under the same name it will be replaced and
	 * the former will be shutdown.
	 *
	 * @param serviceName The service to store the supplied channel under.
	 * @param managedChannel The managed channel.
	 */
	public void put(final String serviceName, final ManagedChannel managedChannel)
	{
	    // The new pair is stored before the old one is shut down. Callers still holding the former
	    // channel will see it shut down.
	    final ManagedChannelPair managedChannelPair = m_managedChannelFactory.create(managedChannel);
        final ManagedChannelPair previousChannel = m_channelPool.put(serviceName, managedChannelPair);
		if (previousChannel != null)
		{
		    previousChannel.shutdown();
		}
	}

	/**
	 * Checks if {@link ChannelCache} has a already created {@link ManagedChannel}
	 * with given {@code serviceName}.
	 *
	 * @param serviceName The name of the service.
	 * @return Returns true logically if a channel with {@code serviceName} is found.
	 */
	public boolean hasChannel(final String serviceName)
	{
		// This is equivalent to containsKey, since ConcurrentHashMap never stores null values.
		return m_channelPool.get(serviceName) != null;
	}

	/**
	 * Helper implementation method that will obtain the channel from the cache if it
	 * exists or use the {@link ManagedChannelBuilder} to create a new channel.
	 *
	 * @param serviceName The name of the service to use as a channel key.
	 * @param builder The builder for the {@link ManagedChannel}.
	 * @return The channel from the cache or the builder.
	 */
	private Channel getOrCreateChannelWithBuilder(
	        final String serviceName,
            final ManagedChannelBuilder<?> builder)
    {
        // The builder runs at most once per absent key, inside the map's compute step. Building
        // the channel must therefore not call back into this pool.
        final ManagedChannelPair managedChannelPair = m_channelPool.computeIfAbsent(
                serviceName,
                id -> createChannel(builder));
        final Channel channel = managedChannelPair.getInterceptedChannel();
        m_logger.debug(
                "ChannelCache with builder is returning channel for {} with authority {}",
                serviceName, channel.authority());
        return channel;
	}

	/*
	 * Returns the cached channel for the service, or creates one through service
	 * discovery. When forceReRead is set, a new channel always replaces the cached
	 * one and the former channel is shut down.
	 */
	private Channel getOrCreateChannelForServiceLocation(
            final boolean forceReRead,
            final String serviceName,
            final IServiceLocation serviceLocation)
    {
        final ManagedChannelPair managedChannelPair;
        if (forceReRead)
        {
            // The new pair is created outside the map and swapped in with put. The replaced pair
            // is shut down only after the swap.
            managedChannelPair = createChannel(serviceName);
            final ManagedChannelPair previousChannel = m_channelPool.put(serviceName, managedChannelPair);
            if (previousChannel != null)
            {
                previousChannel.shutdown();
            }
        }
        else
        {
            managedChannelPair = m_channelPool.computeIfAbsent(serviceName, id -> createChannel(serviceName));
        }

        final Channel channel = managedChannelPair.getInterceptedChannel();
        m_logger.debug("ChannelCache is returning channel for {} with authority {}", serviceName, channel.authority());

        return channel;
    }

	/**
	 * Gets the managed channel for a given builder using the implementation
	 * specified by {@link #m_managedChannelFactory}.
	 *
	 * @param builder The builder for the {@link ManagedChannel}.
	 * @return The {@link ManagedChannel}.
	 */
	private ManagedChannelPair createChannel(final ManagedChannelBuilder<?> builder)
	{
	    return m_managedChannelFactory.create(builder);
	}

	private ManagedChannelPair createChannel(
	        final String serviceName)
	{
	    return m_managedChannelFactory.createWithServiceNameAndDiscovery(
		        serviceName,
	            m_serviceDiscovery);
	}

	@PreDestroy
	void shutdown()
	{
		// Registered through @PreDestroy. It covers every pooled pair, including those supplied
		// through put.
		m_channelPool.forEach((id, channelPair) -> channelPair.shutdown());
	}
}
