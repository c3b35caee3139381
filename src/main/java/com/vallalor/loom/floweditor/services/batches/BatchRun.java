package com.vallalor.loom.floweditor.services.batches;

import java.time.ZonedDateTime;

/** A run of a flow: the flow, the run's id, its status and when it started and completed (null until then). */
public class BatchRun {
    public final String flowLuid;
    public final String batchLuid;
    public final BatchStatus status;
    public final ZonedDateTime startedAt;
    public final ZonedDateTime completedAt;

    public BatchRun(String flowLuid, String batchLuid, BatchStatus status, ZonedDateTime startedAt,
                    ZonedDateTime completedAt) {
        this.flowLuid = flowLuid;
        this.batchLuid = batchLuid;
        this.status = status;
        this.startedAt = startedAt;
        this.completedAt = completedAt;
    }
}
