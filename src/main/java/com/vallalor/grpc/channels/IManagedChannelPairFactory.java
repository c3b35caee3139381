package com.vallalor.grpc.channels;

import com.vallalor.grpc.discovery.IServiceDiscovery;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import javax.annotation.Nullable;

/**
 * A factory for {@link ManagedChannelPair}s built from builders, addresses,
 * existing channels or service names.
 */
public interface IManagedChannelPairFactory {

	/**
	 * Creates a {@link ManagedChannel} with the given {@link ManagedChannelBuilder}.
	 *
	 * @param builder The builder to use to construct the channel.
	 * @return The constructed managed channel.
	 */
	ManagedChannelPair create(ManagedChannelBuilder<?> builder);

	/**
	 * Creates a {@link ManagedChannel} from a host and port.
	 *
	 * @param host The host to connect to.
	 * @param port The port to connect to.
	 * @return The constructed managed channel.
	 */
	ManagedChannelPair create(String host, int port);

    /**
     * Creates a plaintext {@link ManagedChannel} from a host and port for accessing Columbo service.
     *
     * @param host The host to connect to.
     * @param port The port to connect to.
     * @return The constructed managed channel.
     */
    default ManagedChannelPair createChannelForColumbo(final String host, final int port) {
        // This is always plaintext, regardless of the encrypted-channel properties.
        final ManagedChannelBuilder<?> builder = ManagedChannelBuilder.forAddress(host, port).usePlaintext();
        final ManagedChannel originChannel = builder.build();
        // The built channel is wrapped as an existing channel, so shutting it down falls to
        // whoever holds the returned pair.
        return create(originChannel);
    }

	/**
	 * Creates a channel pair from an already constructed {@link ManagedChannel}.
	 *
	 * @param managedChannel The already constructed managed channel.
	 * @return The channel pair wrapping the input managed channel.
	 */
	ManagedChannelPair create(ManagedChannel managedChannel);

	/**
	 * Creates a {@link ManagedChannel} from a given {@link String} service name.
	 *
	 * @param serviceName The service name to bind to obtain a {@link ManagedChannel}.
	 * @return The constructed managed channel from the discovered service.
	 */
	ManagedChannelPair create(String serviceName);

	/**
	 * Creates a {@link ManagedChannel} from a given {@link String} service name
	 * using the provided {@link IServiceDiscovery}.
	 *
	 * @param serviceName The service name to bind to obtain a {@link ManagedChannel}.
	 * @param serviceDiscovery The {@link IServiceDiscovery} used to obtain the address of the managed channel.
	 * @return The constructed managed channel from the discovered service.
	 */
	ManagedChannelPair createWithServiceNameAndDiscovery(String serviceName, @Nullable IServiceDiscovery serviceDiscovery);
}
