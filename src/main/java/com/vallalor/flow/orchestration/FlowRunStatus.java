/*
 * Records the state of a whole flow run: its id, start and end times, overall status, a
 * per-output-node status list and an error message. IFlowOrchestrationService builds it from the
 * protobuf run-status response. Callers outside the package can only read it, because only the
 * package-private Builder sets fields.
 */
package com.vallalor.flow.orchestration;

import java.util.List;

/** Represents the status of a flow run. */
public final class FlowRunStatus {

  /** Enum of possible flow statuses. */
  public enum Status {
    /**
     * fromGetFlowRunStatusResponse matches these by name against the protobuf status; a protobuf
     * name with no constant here makes valueOf throw IllegalArgumentException.
     */
    NOT_STARTED,
    INITIALIZATION,
    EXECUTION,
    EXECUTION_PUBLISHING,
    PUBLISHING,
    SUCCESS,
    FAILURE
  }

  private String flowRunId;
  private long startTime;
  private long endTime;
  private Status status;
  /**
   * Shared by reference with the list passed to setOutputNodeStatuses; when built from a response
   * it is a new ArrayList, empty if the response has no node statuses.
   */
  private List<OutputNodeStatus> outputNodeStatuses;
  private String errorMsg;

  private FlowRunStatus() {}

  private FlowRunStatus(Builder builder) {
    flowRunId = builder.state.flowRunId;
    startTime = builder.state.startTime;
    endTime = builder.state.endTime;
    status = builder.state.status;
    outputNodeStatuses = builder.state.outputNodeStatuses;
    errorMsg = builder.state.errorMsg;
  }

  public String getFlowRunId() {
    return flowRunId;
  }

  public long getStartTime() {
    return startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public Status getStatus() {
    return status;
  }

  public List<OutputNodeStatus> getOutputNodeStatuses() {
    return outputNodeStatuses;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  // Builder
  static Builder newBuilder() {
    return new Builder();
  }

  static final class Builder {
    private FlowRunStatus state = new FlowRunStatus();

    private Builder() {}

    Builder setFlowRunId(String flowRunId) {
      state.flowRunId = flowRunId;
      return this;
    }

    Builder setStartTime(long startTime) {
      state.startTime = startTime;
      return this;
    }

    Builder setEndTime(long endTime) {
      state.endTime = endTime;
      return this;
    }

    Builder setStatus(Status status) {
      state.status = status;
      return this;
    }

    Builder setOutputNodeStatuses(List<OutputNodeStatus> outputNodeStatuses) {
      state.outputNodeStatuses = outputNodeStatuses;
      return this;
    }

    Builder setErrorMsg(String errorMsg) {
      state.errorMsg = errorMsg;
      return this;
    }

    FlowRunStatus build() {
      return new FlowRunStatus(this);
    }
  }
}
