/*
 * Column information variant that selects source columns by a wildcard. It carries a wildcard
 * type, an expression string and a list of additional column names, all bound from JSON. Equality
 * compares all three fields, and additionalColumns is the only one compared null-safely. The
 * setters return this so calls can be chained.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_4;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class UnpivotExtendedWildcardInformation extends UnpivotExtendedColumnInformation {

    @JsonProperty("wildcardType")
    private UnpivotExtendedWildcardType wildcardType;

    @JsonProperty("wildcardExpression")
    private String wildcardExpression;

    @JsonProperty("additionalColumns")
    private List<String> additionalColumns;

    public String getWildcardExpression() {
        return wildcardExpression;
    }

    public UnpivotExtendedWildcardType getWildcardType() {
        return wildcardType;
    }

    public UnpivotExtendedWildcardInformation setWildcardExpression(String wildcardExpression) {
        this.wildcardExpression = wildcardExpression;
        return this;
    }

    public UnpivotExtendedWildcardInformation setWildcardType(UnpivotExtendedWildcardType wildcardType) {
        this.wildcardType = wildcardType;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnpivotExtendedWildcardInformation) {
            UnpivotExtendedWildcardInformation other = (UnpivotExtendedWildcardInformation) obj;
            // wildcardType and wildcardExpression are dereferenced here and must be non-null.
            // additionalColumns goes through Objects.equals, so two null lists count as equal.
            return this.wildcardType.equals(other.wildcardType) &&
                       this.wildcardExpression.equals(other.wildcardExpression) &&
                       Objects.equals(this.additionalColumns, other.additionalColumns);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes in the same order in which equals compares the fields.
        return Arrays.hashCode(new int[] {this.wildcardType.hashCode(),
                                          this.wildcardExpression.hashCode(),
                                          this.additionalColumns.hashCode()});
    }

    public List<String> getAdditionalColumns() {
        return additionalColumns;
    }

    public UnpivotExtendedWildcardInformation setAdditionalColumns(List<String> additionalColumns) {
        this.additionalColumns = additionalColumns;
        return this;
    }
}
