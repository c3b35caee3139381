/*
 * Derives a stable worker UUID from the local hostname and the worker_id property. It is computed
 * after construction, or lazily on the first retrieveWorkerId call if that comes first. The UUID
 * is name-based, so the same host and worker_id always give the same id.
 */
package com.vallalor.extract.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
public class TSMConfiguredWorkerIdentityRetriever implements WorkerIdentityRetriever {
    private static final Logger LOGGER = LoggerFactory.getLogger(TSMConfiguredWorkerIdentityRetriever.class);
    private final PropertyResolver propertyResolver;
    private AtomicReference<UUID> workerId;

    @Autowired
    public TSMConfiguredWorkerIdentityRetriever(PropertyResolver propertyResolver) {
        this.propertyResolver = propertyResolver;
        this.workerId = new AtomicReference<>();
    }

    @PostConstruct
    public void init() {
        // Falls back to 0 when worker_id is not set.
        int workerId = propertyResolver.getProperty("worker_id", Integer.class, 0);
        String hostname = "Unknown";
        try {
            hostname = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            LOGGER.warn("Hostname can not be resolved, use \"Unknown\"");
        }
        // Zero-pads to five digits, e.g. host "node1" with worker_id 7 gives "node100007".
        hostname += String.format("%05d", workerId);
        // compareAndSet keeps the first id stored; later init calls never replace it.
        this.workerId.compareAndSet(null, UUID.nameUUIDFromBytes(hostname.getBytes()));
        LOGGER.info("Worker node id: {}", this.workerId.get());
    }

    @Override
    public UUID retrieveWorkerId() {
        UUID id = workerId.get();
        // Covers a call made before init has run.
        if (id == null) {
            init();
            id = workerId.get();
        }
        return id;
    }
}
