/*
 * Describes each output's progress in a flow run as a JSON payload. The payload is a version
 * number plus a map from a string key to an OutputRowCount, and each entry holds a row count, a
 * RunningStatus, start and end times, an error list and datasource identifiers. Jackson builds
 * instances through the @JsonCreator constructors and writes the public fields under their
 * @JsonProperty names, and RunningStatus values travel as their camel-case strings.
 * runningStatusFromRowCount turns a raw row count, including null and the -1 publishing marker,
 * into the matching RunningStatus.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OutputRowCounts {
    /**
     * Shared instance with version 0 and an immutable empty map; Status falls back to it whenever
     * no row counts are supplied, so nothing can be added to its map.
     */
    public static final OutputRowCounts EMPTY_OUTPUT_ROW_COUNTS = new OutputRowCounts(
      0L, ImmutableMap.<String, OutputRowCount>of());
    // We use this invalid row count to signify that we have finished evaluating the flow and we are now
    // publishing the output.
    public static final Long ROW_COUNT_FOR_PUBLISHING = -1L;

    public enum RunningStatus {
        WAITING("waiting"),
        RUNNING_QUERY("runningQuery"),
        GENERATING_ROWS("generatingRows"),
        PUBLISHING("publishing"),
        COMPLETE("complete"),
        FAILED("failed");

        private String runningStatus;

        RunningStatus(String runningStatus) {
            this.runningStatus = runningStatus;
        }

        @JsonValue
        public String getRunningStatus() { return runningStatus; }

        /**
         * Returns the enum type that corresponding to the input string.
         * @param strValue the string of the enum
         * @return the enum
         */
        @JsonCreator
        public static RunningStatus forValue(final String strValue) {
            // Linear, case-sensitive scan over all six constants; for example "runningQuery"
            // yields RUNNING_QUERY, while "RUNNING_QUERY" or "runningquery" falls through to the
            // exception. strValue is the receiver of equals, so it must be non-null.
            for (RunningStatus val : RunningStatus.values()) {
                if (strValue.equals(val.getRunningStatus())) {
                    return val;
                }
            }
            throw new RuntimeException("Unrecognized OutputRowCounts.RunningStatus value '" + strValue + "'");
        }
    }

    /**
     * One output's progress record; every field is final, but the errors list is stored exactly as
     * passed in, so it stays the caller's list object.
     */
    public static final class OutputRowCount {

        /**
         * Boxed so that it can be null; runningStatusFromRowCount reads both null and -1 as
         * special states.
         */
        @JsonProperty("outputRowCount")
        public final Long rowCount;
        @JsonProperty("runningStatus")
        public final RunningStatus runningStatus;
        @JsonProperty("startTime")
        public final long startTime;
        @JsonProperty("endTime")
        public final long endTime;
        @JsonProperty("errors")
        public final List<Error> errors;

        // The datasource ID that this output corresponds to.
        @JsonProperty("datasourceId")
        public final String datasourceId;

        // The datasource database name.
        @JsonProperty("datasourceDbname")
        public final String datasourceDbname;

        // The data role id for this output.
        @JsonProperty("dataRoleId")
        public final String dataRoleId;

        public OutputRowCount(
                @JsonProperty("outputRowCount") final Long rowCount,
                @JsonProperty("runningStatus") final RunningStatus runningStatus,
                @JsonProperty("startTime") final long startTime,
                @JsonProperty("endTime") final long endTime
        ) {
            this(rowCount, runningStatus, startTime, endTime, new ArrayList<Error>(), "", "");
        }

        public OutputRowCount(
                @JsonProperty("outputRowCount") final Long rowCount,
                @JsonProperty("runningStatus") final RunningStatus runningStatus,
                @JsonProperty("startTime") final long startTime,
                @JsonProperty("endTime") final long endTime,
                @JsonProperty("errors") final List<Error> errors) {
            this(rowCount, runningStatus, startTime, endTime, errors, "", "");
        }

        public OutputRowCount(
                @JsonProperty("outputRowCount") final Long rowCount,
                @JsonProperty("runningStatus") final RunningStatus runningStatus,
                @JsonProperty("startTime") final long startTime,
                @JsonProperty("endTime") final long endTime,
                @JsonProperty("datasourceId") final String datasourceId,
                @JsonProperty("datasourceDbname") final String datasourceDbname,
                @JsonProperty("dataRoleId") final String dataRoleId
        ) {
            this(rowCount, runningStatus, startTime, endTime, new ArrayList<Error>(), datasourceId,
                datasourceDbname, dataRoleId);
        }

        public OutputRowCount(
                @JsonProperty("outputRowCount") final Long rowCount,
                @JsonProperty("runningStatus") final RunningStatus runningStatus,
                @JsonProperty("startTime") final long startTime,
                @JsonProperty("endTime") final long endTime,
                @JsonProperty("errors") final List<Error> errors,
                @JsonProperty("datasourceId") final String datasourceId,
                @JsonProperty("datasourceDbname") final String datasourceDbname
        ) {
            this(rowCount, runningStatus, startTime, endTime, errors, datasourceId,
                datasourceDbname, "");
        }

        @JsonCreator
        public OutputRowCount(
                @JsonProperty("outputRowCount") final Long rowCount,
                @JsonProperty("runningStatus") final RunningStatus runningStatus,
                @JsonProperty("startTime") final long startTime,
                @JsonProperty("endTime") final long endTime,
                @JsonProperty("errors") final List<Error> errors,
                @JsonProperty("datasourceId") final String datasourceId,
                @JsonProperty("datasourceDbname") final String datasourceDbname,
                @JsonProperty("dataRoleId") final String dataRoleId
        ) {
            this.rowCount = rowCount;
            this.runningStatus = runningStatus;
            this.startTime = startTime;
            this.endTime = endTime;
            this.errors = errors;
            this.datasourceId = datasourceId;
            this.datasourceDbname = datasourceDbname;
            this.dataRoleId = dataRoleId;
        }

        @Override
        public boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object instanceof OutputRowCount) {
                final OutputRowCount outputRowCount = (OutputRowCount) object;
                // Use Objects.equals to handle null better
                return (
                    Objects.equals(this.rowCount, outputRowCount.rowCount) &&
                        Objects.equals(this.runningStatus, outputRowCount.runningStatus) &&
                        Objects.equals(this.startTime, outputRowCount.startTime) &&
                        Objects.equals(this.endTime, outputRowCount.endTime) &&
                        Objects.equals(this.errors, outputRowCount.errors) &&
                        Objects.equals(this.datasourceId, outputRowCount.datasourceId) &&
                        Objects.equals(this.datasourceDbname, outputRowCount.datasourceDbname) &&
                        Objects.equals(this.dataRoleId, outputRowCount.dataRoleId)
                    );
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes only the first six fields, which stays consistent with equals because records
            // equal on all eight are equal on these six; records differing only in
            // datasourceDbname or dataRoleId get the same hash.
            return Objects.hash(rowCount, runningStatus, startTime, endTime, errors, datasourceId);
        }
    }

    /**
     * Derives a status from a row count alone: null gives COMPLETE, -1 gives PUBLISHING, 0 gives
     * RUNNING_QUERY and 42 gives GENERATING_ROWS.
     */
    public static RunningStatus runningStatusFromRowCount(final Long rowCount) {
        RunningStatus runningStatus = RunningStatus.RUNNING_QUERY;
        // The null test must come first because the later == 0 and > 0 comparisons unbox the Long.
        // A negative count other than -1, such as -5, matches no branch and keeps the
        // RUNNING_QUERY default.
        if (rowCount == null) {
            runningStatus = RunningStatus.COMPLETE;
        } else if (rowCount.equals(ROW_COUNT_FOR_PUBLISHING)) {
            runningStatus = RunningStatus.PUBLISHING; // we finished evaluating the flow
        } else if (rowCount == 0) {
            runningStatus = RunningStatus.RUNNING_QUERY; // we haven't yet started
        } else if (rowCount > 0) {
            runningStatus = RunningStatus.GENERATING_ROWS; // we have processed some rows, and are currently running
        }
        return runningStatus;
    }

    @JsonProperty("version")
    public final long version;
    /**
     * Keyed by one string per output; equality compares entries through OutputRowCount.equals.
     */
    @JsonProperty("outputRowCounts")
    public final Map<String, OutputRowCount> outputRowCounts;

    @JsonCreator
    public OutputRowCounts(
            @JsonProperty("version") final long version,
            @JsonProperty("outputRowCounts") final Map<String, OutputRowCount> outputRowCounts
    ) {
        this.version = version;
        this.outputRowCounts = outputRowCounts;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof OutputRowCounts) {
            final OutputRowCounts outputRowCounts = (OutputRowCounts) object;
            // version is a primitive long, so Objects.equals boxes both sides; the map comparison
            // relies on Map.equals, which ignores iteration order.
            return Objects.equals(this.version, outputRowCounts.version) &&
                Objects.equals(this.outputRowCounts, outputRowCounts.outputRowCounts);        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, outputRowCounts);
    }
}
