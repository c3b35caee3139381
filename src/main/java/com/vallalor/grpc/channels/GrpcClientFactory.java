package com.vallalor.grpc.channels;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.vallalor.grpc.channels.observer.ServiceInstanceObservable;
import com.vallalor.grpc.channels.pool.PooledConnectionFactory;
import com.vallalor.grpc.channels.pool.ServiceConnectionPool;
import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.interceptors.ClientInterceptorFactory;
import com.vallalor.grpc.interceptors.RandomTraceIdGenerator;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

import io.grpc.ClientInterceptor;
import io.grpc.stub.AbstractStub;

import java.io.Closeable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

/**
 * Factory for creating instances of {@link IClientStubFactory}.  This is the primary entry point to this library.
 */
public class GrpcClientFactory implements Closeable {

    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcClientFactory.class);

    /**
     * Used when there is no resolver or the key is unset. Its ISO-8601 text is "PT1M".
     */
    private static final Duration DEFAULT_POLL_RATE = Duration.ofMinutes(1);

    /**
     * The value must be an ISO-8601 duration such as "PT30S" (30 seconds). It is read on each
     * createClientPool call, so pools created later pick up a changed value.
     */
    static final String POLL_RATE_CONFIG_KEY = "grpc.clientFactory.servicePollRate";

    /** Spring {@link PropertyResolver} for retrieving configuration values. */
    private final PropertyResolver propertyResolver;

    /** The channel cache used for rpc connections. */
    private final ChannelCache channelCache;

    /** An instance of {@link IServiceDiscovery}. */
    private final IServiceDiscovery serviceDiscovery;

    /** Manages connections to services which can be loaned to clients. */
    private final PooledConnectionFactory pooledConnectionFactory;

    /** Client generated resources which must be closed properly when this factory is closed. */
    private final List<GrpcClientPool> createdClientPools = Collections.synchronizedList(new ArrayList<>());

    /** Executes scheduled tasks. */
    private final ScheduledExecutorService scheduledExecutorService;

    /**
     * @deprecated Prefer using {@link #GrpcClientFactory(IServiceDiscovery, PropertyResolver)}.  It allows you to
     * configure the service polling rate.
     */
    @Deprecated
    public GrpcClientFactory(IServiceDiscovery serviceDiscovery, SecurityHelper securityHelper) {
        // This leaves the property resolver null, so pools created from this instance always poll
        // at DEFAULT_POLL_RATE.
        this(serviceDiscovery, ClientInterceptorFactory.createDefaultClientInterceptors(
            new RandomTraceIdGenerator(), securityHelper));
    }

    /**
     * Creates an instance.  The passed {@link IServiceDiscovery} instance will be used to retrieve information about
     * available service instances.
     * @param serviceDiscovery An instance of {@link IServiceDiscovery} used to resolve available instances for a given
     * grpc service.
     * @param clientInterceptors A set of {@link ClientInterceptor}s which will be attached to outgoing rpc requests.
     */
    public GrpcClientFactory(IServiceDiscovery serviceDiscovery, List<ClientInterceptor> clientInterceptors) {
        this.scheduledExecutorService = createScheduledExecutorService();
        // With no resolver, getPollRateFromConfig falls back to DEFAULT_POLL_RATE.
        this.propertyResolver = null;
        this.serviceDiscovery = serviceDiscovery;
        // The pooled connections and the cached channels get the same interceptor list.
        this.pooledConnectionFactory = new PooledConnectionFactory(clientInterceptors);
        ManagedChannelPairFactory channelPairFactory = new ManagedChannelPairFactory(clientInterceptors);
        this.channelCache = new ChannelCache(channelPairFactory, serviceDiscovery);
    }

    /**
     * Creates an instance.  The passed {@link IServiceDiscovery} instance will be used to retrieve information about
     * available service instances.
     * @param serviceDiscovery An instance of {@link IServiceDiscovery} used to resolve available instances for a given
     * grpc service.
     * @param propertyResolver Spring {@link PropertyResolver} used to resolve configuration values.
     */
    public GrpcClientFactory(IServiceDiscovery serviceDiscovery, PropertyResolver propertyResolver) {
        this.scheduledExecutorService = createScheduledExecutorService();
        this.serviceDiscovery = serviceDiscovery;
        this.propertyResolver = propertyResolver;
        // The security helper is built from the same resolver. The resulting interceptors are
        // shared by the channel cache and the pooled connections.
        List<ClientInterceptor> clientInterceptors = ClientInterceptorFactory.createDefaultClientInterceptors(
            new RandomTraceIdGenerator(), new SecurityHelper(propertyResolver));
        ManagedChannelPairFactory channelPairFactory = new ManagedChannelPairFactory(clientInterceptors);
        this.channelCache = new ChannelCache(channelPairFactory, serviceDiscovery);
        this.pooledConnectionFactory = new PooledConnectionFactory(clientInterceptors);
    }

    /**
     * Creates a client stub.  This simplest implementation manages a single connection for communication.
     *
     * @param serviceName The name of the service to connect to.
     * @param stubClass The type of the xxxStub class you want a client of.
     * @param <T> The type of xxxStub to create.
     * @return An implementation of {@link IClientStubFactory} which will create instances of {@link T}.
     */
    public <T extends AbstractStub<T>> IClientStubFactory<T> createStubFactory(String serviceName, Class<T> stubClass) {
        return new GrpcClientStubFactory<>(serviceName, channelCache, stubClass);
    }

    /**
     * Creates a client stub which manages a set of unique service connections.
     *
     * @param serviceName The name of the service you wish to use.
     * @param stubClass The type of the xxxStub class you want a client of.
     * @param maxConnsPerInstance The maximum number of connections to allow per service instance.
     * @param maxWaitTime The maximum time to wait for a connection to become available.
     * @param <T> The type of xxxStub to create.
     * @return An implementation of {@link IClientStubFactory} which will create instances of {@link T}.
     */
    public <T extends AbstractStub<T>> IClientStubFactory<T> createClientPool(String serviceName,
                                                                              Class<T> stubClass,
                                                                              int maxConnsPerInstance,
                                                                              Duration maxWaitTime) {
        // Each pool gets its own observable, but all of them share the one scheduler thread. A
        // slow discovery call for one service therefore delays the polls of every other service.
        ServiceInstanceObservable observable = new ServiceInstanceObservable(
            scheduledExecutorService, serviceDiscovery, serviceName, getPollRateFromConfig());
        ServiceConnectionPool serviceChannelPool =
            new ServiceConnectionPool(serviceName, observable, pooledConnectionFactory, maxConnsPerInstance);
        // The observable is started only after the pool is built, because the first poll runs with
        // no initial delay. A poll rate of zero or less makes scheduleWithFixedDelay throw
        // IllegalArgumentException here.
        observable.start();
        GrpcClientPool<T> ret = new GrpcClientPool<>(stubClass, serviceChannelPool, maxWaitTime);
        // The pool is kept so close() can release it. Pools are never removed from this list, even
        // after they are closed.
        createdClientPools.add(ret);
        return ret;
    }

    @Override
    public void close() {
        // The scheduler is stopped first so no further polls are scheduled while the cache and
        // pools shut down. shutdownNow also interrupts a poll already in progress.
        this.scheduledExecutorService.shutdownNow();
        // Each step is wrapped so a failure is only logged and the remaining cache and pools are
        // still closed.
        withErrorHandling(channelCache::shutdown, "Error shutting down channel cache.");
        // forEach on a synchronized list holds the list's lock, so no pool can be added while this
        // iterates.
        createdClientPools.forEach(pool -> withErrorHandling(pool::close, "Error closing connection pool."));
    }

    private void withErrorHandling(Runnable runnable, String errorMessage) {
        try {
            runnable.run();
        } catch (Exception e) {
            LOGGER.warn(errorMessage, e);
        }
    }

    private Duration getPollRateFromConfig() {
        if (propertyResolver == null) {
            return DEFAULT_POLL_RATE;
        }
        // The default is passed as text so that an absent key parses back to DEFAULT_POLL_RATE. A
        // malformed value makes Duration.parse throw DateTimeParseException out of
        // createClientPool.
        String val = propertyResolver.getProperty(POLL_RATE_CONFIG_KEY, DEFAULT_POLL_RATE.toString());
        return Duration.parse(val);
    }

    private static ScheduledExecutorService createScheduledExecutorService() {
        // Daemon threads mean the scheduler never keeps the JVM alive if close() is never called.
        // Threads are named grpc-client-factory-scheduler-0, -1 and so on.
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
            .setDaemon(true)
            .setNameFormat("grpc-client-factory-scheduler-%d")
            .setUncaughtExceptionHandler((t, e) -> LOGGER.warn("Uncaught exception in " + t.getName(), e))
            .build();
        // A single thread runs every scheduled poll for every pool from this factory, one at a
        // time.
        return Executors.newSingleThreadScheduledExecutor(threadFactory);
    }
}
