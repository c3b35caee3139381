package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;

/**
 * This represents a field in a logical relation that maps onto another field.
 * This can be used to apply system modifications (like name, datatype) to a field that cannot
 * otherwise be changed by the user.
 */
public class MappedField extends LogicalField {
    /**
     * The field being overridden. Several mapped fields may share one actualField.
     */
    private final LogicalField actualField;

    /** Merges props from the original field and the override props. Override props take precedence. */
    private static ImmutableMap<String, String> mergeProps(LogicalField originalField, ImmutableMap<String, String> props) {
        // Override entries go in first, and original entries only for keys not overridden, since
        // ImmutableMap.Builder rejects duplicates. Example: original {a=1, b=2} with override
        // {b=9} gives {b=9, a=1}.
        ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
        builder.putAll(props);
        originalField.getProps().forEach((key, value) -> {
            if (!props.containsKey(key)) {
                builder.put(key, value);
            }
        });
        return builder.build();
    }

    public MappedField(
            @JsonProperty("name") String name,
            @JsonProperty("datatype") String datatype,
            @JsonProperty("collation") String collation,
            @JsonProperty("containsNulls") boolean containsNulls,
            @JsonProperty("constraints") String constraints,
            @JsonProperty("nodeId") String nodeId,
            @JsonProperty("fieldId") String fieldId,
            @JsonProperty("actualField") LogicalField actualField,
            @JsonProperty("props") ImmutableMap<String, String> props) {
        // Node origin, ordinal, error flag and semantic role always come from actualField and
        // cannot be overridden. A null actualField throws NullPointerException here.
        super(name,
                datatype,
                collation,
                containsNulls,
                constraints,
                nodeId,
                fieldId,
                actualField.getOriginalNodeId(),
                actualField.getOriginalOrdinal(),
                actualField.isErrorField(),
                actualField.semanticRole,
                mergeProps(actualField, props));
        this.actualField = actualField;
    }

    /** Returns the original field associated with this field. */
    @Override
    public LogicalField getOriginalField() {
        // Returns one level only. If actualField is itself a MappedField, that field is returned,
        // not its own original.
        return actualField;
    }

    @Override
    public MappedFieldBuilder toBuilder() {
        // Passes the already merged props. Merging them again on build leaves them unchanged.
        return new MappedFieldBuilder(getName(), getDatatype(), getCollation(), isContainsNulls(), getConstraints(), getNodeId(), getFieldId(),
            actualField, getProps());
    }

    /** Returns the underlying field this mapped field is overriding. */
    public LogicalField getActualField() {
        return actualField;
    }
}
