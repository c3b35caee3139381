/*
 * Immutable snapshot of a flow run's state, progress and error text, which
 * PrepManager.getFlowRunStatus builds from the authoring client's run status.
 */
package com.vallalor.prepprovider.entities;

public class PrepFlowRunStatus {
    private final Status m_status;
    private final int m_progress;
    private final String m_errorMessage;

    public PrepFlowRunStatus(Status status,
                             int progress,
                             String errorMessage) {
        m_status = status;
        m_progress = progress;
        m_errorMessage = errorMessage;
    }

    public Status getStatus() {
        return m_status;
    }

    public int getProgress() {
        return m_progress;
    }

    public String getErrorMessage() {
        return m_errorMessage;
    }

    /**
     * Constant names must match the client's status names exactly, because getFlowRunStatus maps
     * them with valueOf on the name.
     */
    public enum Status {
        SUCCESS,
        FAILED,
        CANCELLED,
        PENDING,
        IN_PROGRESS
    }
}
