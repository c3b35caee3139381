/*
 * Mutable record of one health-check sample for a node and instance, holding its throughput,
 * whether it relates to dispatch, and when it was created. Lombok generates the getters, setters
 * and toString.
 */
package com.vallalor.datacat.commons.healthcheck;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class HealthCheckCheckpoint {
    private String nodeId;
    private Integer instanceId;
    private int throughput;
    private boolean isDispatchRelated;
    /**
     * Milliseconds since the epoch. The first constructor stamps it with the wall clock, and the
     * second takes it as given.
     */
    private long createdTime;

    /**
     * Creates a checkpoint stamped with the current time.
     */
    public HealthCheckCheckpoint(final String nodeId, final Integer instanceId, final int throughput, final boolean isDispatchRelated) {
        this.nodeId = nodeId;
        this.instanceId = instanceId;
        this.throughput = throughput;
        this.isDispatchRelated = isDispatchRelated;
        this.createdTime = System.currentTimeMillis();
    }

    /**
     * Creates a checkpoint with the given creation time.
     */
    public HealthCheckCheckpoint(
            final String nodeId,
            final Integer instanceId,
            final int throughput,
            final boolean isDispatchRelated,
            final long createdTime
    ) {
        this.nodeId = nodeId;
        this.instanceId = instanceId;
        this.throughput = throughput;
        this.isDispatchRelated = isDispatchRelated;
        this.createdTime = createdTime;
    }
}
