/*
 * A request executor that passes a caller-supplied ManagedChannelBuilder to the ChannelCache along
 * with the service name when fetching a channel. The builder is stored once at construction and
 * reused on every request. The nested Builder adds setChannelBuilder to the base builder settings,
 * and build constructs the executor and casts it to the caller's expected type. As with the
 * default executor, a null channel becomes an exception naming both the service and the interface.
 */
package com.vallalor.grpc.clientbuilder;

import com.vallalor.grpc.channels.ChannelCache;

import io.grpc.Channel;
import io.grpc.ManagedChannelBuilder;

/**
 * Implementation of the request executor that will use the provided builder 
 * to create the channel to the target service.
 *
 * @param <ClientInterface> the client type represented in this request executor.
 * @see AbstractRequestExecutor
 */
class ManagedChannelBuilderRequestExecutor<ClientInterface> extends AbstractRequestExecutor<ClientInterface> {
	/**
	 * Null unless setChannelBuilder was called; it is passed to the cache unchanged on each
	 * getChannel call.
	 */
	private final ManagedChannelBuilder<?> m_channelBuilder;

	/**
	 * See {@see ManagedChannelBuilderRequestExecutor}.
	 */
	static class Builder<InterfaceType, ConcreteBuilder extends Builder<InterfaceType, ConcreteBuilder>>
			extends AbstractRequestExecutor.Builder<InterfaceType, ConcreteBuilder> {
		private ManagedChannelBuilder<?> m_channelBuilder;

		Builder(Class<InterfaceType> interfaceClass) {
			super(interfaceClass);
		}

		@SuppressWarnings("unchecked")
		ConcreteBuilder setChannelBuilder(ManagedChannelBuilder<?> channelBuilder) {
			m_channelBuilder = channelBuilder;
			return (ConcreteBuilder) this;
		}

		@SuppressWarnings("unchecked")
		public <ConcreteExecutor> ConcreteExecutor build() {
			ManagedChannelBuilderRequestExecutor<InterfaceType> result =
					new ManagedChannelBuilderRequestExecutor<InterfaceType>(this);
			return (ConcreteExecutor) result;
		}
	}

	protected ManagedChannelBuilderRequestExecutor(Builder<ClientInterface, ?> builder) {
		super(builder);
		// This is copied after super returns, by which point the base constructor has already
		// found the request method on the stub class.
		m_channelBuilder = builder.m_channelBuilder;
	}

	@Override
	protected Channel getChannel(ChannelCache channelCache) {
		String serviceName = getServiceName();
		// The cache receives both the service name and the stored builder; the same builder
		// instance is used for every request.
		Channel channel = channelCache.getOrCreateChannel(serviceName,
				m_channelBuilder);
		// A null channel becomes an exception naming the service and the interface, so the failure
		// shows before any stub is created.
		if (channel == null) {
			throw new IllegalStateException(
					"ProxyClient was unable to find a gRPC channel to the service '"
							+ serviceName + "' as required by class '"
							+ getInterfaceClassName() + "'.");
		}
		return channel;
	}
}
