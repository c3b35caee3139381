package com.vallalor.loom.rest.runtime;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.rest.api.Status;

import java.util.UUID;

/** Where the status of each flow run is kept while clients poll it (in memory or in Redis). */
public interface StatusMap {
    FlowStatus get(UUID uuid);

    /** Stores the status unless the stored one's etag differs from the one given; false then. */
    boolean put(UUID uuid, FlowStatus status, UUID etag);

    void remove(UUID uuid);

    int size();

    /** Replaces the latest status of a stored run, keeping its etag check aside. */
    void updateStatus(UUID uuid, Status status);

    ImmutableMap<UUID, Status> getAllStatus();

    void clear();
}
