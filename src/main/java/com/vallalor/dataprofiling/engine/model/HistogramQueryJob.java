/*
 * Profiling job whose spec is a histogram query; it adds only constructors on top of
 * DataProfilingJob.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Empty values, such as a null exception, are left out when the job is written to JSON.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class HistogramQueryJob extends DataProfilingJob {

  /**
   * Sets only the id, spec and status.
   */
  public HistogramQueryJob(UUID id, DataProfilingJobSpec dataProfilingJobSpec, DataProfilingJobStatus status) {
    super(id, dataProfilingJobSpec, status);
  }

  /**
   * Jackson builds the job through this constructor, binding each parameter to the JSON property
   * of the same name. Renaming a property therefore stops stored jobs from being read. Here the id
   * arrives as a String and the spec must be a histogram spec.
   */
  public HistogramQueryJob(@JsonProperty("id") String id,
                           @JsonProperty("dataProfilingJobSpec") HistogramQueryJobSpec dataProfilingJobSpec,
                           @JsonProperty("status") DataProfilingJobStatus status,
                           @JsonProperty("startTime") long startTime,
                           @JsonProperty("endTime") long endTime,
                           @JsonProperty("scheduledTime") long scheduledTime,
                           @JsonProperty("executionTime") long executionTime,
                           @JsonProperty("exception") Throwable exception) {
    super(id, dataProfilingJobSpec, status, startTime, endTime, scheduledTime, executionTime, exception);
  }
}
