/*
 * Entity built over an underlying entity through a ValuesToColumnsExpression, with the output
 * fields stored as its own fields. builder starts from a name and the input entity. toBuilder
 * rebuilds the full state on a fresh PivotEntityBuilder one setter at a time.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/** A pivot entity. */
public class PivotEntity extends Entity {
    private final ValuesToColumnsExpression expression;
    @JsonProperty("underlyingEntity")
    private final Entity underlyingEntity;

    /**
     * Random sampling is always false for this entity, and outputFields become the fields stored
     * by Entity.
     */
    public PivotEntity(@JsonProperty("name") String name,
                       @JsonProperty("underlyingEntity") Entity underlyingEntity,
                       @JsonProperty("expression") ValuesToColumnsExpression expression,
                       @JsonProperty("outputFields") ImmutableMap<String, LogicalField> outputFields,
                       @JsonProperty("rowLimit") Long rowLimit,
                       @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds) {
        super(name, outputFields, rowLimit, false, associatedNodeIds);
        this.underlyingEntity = underlyingEntity;
        this.expression = expression;
    }

    public ValuesToColumnsExpression getExpression() {
        return expression;
    }

    public Entity getUnderlyingEntity() {
        return underlyingEntity;
    }

    public static PivotEntityBuilder builder(String name, Entity inputEntity) {
        PivotEntityBuilder pivotEntityBuilder = new PivotEntityBuilder(name);
        pivotEntityBuilder.setUnderlyingEntity(inputEntity);
        return pivotEntityBuilder;
    }

    @Override
    public PivotEntityBuilder toBuilder() {
        // Each stored field is re-added through addOutputField in the map's iteration order, so
        // the builder holds the same output fields.
        PivotEntityBuilder builder = new PivotEntityBuilder(getName());
        builder.setUnderlyingEntity(this.underlyingEntity);
        builder.setExpression(this.expression);

        getFields().values().forEach(builder::addOutputField);
        builder.setAssociatedNodeIds(getAssociatedNodeIds());
        builder.setRowLimit(getRowLimit());

        return builder;
    }
}
