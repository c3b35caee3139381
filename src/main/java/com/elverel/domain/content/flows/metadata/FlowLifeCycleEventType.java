package com.elverel.domain.content.flows.metadata;

/**
 * The changes in the runs of a flow.
 */
public enum FlowLifeCycleEventType {
    Completed,
    Cancelled,
    SuspendedSkipped
}
