package com.vallalor.loom.floweditor.services.batches;

/** The status of a flow run. */
public enum BatchStatus {
    Scheduled,
    Running,
    Finished,
    Failed,
    Cancelled
}
