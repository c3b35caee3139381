/*
 * Holds the JSON-bound settings of a remap transform node: the column it acts on, a field id,
 * optional grouping properties, and a map from each key value to a list of values. Jackson fills
 * each field from the JSON property named on it. The not-null annotations mark columnName, values
 * and fieldId as required for validation, while groupMethodParameter may be absent. The setters
 * for column name and values return this so calls can be chained, and the other two setters return
 * nothing.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

public class Remap extends TransformNode {

    //Name of the selected column
    @NotNull
    @JsonProperty("columnName")
    StringParameter columnName;

    //Values selected for the column
    @JsonProperty("values")
    @NotNull
    Map<StringParameter, List<StringParameter>> values;

    //Properties for alias and grouping of remapped values.
    @JsonProperty("groupMethodProps")
    GroupMethodParameter groupMethodParameter;

    @NotNull
    @JsonProperty("fieldId")
    StringParameter fieldId;


    public StringParameter getColumnName() {
        return columnName;
    }

    public Remap setColumnName(StringParameter columnName) {
        this.columnName = columnName;
        return this;
    }

    public Map<StringParameter, List<StringParameter>> getValues() {
        return values;
    }

    public Remap setValues(Map<StringParameter, List<StringParameter>> values) {
        this.values = values;
        return this;
    }

    public GroupMethodParameter getGroupMethodParameter() {
        return groupMethodParameter;
    }

    public void setGroupMethodParameter(GroupMethodParameter groupMethodParameter) {
        this.groupMethodParameter = groupMethodParameter;
    }

    public StringParameter getFieldId() {
        return fieldId;
    }

    public void setFieldId(StringParameter fieldId) {
        this.fieldId = fieldId;
    }
}
