package com.vallalor.loom.rest.api;

/** The state of a flow run or of one of its steps, as the status calls report it. */
public enum RunningStatus {
    Initializing,
    Waiting,
    Evaluating,
    Running,
    LoadingData,
    Finished,
    Failed,
    FailedToStart,
    Cancelled;

    /** Whether the run is working now (started and not ended). */
    public boolean isRunning() {
        return this == Evaluating || this == Running || this == LoadingData;
    }

    /** Whether the run has ended, well or not; a terminal state is not left again. */
    public boolean isTerminal() {
        return this == Finished || this == Failed || this == FailedToStart || this == Cancelled;
    }
}
