/*
 * Builder for SystemField that keeps the system use, the wrapped field, the description and the
 * user-visible name. The common values it passes to LogicalFieldBuilder are copied from the
 * wrapped field. The setters for name, datatype, collation, null flag, constraints and node id
 * throw, so those values can't drift from the wrapped field.
 */
package com.vallalor.loom.lang.api.logicalmodel;

public class SystemFieldBuilder extends LogicalFieldBuilder {
    private SystemUse systemUse;
    private LogicalField actualField;
    private String description;
    private String userVisibleName;

    /**
     * Builds from the four system values alone, so anything stored on the parent builder is
     * ignored, and the new field reads every common value again from actualField.
     */
    @Override
    public SystemField build() {
        return new SystemField(systemUse, actualField, description, userVisibleName);
    }

    /**
     * A null userVisibleName falls back to the wrapped field's name: wrapping a field named amount
     * with null gives amount. actualField must be non-null because its getters run first.
     */
    public SystemFieldBuilder(
            SystemUse systemUse, LogicalField actualField, String description, String userVisibleName) {
        super(
                actualField.getName(), // name
                actualField.getDatatype(), // datatype
                actualField.getCollation(), // collation
                actualField.isContainsNulls(), // containsNulls
                actualField.getConstraints(), // constraints
                actualField.getNodeId(), // nodeId
                actualField.getFieldId(), // fieldId
                actualField.getProps() // props
        );
        this.systemUse = systemUse;
        this.actualField = actualField;
        this.description = description;
        this.userVisibleName =
                userVisibleName != null ? userVisibleName : actualField.getName();
    }

    /**
     * Each of these overrides throws, which keeps the common values in this builder equal to those
     * of the wrapped field.
     */
    @Override
    public SystemFieldBuilder setName(String newName) {
        throw new UnsupportedOperationException(
                "System fields simply wrap other fields, don't set methods directly on them");
    }

    @Override
    public SystemFieldBuilder setDatatype(String newDatatype) {
        throw new UnsupportedOperationException(
                "System fields simply wrap other fields, don't set methods directly on them");
    }

    @Override
    public SystemFieldBuilder setCollation(String newCollation) {
        throw new UnsupportedOperationException(
                "System fields simply wrap other fields, don't set methods directly on them");
    }

    @Override
    public SystemFieldBuilder setContainsNulls(boolean newContainsNulls) {
        throw new UnsupportedOperationException(
                "System fields simply wrap other fields, don't set methods directly on them");
    }

    @Override
    public SystemFieldBuilder setConstraints(String newConstraints) {
        throw new UnsupportedOperationException(
                "System fields simply wrap other fields, don't set methods directly on them");
    }

    @Override
    public SystemFieldBuilder setNodeId(String newNodeId) {
        throw new UnsupportedOperationException(
                "System fields simply wrap other fields, don't set methods directly on them");
    }

    public String getUserVisibleName() {
        return userVisibleName;
    }

    /**
     * Unlike the constructor, this setter has no fallback, so a null set here reaches SystemField
     * as null.
     */
    public SystemFieldBuilder setUserVisibleName(String userVisibleName) {
        this.userVisibleName = userVisibleName;
        return this;
    }
}
