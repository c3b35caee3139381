/*
 * Describes one output node within a flow run: its id, start and end times, status, count of rows
 * processed, the errors it reported, and a datasource id and data role id. Objects are built only
 * inside the package through Builder, which fills a scratch instance and copies it into a new one
 * on build(). Other code then reads them through public getters.
 */
package com.vallalor.flow.orchestration;

import java.util.List;

/** Represents the status of an output node's run within a flow run. */
public final class OutputNodeStatus {

  /** Enum of possible statuses of an output node. */
  public enum Status {
    /**
     * These are set by name from the protobuf node status, so each protobuf constant that can
     * arrive needs a constant of the same name here.
     */
    NOT_STARTED,
    EXECUTING,
    PUBLISHING,
    SUCCESS,
    FAILURE
  }

  private String outputNodeId;
  private long startTime;
  private long endTime;
  private Status status;
  /**
   * A long, so counts past the int range fit; it stays 0 if never set.
   */
  private long rowsProcessed;
  /**
   * Kept by reference from setErrors; when built from a response it is a fresh, possibly empty,
   * ArrayList of converted errors.
   */
  private List<FlowRunError> errors;
  private String datasourceId;
  private String dataRoleId;

  private OutputNodeStatus() {}

  private OutputNodeStatus(Builder builder) {
    outputNodeId = builder.state.outputNodeId;
    startTime = builder.state.startTime;
    endTime = builder.state.endTime;
    status = builder.state.status;
    rowsProcessed = builder.state.rowsProcessed;
    errors = builder.state.errors;
    datasourceId = builder.state.datasourceId;
    dataRoleId = builder.state.dataRoleId;
  }

  public String getOutputNodeId() {
    return outputNodeId;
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

  public long getRowsProcessed() {
    return rowsProcessed;
  }

  public List<FlowRunError> getErrors() {
    return errors;
  }

  public String getDatasourceId() {
    return datasourceId;
  }

  public String getDataRoleId() {
    return dataRoleId;
  }

  // Builder
  static Builder newBuilder() {
    return new Builder();
  }

  static final class Builder {
    private OutputNodeStatus state = new OutputNodeStatus();

    private Builder() {}

    Builder setOutputNodeId(String outputNodeId) {
      state.outputNodeId = outputNodeId;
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

    Builder setRowsProcessed(long rowsProcessed) {
      state.rowsProcessed = rowsProcessed;
      return this;
    }

    Builder setErrors(List<FlowRunError> errors) {
      state.errors = errors;
      return this;
    }

    Builder setDatasourceId(String datasourceId) {
      state.datasourceId = datasourceId;
      return this;
    }

    Builder setDataRoleId(String dataRoleId) {
      state.dataRoleId = dataRoleId;
      return this;
    }

    OutputNodeStatus build() {
      return new OutputNodeStatus(this);
    }
  }
}
