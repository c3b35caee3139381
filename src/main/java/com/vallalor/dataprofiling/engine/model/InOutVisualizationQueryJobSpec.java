/*
 * Query job spec that adds a list of fields; Jackson reads and writes it through the generated
 * ImmutableInOutVisualizationQueryJobSpec class.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableInOutVisualizationQueryJobSpec.class)
@JsonDeserialize(as = ImmutableInOutVisualizationQueryJobSpec.class)
@Value.Immutable
abstract public class InOutVisualizationQueryJobSpec implements QueryJobSpec {
    public abstract List<Field> fields();
}
