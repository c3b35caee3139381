package com.vallalor.grpc.channels;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.grpc.discovery.ServiceDiscoveryProvider;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.StatusException;

import io.grpc.Attributes;
import io.grpc.EquivalentAddressGroup;
import io.grpc.NameResolver;
import io.grpc.Status;
import io.grpc.SynchronizationContext;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceDiscoveryBasedNameResolver extends NameResolver {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceDiscoveryBasedNameResolver.class);
    private final URI m_targetURI;
    private final IServiceDiscovery m_serviceDiscovery;
    private final StatusServerFactory m_statusFactory;
    private final String m_serviceName;

    /**
     * Set once by start; refresh refuses to run until it is set.
     */
    private NameResolver.Listener m_listener;

    private Executor m_executor;

    private SynchronizationContext m_syncContext;

    /**
     * True while a Resolve task is queued or running, so overlapping refresh calls are dropped
     * instead of stacking up lookups.
     */
    private AtomicBoolean m_resolving;

    private AtomicBoolean m_shutdown;

    private ServiceDiscoveryHostType m_hostType;


    public ServiceDiscoveryBasedNameResolver(
            URI targetURI,
            IServiceDiscovery serviceDiscovery
    ) {
        this(targetURI, serviceDiscovery, null, ServiceDiscoveryHostType.ANY);
    }

    public ServiceDiscoveryBasedNameResolver(
            URI targetURI,
            @Nullable IServiceDiscovery serviceDiscovery,
            NameResolver.Args args,
            ServiceDiscoveryHostType hostType
    ) {
        m_targetURI = targetURI;
        // With no discovery given, the process-wide one from ServiceDiscoveryProvider is used.
        m_serviceDiscovery = serviceDiscovery == null ? ServiceDiscoveryProvider.getServiceDiscovery() : serviceDiscovery;
        // The path of "custom:///search" is "/search"; the service name is "search".
        m_serviceName = m_targetURI.getPath().replaceFirst("^/", "");
        m_statusFactory = new StatusServerFactory(m_serviceName);
        m_resolving = new AtomicBoolean(false);
        m_shutdown = new AtomicBoolean(false);
        m_hostType = hostType;
        // Only the four-argument path with non-null args sets the executor and sync context;
        // through the two-argument constructor both stay null and resolve() schedules nothing.
        if (args != null) {
            m_executor = Preconditions.checkNotNull(args.getOffloadExecutor(), "offloadExecutor");
            m_syncContext = Preconditions.checkNotNull(args.getSynchronizationContext(), "syncContext");
        }
    }

    @Override
    public String getServiceAuthority() {
        return m_serviceName;
    }

    @Override
    public void shutdown() {
        // The first call flips the flag and later calls return at once; a lookup that is already
        // running is not interrupted.
        if (!m_shutdown.compareAndSet(false, true)) {
            return;
        }
    }

    @Override
    public void refresh() {
        Preconditions.checkState(m_listener != null, "not started");
        resolve();
    }

    @Override
    public void start(NameResolver.Listener listener) {
        Preconditions.checkState(this.m_listener == null, "already started");
        this.m_listener = Preconditions.checkNotNull(listener, "listener");
        resolve();
    }

    private void resolve() {
        // The compare-and-set lets only one caller win while a lookup is in flight; a shut-down
        // resolver never schedules new work.
        if (m_resolving.compareAndSet(false, true)) {
            if (!m_shutdown.get()) {
                if (m_executor != null) {
                    // The current listener is captured in the task, so the result goes to the
                    // listener that was registered when the lookup was scheduled.
                    m_executor.execute(new Resolve(m_listener));
                }
            }
        }
    }

    @VisibleForTesting
    void updateAddresses(NameResolver.Listener listener) {
        LOGGER.debug("Updating addresses for service {} & hostType {}", m_serviceName, m_hostType);

        try {
            final List<IServiceLocation> serviceLocations;
            // ANY passes every instance through; LOCAL and REMOTE split them by whether the host
            // resolves to a loopback address.
            switch(m_hostType){
                case ANY:
                    serviceLocations = m_serviceDiscovery.getAllInstances(m_serviceName);
                    break;
                case LOCAL:
                    serviceLocations = getServiceLocations(true);
                    break;
                case REMOTE:
                    serviceLocations = getServiceLocations(false);
                    break;
                default:
                    serviceLocations = Collections.emptyList();
                    break;
            }

            // A null or empty result, including a filter that removes every instance, is reported
            // as UNAVAILABLE rather than as an empty address list.
            if (serviceLocations != null && !serviceLocations.isEmpty()) {
                final List<EquivalentAddressGroup> addrs = serviceLocations.stream().map(ServiceDiscoveryBasedNameResolver::toEquivalentAddressGroup).collect(Collectors.toList());
                listener.onAddresses(addrs, Attributes.EMPTY);
            } else {
                LOGGER.warn("No addresses available for service {}", m_serviceName);
                listener.onError(Status.UNAVAILABLE.withDescription("No addresses available."));
            }
        } catch (StatusException e) {
            LOGGER.error("Failed to get addresses for service " + m_serviceName, e);
            // A discovery failure is turned into a gRPC status through the status factory, using
            // the operation name carried by the exception.
            Status status = this.m_statusFactory.getProtoException(e.getOperationName(), e).getStatus();
            listener.onError(status);
        } catch (UnknownHostException e) {
            LOGGER.error("Failed to get host info for service " + m_serviceName, e);
            listener.onError(Status.UNKNOWN.withDescription("UnknownHostException for " + m_serviceName));
        }
    }

    private List<IServiceLocation> getServiceLocations(boolean isLocalHost) throws UnknownHostException {
        List<IServiceLocation> local = new ArrayList<>();
        List<IServiceLocation> remote = new ArrayList<>();
        for (IServiceLocation sl: m_serviceDiscovery.getAllInstances(m_serviceName)){
            if(InetAddress.getByName(sl.getHost()).isLoopbackAddress()){
                local.add(sl);
            }else{
                remote.add(sl);
            }
        }

        if(isLocalHost){
            return local;
        }else{
            return remote;
        }
    }

    /**
     * Each instance becomes its own group of one address, so the load balancer treats every
     * instance as a separate endpoint. A port outside 0 to 65535 makes InetSocketAddress throw
     * IllegalArgumentException, which Resolve.run reports as UNAVAILABLE.
     */
    private static EquivalentAddressGroup toEquivalentAddressGroup(IServiceLocation service) {
        InetSocketAddress socketAddress = new InetSocketAddress(service.getHost(), service.getPort());
        return new EquivalentAddressGroup(Arrays.asList(new SocketAddress[]{socketAddress}));
    }

    private final class Resolve implements Runnable {
        private final NameResolver.Listener m_savedListener;

        Resolve(NameResolver.Listener savedListener) {
            this.m_savedListener = Preconditions.checkNotNull(savedListener, "savedListener");
        }

        /**
         * Any RuntimeException escaping updateAddresses is reported as UNAVAILABLE with the cause
         * attached, so the listener always hears back.
         */
        public void run() {
            try {
                ServiceDiscoveryBasedNameResolver.this.updateAddresses(this.m_savedListener);
            } catch (RuntimeException e) {
                LOGGER.error("Failed to resolve addresses for service " + m_serviceName, e);
                this.m_savedListener.onError(Status.UNAVAILABLE.withDescription("Failed to resolve " + m_serviceName).withCause(e));
            } finally {
                // The flag is cleared on the synchronization context even after a failure, which
                // lets the next refresh schedule a fresh lookup in order with gRPC's other
                // callbacks.
                ServiceDiscoveryBasedNameResolver.this.m_syncContext.execute(new Runnable() {
                    public void run() {
                        ServiceDiscoveryBasedNameResolver.this.m_resolving.set(false);
                    }
                });
            }
        }
    }
}
