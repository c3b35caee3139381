/*
 * Holds the settings of a conditional remap on one named column: an ordered list of RemapCondition
 * entries and a map from StringParameter keys to lists of StringParameter values. Jackson binds
 * the three private fields by name, and equals and hashCode combine the TransformNode base state
 * with all three.
 */
package com.vallalor.loom.doc.fileformat.v2018_2_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.future.RemapCondition;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.constraints.NotNull;

public class ConditionalRemap extends TransformNode {

    @NotNull
    @JsonProperty(value = "columnName")
    private StringParameter columnName;

    /**
     * List equality is order-sensitive, so the same conditions in a different order make two
     * remaps unequal.
     */
    @NotNull
    @JsonProperty(value = "conditions")
    private List<RemapCondition> conditions;

    /**
     * Lookups in this map depend on StringParameter's equals and hashCode, and two maps compare
     * equal when they hold the same entries regardless of iteration order.
     */
    @NotNull
    @JsonProperty(value = "values")
    private Map<StringParameter, List<StringParameter>> values;

    public ConditionalRemap() {
    }

    public ConditionalRemap(
        StringParameter columnName,
        List<RemapCondition> conditions,
        Map<StringParameter, List<StringParameter>> values) {
        this.columnName = columnName;
        this.conditions = conditions;
        this.values = values;
    }

    public StringParameter getColumnName() { return columnName; }
    public void setColumnName(StringParameter columnName) { this.columnName = columnName; }

    public List<RemapCondition> getConditions() { return conditions; }
    public void setConditions(List<RemapCondition> conditions) { this.conditions = conditions; }

    public Map<StringParameter, List<StringParameter>> getValues() { return values; }
    public void setValues(Map<StringParameter, List<StringParameter>> values) { this.values = values; }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ConditionalRemap)) {
            return false;
        }

        // Returns as soon as the TransformNode comparison fails, so the fields are only compared
        // for objects of this type whose base state matches.
        if (!super.equals(other)) {
            return false;
        }

        ConditionalRemap conditionalRemap = (ConditionalRemap)other;
        return
            Objects.equals(this.columnName, conditionalRemap.columnName) &&
            Objects.equals(this.conditions, conditionalRemap.conditions) &&
            Objects.equals(this.values, conditionalRemap.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), columnName, conditions, values);
    }
}
