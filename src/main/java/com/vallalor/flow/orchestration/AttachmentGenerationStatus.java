/*
 * Holds one snapshot of an attachment generation: start and end times, a status, an sosId value
 * and an error message. Instances are made only through the package-private Builder, whose setters
 * fill a scratch instance that build() copies into a fresh object, so the public side is
 * read-only.
 */
package com.vallalor.flow.orchestration;

/** Represents the status of a flow run's attachment generation. */
public class AttachmentGenerationStatus {

  /** Enum of possible statuses of an attachment generation. */
  public enum Status {
    /**
     * Values are set by name from the protobuf status enum in IFlowOrchestrationService, so
     * renaming a constant breaks that mapping while reordering does not.
     */
    UNKNOWN,
    WAITING_ON_PARENT_FLOW,
    READY_TO_START,
    IN_PROGRESS,
    SUCCESS,
    FAILURE,
    CANCELED
  }

  private long startTime;
  private long endTime;
  private Status status;
  private String sosId;
  private String errorMsg;

  /**
   * Only Builder calls this, to create its scratch instance; fields left unset stay 0 or null.
   */
  private AttachmentGenerationStatus() {}

  private AttachmentGenerationStatus(Builder builder) {
    startTime = builder.state.startTime;
    endTime = builder.state.endTime;
    status = builder.state.status;
    sosId = builder.state.sosId;
    errorMsg = builder.state.errorMsg;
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

  public String getSosId() {
    return sosId;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  // Builder
  static Builder newBuilder() {
    return new Builder();
  }

  static final class Builder {
    private AttachmentGenerationStatus state = new AttachmentGenerationStatus();

    private Builder() {}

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

    Builder setSosId(String sosId) {
      state.sosId = sosId;
      return this;
    }

    Builder setErrorMsg(String errorMsg) {
      state.errorMsg = errorMsg;
      return this;
    }

    AttachmentGenerationStatus build() {
      return new AttachmentGenerationStatus(this);
    }
  }
}
