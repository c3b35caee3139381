/*
 * Immutable pair of a flow run's start and end times that Jackson maps to startTime and endTime.
 * Equality is by value, so two timings with the same two numbers are equal and hash alike.
 */
package com.vallalor.loom.floworchestration;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/** When a flow run started and ended, in milliseconds since the epoch; 0 while not known. */
public class FlowRunTiming {
    @JsonProperty("startTime")
    private final long startTime;
    @JsonProperty("endTime")
    private final long endTime;

    @JsonCreator
    public FlowRunTiming(@JsonProperty("startTime") long startTime, @JsonProperty("endTime") long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof FlowRunTiming)) {
            return false;
        }
        FlowRunTiming that = (FlowRunTiming) o;
        return startTime == that.startTime && endTime == that.endTime;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal timings always give equal
        // hash codes.
        return Objects.hash(startTime, endTime);
    }

    @Override
    public String toString() {
        // For example, start 1000 and end 2500 print as FlowRunTiming{start=1000, end=2500}.
        return "FlowRunTiming{start=" + startTime + ", end=" + endTime + "}";
    }
}
