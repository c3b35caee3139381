package com.vallalor.grpc.channels.observer;

import com.google.common.collect.Sets;
import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.grpc.discovery.ServiceLocation;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Polls {@link IServiceDiscovery} for changes to the set of {@link IServiceLocation} for a given service.
 *
 * If changes are detected any registered {@link IServiceInstanceObserver} instances observers will be notified.
 */
public class ServiceInstanceObservable implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(ServiceInstanceObservable.class);

    private final IServiceDiscovery serviceDiscovery;
    private final String serviceName;
    private final Duration pollInterval;
    private final ScheduledExecutorService scheduledExecutorService;
    /**
     * A concurrent set is used because observers can be added while the scheduler thread iterates
     * over it.
     */
    private final Set<IServiceInstanceObserver> observers = Sets.newConcurrentHashSet();

    /** A locally cached set of service instances used for determine when an update is required. */
    private volatile Set<ServiceLocation> cachedInstances = Collections.emptySet();

    /**
     * Creates an instance.  Although this object is {@link Runnable} it is expected to be submitted to an
     * {@link ScheduledExecutorService} for regular execution.  The provided {@link IServiceDiscovery} instance will be
     * polled for changes with a fixed delay of {@code pollInterval}.
     *
     * @param scheduledExecutorService The executor service on which to run this observer.
     * @param serviceDiscovery The {@link IServiceDiscovery} instance used to retrieve servce instances.
     * @param serviceName The name of the service who's instances are being polled.
     * @param pollInterval The rate at which instances should be polled.
     */
    public ServiceInstanceObservable(ScheduledExecutorService scheduledExecutorService,
                                     IServiceDiscovery serviceDiscovery, String serviceName, Duration pollInterval) {
        this.scheduledExecutorService = scheduledExecutorService;
        this.serviceDiscovery = serviceDiscovery;
        this.serviceName = serviceName;
        this.pollInterval = pollInterval;
    }

    @Override
    public void run() {
        // The catch is required: scheduleWithFixedDelay cancels all later runs once a task throws,
        // so one failed discovery call would stop polling for good.
        try {
            runAux();
        } catch (Exception e) {
            LOGGER.warn("Error updating service instances for service " + serviceName, e);
        }
    }

    private void runAux() {
        // Locations are converted to ServiceLocation so both sets hold one type for comparison,
        // and duplicate locations collapse into one entry. An empty result reports every cached
        // instance as removed.
        Set<ServiceLocation> currentInstances = serviceDiscovery.getAllInstances(serviceName)
            .stream().map(this::toServiceLocation).collect(Collectors.toSet());

        Sets.SetView<ServiceLocation> addedInstances = Sets.difference(currentInstances, cachedInstances);
        Sets.SetView<ServiceLocation> removedInstances = Sets.difference(cachedInstances, currentInstances);

        if (addedInstances.isEmpty() && removedInstances.isEmpty()) {
            LOGGER.debug("Service Instances for {} are unchanged since last check: {}", serviceName, currentInstances);
        } else {
            LOGGER.info("Service Instances for {} have changes.  added: {}, removed: {}",
                serviceName, addedInstances, removedInstances);
            // The cache is replaced only after every observer returns. If one throws, the cache
            // stays stale and the same change is delivered again, to all observers, on the next
            // poll.
            observers.forEach(observer -> observer.onChange(addedInstances, removedInstances));
            cachedInstances = currentInstances;
        }
    }

    /**
     * An observer added after polling has begun only hears about later changes. Instances that are
     * already cached are never replayed to it.
     */
    public void addObserver(IServiceInstanceObserver observer) {
        this.observers.add(observer);
    }

    /** Starts this observable by submitting it to the executor. */
    public void start() {
        // There is no initial delay. The interval runs from the end of one poll to the start of
        // the next, so a slow poll pushes the next one back.
        this.scheduledExecutorService.scheduleWithFixedDelay(this,
            0,
            pollInterval.toMillis(),
            TimeUnit.MILLISECONDS);
    }

    private ServiceLocation toServiceLocation(IServiceLocation location) {
        if (location instanceof ServiceLocation) {
            return (ServiceLocation) location;
        } else {
            return new ServiceLocation(location.getHost(), location.getPort());
        }
    }
}
