/*
 * Holds the name of a literal column and a list of string values stored under the JSON property
 * "names", which the getLiterals and setLiterals accessors expose. Equality and hashing use both
 * the name and the list.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_4;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Arrays;
import java.util.List;

public class UnpivotExtendedLiteralColumn {
    @JsonProperty("literalColumnName")
    private StringParameter literalColumnName;

    @JsonProperty("names")
    private List<StringParameter> names;

    public List<StringParameter> getLiterals() {
        return names;
    }

    public StringParameter getLiteralColumnName() {
        return literalColumnName;
    }

    /**
     * Stores the caller's list as-is, so later changes to that list show up here and alter the
     * results of equals and hashCode.
     */
    public UnpivotExtendedLiteralColumn setLiterals(List<StringParameter> names) {
        this.names = names;
        return this;
    }

    public UnpivotExtendedLiteralColumn setLiteralColumnName(StringParameter literalColumnName) {
        this.literalColumnName = literalColumnName;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnpivotExtendedLiteralColumn) {
            UnpivotExtendedLiteralColumn other = (UnpivotExtendedLiteralColumn) obj;
            // The list comparison is order-sensitive, and both fields must be non-null.
            return this.literalColumnName.equals(other.literalColumnName) &&
                       this.names.equals(other.names);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {this.literalColumnName.hashCode(),
                                          this.names.hashCode()});
    }
}
