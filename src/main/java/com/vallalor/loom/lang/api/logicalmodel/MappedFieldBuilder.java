/*
 * Builds MappedField instances, keeping the underlying field beside the inherited attributes and
 * passing it as actualField in build().
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableMap;

public class MappedFieldBuilder extends LogicalFieldBuilder {
    private LogicalField originalField;

    public MappedFieldBuilder() {
    }

    /**
     * Copies datatype, collation, null flag, constraints and props from the original field, so
     * only the name and ids differ.
     */
    public MappedFieldBuilder(String newName, String nodeId, String fieldId, LogicalField originalField) {
        super(newName, originalField.getDatatype(), originalField.getCollation(), originalField.isContainsNulls(),
                originalField.getConstraints(), nodeId, fieldId, originalField.getProps());
        this.originalField = originalField;
    }

    public MappedFieldBuilder(String name, String datatype, String collation,
            boolean containsNulls, String constraints, String nodeId,
            String fieldId, LogicalField originalField, ImmutableMap<String, String> props) {
        super(name, datatype, collation, containsNulls, constraints, nodeId, fieldId, props);
        this.originalField = originalField;
    }

    public LogicalField getOriginalField() {
        return originalField;
    }

    public MappedFieldBuilder setOriginalField(LogicalField originalField) {
        this.originalField = originalField;
        return this;
    }

    @Override
    public MappedField build() {
        // originalField must be set first, because MappedField reads its node id, ordinal, error
        // flag and semantic role; builder props are merged over the original field's props.
        return new MappedField(name, datatype, collation, containsNulls, constraints, nodeId, fieldId, originalField, props);
    }
}
