package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import org.immutables.value.Value;

/**
 * Specifies one query that retrieves histogram ranges and frequencies for a set of fields.
 */
@Value.Immutable
@JsonSerialize(as = ImmutableHistogramQueryJobSpec.class)
@JsonDeserialize(as = ImmutableHistogramQueryJobSpec.class)
public abstract class HistogramQueryJobSpec implements QueryJobSpec {
    /**
     * The mapper passes this list, with its distinct-value cap, to HistogramColumnsProfiler.
     */
    public abstract List<Field> fields();
}
