/*
 * Pairs an immutable status record with a mutable Builder. A writer copies a stored FlowStatus
 * into a Builder, changes some fields, and build() yields a new record with a fresh random etag.
 * The JSON creator lets a stored record be read back with its etag intact, which lets a store
 * compare etags before it overwrites an entry.
 */
package com.vallalor.loom.rest.runtime;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.adp.AdpStatus;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.Status;

import java.util.UUID;

/**
 * What the status map holds for a flow run: its latest status, the output schema, timings, output
 * row counts and how many rows were returned. Each build gives a new etag, so a writer can tell
 * whether the entry changed since it read it.
 */
public class FlowStatus {
    @JsonProperty("latestStatus")
    public final Status latestStatus;
    @JsonProperty("schema")
    public final Schema schema;
    @JsonProperty("timing")
    public final FlowOperationTimings timing;
    @JsonProperty("outputRowCounts")
    public final OutputRowCounts outputRowCounts;
    @JsonProperty("adpStatus")
    public final AdpStatus adpStatus;
    @JsonProperty("rowsSeen")
    public final long rowsSeen;
    /**
     * Only the constructor sets this; the Builder never carries it over, so every build() produces
     * a different value.
     */
    @JsonProperty("etag")
    public final UUID etag;

    /**
     * Both Jackson and build() use this constructor; unlike build(), it keeps whatever etag it is
     * given, so a record read from JSON still matches the etag it was written with.
     */
    @JsonCreator
    public FlowStatus(@JsonProperty("latestStatus") Status latestStatus,
                      @JsonProperty("schema") Schema schema,
                      @JsonProperty("timing") FlowOperationTimings timing,
                      @JsonProperty("outputRowCounts") OutputRowCounts outputRowCounts,
                      @JsonProperty("adpStatus") AdpStatus adpStatus,
                      @JsonProperty("rowsSeen") long rowsSeen,
                      @JsonProperty("etag") UUID etag) {
        this.latestStatus = latestStatus;
        this.schema = schema;
        this.timing = timing;
        this.outputRowCounts = outputRowCounts;
        this.adpStatus = adpStatus;
        this.rowsSeen = rowsSeen;
        this.etag = etag;
    }

    public static class Builder {
        private Status latestStatus;
        private Schema schema;
        private FlowOperationTimings timing;
        private OutputRowCounts outputRowCounts;
        private AdpStatus adpStatus;
        private long rowsSeen;

        public Builder() {
        }

        /**
         * Copies every field except the etag, so a status rebuilt from this one no longer matches
         * an etag that a reader took from the original.
         */
        public Builder(FlowStatus flowStatus) {
            this.latestStatus = flowStatus.latestStatus;
            this.schema = flowStatus.schema;
            this.timing = flowStatus.timing;
            this.outputRowCounts = flowStatus.outputRowCounts;
            this.adpStatus = flowStatus.adpStatus;
            this.rowsSeen = flowStatus.rowsSeen;
        }

        public Status getLatestStatus() {
            return latestStatus;
        }

        public Builder setLatestStatus(Status latestStatus) {
            this.latestStatus = latestStatus;
            return this;
        }

        public Builder setSchema(Schema schema) {
            this.schema = schema;
            return this;
        }

        public Builder setTiming(FlowOperationTimings timing) {
            this.timing = timing;
            return this;
        }

        public OutputRowCounts getOutputRowCounts() {
            return outputRowCounts;
        }

        public Builder setOutputRowCounts(OutputRowCounts outputRowCounts) {
            this.outputRowCounts = outputRowCounts;
            return this;
        }

        public Builder setAdpStatus(AdpStatus adpStatus) {
            this.adpStatus = adpStatus;
            return this;
        }

        public long getRowsSeen() {
            return rowsSeen;
        }

        /**
         * Adds to the count rather than replacing it: a builder copied from a status with 100 rows
         * seen, given addRowsSeen(20), builds a status with 120.
         */
        public Builder addRowsSeen(long rows) {
            this.rowsSeen += rows;
            return this;
        }

        /**
         * Draws a new random UUID on each call, so building twice from the same builder gives two
         * records with different etags.
         */
        public FlowStatus build() {
            return new FlowStatus(latestStatus, schema, timing, outputRowCounts, adpStatus, rowsSeen, UUID.randomUUID());
        }
    }
}
