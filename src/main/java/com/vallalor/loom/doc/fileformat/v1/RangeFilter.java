/*
 * Holds an exclude flag and, for each column name, a list of ranges. There are no setters, so
 * Jackson fills the fields after calling the default constructor. Equality compares the flag and
 * the whole map after the base node state.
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
 * Keeps (or, with exclude, drops) the rows whose column values fall in the given ranges, keyed
 * by column name.
 */
public class RangeFilter extends TransformNode {
    @JsonProperty("exclude")
    BoolParameter exclude;

    /**
     * The map keys are StringParameter objects, so lookups and map equality depend on
     * StringParameter's equals and hashCode; each key's list compares in order.
     */
    @JsonProperty("ranges")
    Map<StringParameter, List<Range>> ranges;

    public BoolParameter getExclude() {
        return exclude;
    }

    public Map<StringParameter, List<Range>> getRanges() {
        return ranges;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RangeFilter)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        RangeFilter other = (RangeFilter) obj;
        return Objects.equals(exclude, other.exclude)
            && Objects.equals(ranges, other.ranges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), exclude, ranges);
    }
}
