package com.vallalor.loom.rest.api;

/** The state of the generation of a flow run's attachments. */
public enum FlowAttachmentRunningStatus {
    WaitingOnParentFlow,
    ReadyToStart,
    InProgress,
    Success,
    Failure,
    Canceled
}
