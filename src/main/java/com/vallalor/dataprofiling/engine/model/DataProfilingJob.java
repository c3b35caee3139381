/*
 * Describes one profiling job by an unchanging id and spec, plus a mutable status, step timestamps
 * and failure. Subclasses pick the constructor. A new job starts from a UUID and a status, with
 * all times zero and no exception. The string-id constructor rebuilds a job with every field
 * filled. Status is volatile, so a change made on one thread is seen by others calling getStatus;
 * the other setters write plain fields.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

/**
 * One profiling job: its spec, its status and the times of its steps, in epoch milliseconds. Jobs
 * are stored as JSON; the subclass name is written into "dataProfilingJob" so a stored job reads
 * back as the same subclass. Two jobs are equal when their ids are.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, property = "dataProfilingJob")
public abstract class DataProfilingJob implements Serializable {
  private final UUID id;
  private final DataProfilingJobSpec dataProfilingJobSpec;
  private volatile DataProfilingJobStatus status;
  private long startTime;
  private long endTime;
  private long scheduledTime;
  private long executionTime;
  private Throwable exception;

  protected DataProfilingJob(UUID id, DataProfilingJobSpec dataProfilingJobSpec, DataProfilingJobStatus status) {
    this.id = id;
    this.dataProfilingJobSpec = dataProfilingJobSpec;
    this.status = status;
  }

  protected DataProfilingJob(String id, DataProfilingJobSpec dataProfilingJobSpec, DataProfilingJobStatus status,
                             long startTime, long endTime, long scheduledTime, long executionTime, Throwable exception) {
    // UUID.fromString throws IllegalArgumentException on a malformed id, so a bad string fails
    // before any field is set.
    this(UUID.fromString(id), dataProfilingJobSpec, status);
    this.startTime = startTime;
    this.endTime = endTime;
    this.scheduledTime = scheduledTime;
    this.executionTime = executionTime;
    this.exception = exception;
  }

  public UUID getId() {
    return id;
  }

  public DataProfilingJobSpec getDataProfilingJobSpec() {
    return dataProfilingJobSpec;
  }

  public DataProfilingJobStatus getStatus() {
    return status;
  }

  public void setStatus(DataProfilingJobStatus status) {
    this.status = status;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public long getScheduledTime() {
    return scheduledTime;
  }

  public void setScheduledTime(long scheduledTime) {
    this.scheduledTime = scheduledTime;
  }

  public long getExecutionTime() {
    return executionTime;
  }

  public void setExecutionTime(long executionTime) {
    this.executionTime = executionTime;
  }

  public Throwable getException() {
    return exception;
  }

  public void setException(Throwable exception) {
    this.exception = exception;
  }

  @Override
  public boolean equals(Object o) {
    // Equality ignores status, times and spec, so a job keeps its identity in sets and maps while
    // it moves through its steps. Jobs of different subclasses with the same id are equal.
    return o instanceof DataProfilingJob && Objects.equals(id, ((DataProfilingJob) o).id);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(id);
  }
}
