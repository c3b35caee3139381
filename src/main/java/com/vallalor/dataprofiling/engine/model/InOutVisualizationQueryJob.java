/*
 * Job model for an in/out visualization query that hands every value to DataProfilingJob. The
 * first constructor builds a job in code from a UUID, a spec and a status. The second takes each
 * property by its JSON name, including start, end, scheduled and execution times and a stored
 * exception, so a job can be rebuilt from JSON.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Null or empty properties are left out when the job is written as JSON.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class InOutVisualizationQueryJob extends DataProfilingJob {
    public InOutVisualizationQueryJob(final UUID id, final DataProfilingJobSpec dataProfilingJobSpec,
                                      final DataProfilingJobStatus status) {
        super(id, dataProfilingJobSpec, status);
    }

    /**
     * Unlike the first constructor, the id arrives as a String and the spec parameter is narrowed
     * to InOutVisualizationQueryJobSpec.
     */
    public InOutVisualizationQueryJob(@JsonProperty("id") final String id,
                                      @JsonProperty("dataProfilingJobSpec")
                                      final InOutVisualizationQueryJobSpec dataProfilingJobSpec,
                                      @JsonProperty("status") final DataProfilingJobStatus status,
                                      @JsonProperty("startTime") final long startTime,
                                      @JsonProperty("endTime") final long endTime,
                                      @JsonProperty("scheduledTime") final long scheduledTime,
                                      @JsonProperty("executionTime") final long executionTime,
                                      @JsonProperty("exception") final Throwable exception) {
        super(id, dataProfilingJobSpec, status, startTime, endTime, scheduledTime, executionTime, exception);
    }
}
