package com.elverel.flow.authoring.client;

/**
 * How a flow run goes: its state, the percent done and, when it failed, why.
 */
public class FlowRunStatus {
    public enum Status {
        SUCCESS,
        FAILED,
        CANCELLED,
        PENDING,
        IN_PROGRESS
    }

    private Status m_status;
    private int m_progress;
    private String m_errorMessage;

    public Status getStatus() { return m_status; }

    public void setStatus(Status status) { m_status = status; }

    public int getProgress() { return m_progress; }

    public void setProgress(int progress) { m_progress = progress; }

    public String getErrorMessage() { return m_errorMessage; }

    public void setErrorMessage(String errorMessage) { m_errorMessage = errorMessage; }
}
