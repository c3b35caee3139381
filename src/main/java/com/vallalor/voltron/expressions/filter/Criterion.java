/*
 * Mutable holder that the filter expression parser fills in for one field query: the field, the
 * comparison, the raw value strings and the type those values are to be read as. The values are
 * kept as text, with their value type alongside.
 */
package com.vallalor.voltron.expressions.filter;

import com.vallalor.voltron.expressions.model.Comparison;

import java.util.List;

/**
 * One field query of a filter expression as the parser reads it: field, comparison and values.
 */
public class Criterion {
    private String fieldName;
    private Comparison comparison;
    private List<String> values;
    /**
     * Tells how the strings in values are to be interpreted.
     */
    private ValueType valueType;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Comparison getComparison() {
        return comparison;
    }

    public void setComparison(Comparison comparison) {
        this.comparison = comparison;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }
}
