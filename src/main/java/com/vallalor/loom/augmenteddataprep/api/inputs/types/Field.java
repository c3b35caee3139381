package com.vallalor.loom.augmenteddataprep.api.inputs.types;

import java.util.Map;

/**
 * A field to analyze: its name, data type and the sampled values with the number of rows holding
 * each.
 */
public class Field<T> {
    private final String name;
    private final ADPDataType datatype;
    private final Map<Value<T>, Long> valueCounts;

    public Field(String name, ADPDataType datatype, Map<Value<T>, Long> valueCounts) {
        this.name = name;
        this.datatype = datatype;
        this.valueCounts = valueCounts;
    }

    public String getName() {
        return name;
    }

    public ADPDataType getDatatype() {
        return datatype;
    }

    public Map<Value<T>, Long> getValueCounts() {
        return valueCounts;
    }
}
