/*
 * Holds the settings of a transform node that filters one column by a text value. The column name
 * and field id pick the column, text holds the value, filterType is an integer code, and
 * excludeMatchingValues is a boolean flag. Jackson fills the five private fields through their
 * property names, and equals and hashCode combine the base TransformNode state with all five
 * parameters.
 */
package com.vallalor.loom.doc.fileformat.v2018_2_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

import javax.validation.constraints.NotNull;

public class RichWildcardFilter extends TransformNode {

    @JsonProperty("columnName")
    @NotNull
    private StringParameter columnName;

    @JsonProperty("fieldId")
    @NotNull
    private StringParameter fieldId;

    @JsonProperty("excludeMatchingValues")
    @NotNull
    private BoolParameter excludeMatchingValues;

    @JsonProperty("text")
    @NotNull
    private StringParameter text;

    @JsonProperty("filterType")
    @NotNull
    private IntParameter filterType;

    public RichWildcardFilter() {}

    /**
     * Parameters follow the field declaration order, and the references are stored as given, so
     * later changes to these parameter objects show through this filter.
     */
    public RichWildcardFilter(
        StringParameter columnName,
        StringParameter fieldId,
        BoolParameter excludeMatchingValues,
        StringParameter text,
        IntParameter filterType
        ) {
        this.columnName = columnName;
        this.fieldId = fieldId;
        this.excludeMatchingValues = excludeMatchingValues;
        this.text = text;
        this.filterType = filterType;
    }

    public StringParameter getColumnName() { return columnName; }
    public StringParameter getFieldId() { return fieldId; }
    public BoolParameter getExcludeMatchingValues() { return excludeMatchingValues; }
    public StringParameter getText() { return text; }
    public IntParameter getFilterType() { return filterType; }

    public void setColumnName(StringParameter columnName) { this.columnName = columnName; }
    public void setFieldId(StringParameter fieldId) { this.fieldId = fieldId; }
    public void setExcludeMatchingValues(BoolParameter excludeMatchingValues) { this.excludeMatchingValues = excludeMatchingValues; }
    public void setText(StringParameter text) { this.text = text; }
    public void setFilterType(IntParameter filterType) { this.filterType = filterType; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RichWildcardFilter)) {
            return false;
        }

        // The five fields are compared only after the TransformNode comparison succeeds;
        // Objects.equals treats two null fields as equal, so two empty filters with equal base
        // state compare equal.
        if (super.equals(obj)) {
            RichWildcardFilter richWildcardFilter = (RichWildcardFilter)obj;
            return
                Objects.equals(this.columnName, richWildcardFilter.columnName) &&
                Objects.equals(this.fieldId, richWildcardFilter.fieldId) &&
                Objects.equals(this.excludeMatchingValues, richWildcardFilter.excludeMatchingValues) &&
                Objects.equals(this.text, richWildcardFilter.text) &&
                Objects.equals(this.filterType, richWildcardFilter.filterType);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, seeded with the superclass hash.
        return Objects.hash(super.hashCode(), columnName, fieldId, excludeMatchingValues, text, filterType);
    }
}
