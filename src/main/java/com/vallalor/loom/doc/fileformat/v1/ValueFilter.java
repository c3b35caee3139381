/*
 * Holds the settings of a value filter step: an exclude flag and a map from each column to the
 * values it lists. Equality and hashing extend the base node's with both fields.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps (or, with exclude, drops) the rows whose column holds one of the listed values, keyed
 * by column name.
 */
public class ValueFilter extends TransformNode {
    @JsonProperty("exclude")
    BoolParameter exclude;

    @JsonProperty("values")
    Map<StringParameter, List<StringParameter>> values;

    public BoolParameter getExclude() {
        return exclude;
    }

    public Map<StringParameter, List<StringParameter>> getValues() {
        return values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueFilter)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ValueFilter other = (ValueFilter) obj;
        return Objects.equals(exclude, other.exclude)
            && Objects.equals(values, other.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), exclude, values);
    }
}
