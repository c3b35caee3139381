/*
 * Holds the settings of a transform node that filters one column, picked by column name and field
 * id, using an integer filter parameter. Jackson reads and writes the three private fields through
 * their property names. Equality and hashing first defer to the TransformNode base and then
 * compare the three parameters, so two filters match only when the inherited state and all three
 * fields agree.
 */
package com.vallalor.loom.doc.fileformat.v2018_2_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

import javax.validation.constraints.NotNull;

public class RichNullFilter extends TransformNode {
    @JsonProperty("filter")
    @NotNull
    private IntParameter filter;

    @JsonProperty("columnName")
    @NotNull
    private StringParameter columnName;

    @JsonProperty("fieldId")
    @NotNull
    private StringParameter fieldId;

    public RichNullFilter() {}

    /**
     * Arguments come in a different order from the field declarations: column name, field id, then
     * the integer filter.
     */
    public RichNullFilter(
        StringParameter columnName,
        StringParameter fieldId,
        IntParameter filter
    ) {
        this.columnName = columnName;
        this.fieldId = fieldId;
        this.filter = filter;
    }

    public StringParameter getColumnName() { return columnName; }
    public StringParameter getFieldId() { return fieldId; }
    public IntParameter getFilter() { return filter; }

    public void setColumnName(StringParameter columnName) { this.columnName = columnName; }
    public void setFieldId(StringParameter fieldId) { this.fieldId = fieldId; }
    public void setFilter(IntParameter filter) { this.filter = filter; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RichNullFilter)) {
            return false;
        }

        if (super.equals(obj)) {
            RichNullFilter richRangeFilter = (RichNullFilter)obj;
            return
                Objects.equals(this.columnName, richRangeFilter.columnName) &&
                Objects.equals(this.fieldId, richRangeFilter.fieldId) &&
                Objects.equals(this.filter, richRangeFilter.filter);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), columnName, fieldId, filter);
    }
}
