package com.vallalor.grpc.channels.observer;

import com.vallalor.grpc.discovery.ServiceLocation;

import java.util.Collection;

/** An interface for receiving update notifications about the set of {@link ServiceLocation} instances for a service. */
public interface IServiceInstanceObserver {

    /**
     * Lifecycle method which is called any time the set of service instances changes.
     * @param addedInstances New instances which are now known about.
     * @param removedInstances Instances which have been removed.
     */
    void onChange(Collection<ServiceLocation> addedInstances, Collection<ServiceLocation> removedInstances);
}
