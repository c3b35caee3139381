/*
 * Holds a flow run's status as a JSON payload: the flow and data identifiers, a running status,
 * version and high-water-mark counters, error details, timing, sampling state and the per-output
 * OutputRowCounts. Four convenience constructors fill in defaults and delegate to the
 * eleven-argument @JsonCreator constructor, which Jackson also uses when reading JSON.
 * runningStatus, numberOutputsEvaluated, flowRunTiming, errorInfo and isSampled are non-final
 * public fields, so they can be reassigned after construction, while the other fields are fixed.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.floworchestration.FlowRunTiming;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Status {
    @JsonProperty("flowHash")
    public final String flowHash;

    @JsonProperty("dataVersion")
    public final String dataVersion;

    // The current running status of the flow
    @JsonProperty("runningStatus")
    public RunningStatus runningStatus;

    @JsonProperty("outputRowCounts")
    public final OutputRowCounts outputRowCounts;

    @JsonProperty("version")
    public final long version;

    @JsonProperty("highWaterMark")
    public final long highWaterMark;

    @JsonProperty("errorMessage")
    public final ErrorMessage errorMessage;

    @JsonProperty("numberOutputsEvaluated")
    public int numberOutputsEvaluated;

    @JsonProperty("flowRunTiming")
    public FlowRunTiming flowRunTiming;

    @JsonProperty("errorInfo")
    public ErrorInfo errorInfo;

    @JsonProperty("isSampled")
    public SampledState isSampled;

    /**
     * Defaults: dataVersion null, version 0, zero outputs evaluated, highWaterMark -1, the shared
     * empty OutputRowCounts and ErrorInfoCreator.EMPTY_ERRORS; it is the only convenience
     * constructor that passes a flowRunTiming through.
     */
    public Status(
            final String flowHash,
            final RunningStatus runningStatus,
            final ErrorMessage errorMessage,
            final FlowRunTiming flowRunTiming,
            final SampledState isSampled
    ) {
        this(flowHash, null, runningStatus, 0, errorMessage, 0, -1,
             OutputRowCounts.EMPTY_OUTPUT_ROW_COUNTS, flowRunTiming,
             ErrorInfoCreator.EMPTY_ERRORS, isSampled);
    }

    /**
     * Same defaults as the first constructor, but it takes dataVersion and version and leaves
     * flowRunTiming null.
     */
    public Status(
            final String flowHash,
            final String dataVersion,
            final RunningStatus runningStatus,
            final long version,
            final ErrorMessage errorMessage,
            final SampledState isSampled
    ) {
        this(flowHash, dataVersion, runningStatus, version, errorMessage, 0, -1,
             OutputRowCounts.EMPTY_OUTPUT_ROW_COUNTS, null, ErrorInfoCreator.EMPTY_ERRORS, isSampled);
    }

    /**
     * Adds numberOutputsEvaluated; highWaterMark still defaults to -1.
     */
    public Status(
            final String flowHash,
            final String dataVersion,
            final RunningStatus runningStatus,
            final long version,
            final ErrorMessage errorMessage,
            final int numberOutputsEvaluated,
            final SampledState isSampled
    ) {
        this(flowHash, dataVersion, runningStatus, version, errorMessage, numberOutputsEvaluated, -1,
             OutputRowCounts.EMPTY_OUTPUT_ROW_COUNTS, null, ErrorInfoCreator.EMPTY_ERRORS, isSampled);
    }

    /**
     * Widest convenience constructor; only outputRowCounts, flowRunTiming and errorInfo fall back
     * to their defaults.
     */
    public Status(
            final String flowHash,
            final String dataVersion,
            final RunningStatus runningStatus,
            final long version,
            final ErrorMessage errorMessage,
            final int numberOutputsEvaluated,
            final long highWaterMark,
            final SampledState isSampled
    ) {
        this(flowHash, dataVersion, runningStatus, version, errorMessage, numberOutputsEvaluated, highWaterMark,
             OutputRowCounts.EMPTY_OUTPUT_ROW_COUNTS, null, ErrorInfoCreator.EMPTY_ERRORS, isSampled);
    }

    /**
     * Assigns each argument as given, with no null checks and no copying; a property missing from
     * the JSON arrives as null, or as 0 for the numeric primitives.
     */
    @JsonCreator
    public Status(
            @JsonProperty("flowHash") final String flowHash,
            @JsonProperty("dataVersion") final String dataVersion,
            @JsonProperty("runningStatus") final RunningStatus runningStatus,
            @JsonProperty("version") final long version,
            @JsonProperty("errorMessage") final ErrorMessage errorMessage,
            @JsonProperty("numberOutputsEvaluated") final int numberOutputsEvaluated,
            @JsonProperty("highWaterMark") final long highWaterMark,
            @JsonProperty("outputRowCounts") final OutputRowCounts outputRowCounts,
            @JsonProperty("flowRunTiming") final FlowRunTiming flowRunTiming,
            @JsonProperty("errorInfo") final ErrorInfo errorInfo,
            @JsonProperty("isSampled") final SampledState isSampled
    ) {
        this.flowHash = flowHash;
        this.dataVersion = dataVersion;
        this.runningStatus = runningStatus;
        this.version = version;
        this.highWaterMark = highWaterMark;
        this.errorMessage = errorMessage;
        this.numberOutputsEvaluated = numberOutputsEvaluated;
        this.outputRowCounts = outputRowCounts;
        this.flowRunTiming = flowRunTiming;
        this.errorInfo = errorInfo;
        this.isSampled = isSampled;
    }

    @Override
    public String toString() {
        // Prints only flowHash, dataVersion, runningStatus, version, highWaterMark, errorMessage
        // and numberOutputsEvaluated; the row counts, timing, error info and sampling state are
        // not included.
        return new ToStringBuilder(this)
                .append("flowHash", flowHash)
                .append("dataVersion", dataVersion)
                .append("runningStatus", runningStatus)
                .append("version", version)
                .append("highWaterMark", highWaterMark)
                .append("errorMessage", errorMessage)
                .append("numberOutputsEvaluated", numberOutputsEvaluated)
                .toString();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Status) {
            final Status status = (Status) object;
            // Compares ten fields; isSampled is not among them, so two statuses that differ only
            // in sampling state are equal.
            return Objects.equals(this.flowHash, status.flowHash) &&
                   Objects.equals(this.dataVersion, status.dataVersion) &&
                   Objects.equals(this.runningStatus, status.runningStatus) &&
                   Objects.equals(this.version, status.version) &&
                   Objects.equals(this.highWaterMark, status.highWaterMark) &&
                   Objects.equals(this.errorMessage, status.errorMessage) &&
                   Objects.equals(this.numberOutputsEvaluated, status.numberOutputsEvaluated) &&
                   Objects.equals(this.outputRowCounts, status.outputRowCounts) &&
                   Objects.equals(this.flowRunTiming, status.flowRunTiming) &&
                   Objects.equals(this.errorInfo, status.errorInfo);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, keeping the two consistent; reassigning
        // a mutable field such as runningStatus or errorInfo changes the result.
        return Objects.hash(flowHash, dataVersion, runningStatus, version, highWaterMark,
                            errorMessage, numberOutputsEvaluated, outputRowCounts,
                            flowRunTiming, errorInfo);
    }
}
