package com.vallalor.grpc.channels.pool;

import com.google.common.collect.Sets;
import com.vallalor.grpc.channels.observer.IServiceInstanceObserver;
import com.vallalor.grpc.channels.observer.ServiceInstanceObservable;
import com.vallalor.grpc.discovery.ServiceLocation;

import java.io.Closeable;
import java.time.Duration;
import java.time.Instant;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one gRPC channel per discovered location and queues maxConnsPerInstance copies of it, so
 * concurrent borrowers share channels. Contents change only through onChange notifications.
 */
public class ServiceConnectionPool implements IServiceInstanceObserver, Closeable {

    private final int maxConnsPerInstance;
    private final String serviceName;
    private final PooledConnectionFactory connectionFactory;
    
    // Map of currently connected hosts. Connections to the same host are de-duplicated when onChange is called.
    private final Map<ServiceLocation, PooledConnection> openConnections = new ConcurrentHashMap<>();
    private final BlockingQueue<PooledConnection> availableConnections = new LinkedBlockingQueue<>();
    private final Set<PooledConnection> borrowedConnections = Sets.newConcurrentHashSet();

    public ServiceConnectionPool(String serviceName, ServiceInstanceObservable observable,
                                 PooledConnectionFactory connectionFactory,
                                 int maxConnsPerInstance) {
        this.serviceName = serviceName;
        this.connectionFactory = connectionFactory;
        this.maxConnsPerInstance = maxConnsPerInstance;
        // Registered last, so every field is already set if onChange is called during
        // registration.
        observable.addObserver(this);
    }

    /**
     * Get a connection from the pool. The connection MUST be returned to the pool via {@link PooledConnection#returnConnectionToPool}.
     * @return a {@link PooledConnection} if one could be vended. {@link Optional#empty()} otherwise.
     */
    public Optional<PooledConnection> borrowConnection(Duration maxWaitTime) {
        PooledConnection conn = pollForConnection(maxWaitTime);

        if (conn == null) {
            return Optional.empty();
        }

        // Recording the borrow is what lets returnConnection accept this object back later.
        borrowedConnections.add(conn);

        return Optional.of(conn);
    }

    /**
     * Wait for all the open gRPC channels to terminate.
     * @param maxWaitTime max wait time to await the gRPC channels to terminate.
     * @return true if all channels terminated. False if the wait timed out.
     * @throws InterruptedException if the wait was interrupted
     */
    public boolean awaitTermination(Duration maxWaitTime) throws InterruptedException {

        // One deadline is shared by all channels. For example, with 10s in total, if the first
        // channel takes 7s, the next gets at most 3s.
        Instant deadline = Instant.now().plus(maxWaitTime);

        for (PooledConnection conn : openConnections.values()) {
            Duration remaining = Duration.between(Instant.now(), deadline);

            if (remaining.isNegative()) {
                return false;
            }

            if (!conn.awaitTermination(remaining)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Return a {@link PooledConnection} to the pool. The connection MUST be initially taken from the pool via
     * {@link #borrowConnection(Duration)}, otherwise nothing will happen
     * @param pooledConnection connection to return to the pool.
     */
    void returnConnection(PooledConnection pooledConnection) {
        // A connection whose location was removed has already left borrowedConnections or has a
        // shut-down channel, so it is dropped rather than requeued.
        if(borrowedConnections.remove(pooledConnection) && pooledConnection.isOpen()) {
            availableConnections.add(pooledConnection);
        }
    }

    private PooledConnection pollForConnection(Duration maxWaitTime) {
        PooledConnection conn = null;
        try {
            // Yields null when nothing becomes available within maxWaitTime.
            conn = availableConnections.poll(maxWaitTime.toMillis(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        return conn;
    }

    @Override
    public void onChange(Collection<ServiceLocation> added, Collection<ServiceLocation> removed) {
        // Channels are shut first, then borrows are forgotten so late returns are ignored, then
        // idle copies are purged.
        removed.forEach(this::removeConnection);
        borrowedConnections.removeIf(poolConn -> removed.contains(poolConn.getServiceLocation()));
        availableConnections.removeIf(poolConn -> removed.contains(poolConn.getServiceLocation()));

        // Populate the pool with newly created connections.
        for (int i = 0; i < maxConnsPerInstance; i++) {
            for (ServiceLocation newLocation : added) {
                // computeIfAbsent reuses an existing channel, so a location reported as added
                // twice keeps one channel but gains extra queued copies.
                availableConnections.offer(getConnection(newLocation).shallowCopy());
            }
        }
    }


    int getNumAvailableConnections() {
        return availableConnections.size();
    }

    String getServiceName() {
        return serviceName;
    }

    /**
     * Removed connections are only in the openConnections collection. These connections won't ever be returned to the pool
     */
    private void removeConnection(ServiceLocation locationToRemove) {
        PooledConnection removed = openConnections.remove(locationToRemove);

        if (removed != null) {
            removed.close(); // "Best effort" shutdown of connections; does not wait for termination.
        }
    }

    private PooledConnection getConnection(ServiceLocation locationToAdd) {
        return openConnections.computeIfAbsent(locationToAdd, l -> connectionFactory.create(l, this));
    }

    @Override
    public void close() {
        // Shuts down every channel without waiting. Use awaitTermination to block until they
        // finish.
        openConnections.values().forEach(PooledConnection::close);
    }

    @Override
    public String toString() {
        return "ServiceChannelPool{" +
                "maxConnsPerInstance=" + maxConnsPerInstance +
                ", serviceName='" + serviceName + '\'' +
                '}';
    }
}
