/*
 * Holds one output column's description as five string parameters, read from and written to JSON
 * by Jackson under the keys name, role, type, dataType and description. Each field is a
 * StringParameter rather than a plain String, so its text stays unresolved here and becomes a
 * value only when a caller evaluates it against a scope. ModellingOutput keeps lists of these in
 * its columns.
 */
package com.vallalor.loom.doc.fileformat.future.modelling;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

public class ColumnOutputModelling {

    @JsonProperty("name")
    private StringParameter name;

    @JsonProperty("role")
    private StringParameter role;

    @JsonProperty("type")
    private StringParameter type;

    @JsonProperty("dataType")
    private StringParameter dataType;

    @JsonProperty("description")
    private StringParameter description;

    public StringParameter getName() {
        return name;
    }

    public void setName(StringParameter name) {
        this.name = name;
    }

    public StringParameter getRole() {
        return role;
    }

    public void setRole(StringParameter role) {
        this.role = role;
    }

    public StringParameter getType() {
        return type;
    }

    public void setType(StringParameter type) {
        this.type = type;
    }

    public StringParameter getDataType() {
        return dataType;
    }

    public void setDataType(StringParameter dataType) {
        this.dataType = dataType;
    }

    public StringParameter getDescription() {
        return description;
    }

    public void setDescription(StringParameter description) {
        this.description = description;
    }

    /**
     * Two columns are equal when all five parameters match by Objects.equals, so two nulls in the
     * same field count as equal; any other class, or null, gives false.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof ColumnOutputModelling) {
            final ColumnOutputModelling columnOutputModelling = (ColumnOutputModelling)object;
            return Objects.equals(name, columnOutputModelling.name) &&
                   Objects.equals(role, columnOutputModelling.role) &&
                   Objects.equals(type, columnOutputModelling.type) &&
                   Objects.equals(dataType, columnOutputModelling.dataType) &&
                   Objects.equals(description, columnOutputModelling.description);
        } else {
            return false;
        }
    }
}
