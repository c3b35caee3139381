package com.vallalor.semantics.api.contract.fieldConceptService;

import com.vallalor.semantics.api.contract.fieldConcept.DataType;
import com.vallalor.semantics.api.contract.value.DistinctValue;

import java.util.ArrayList;
import java.util.List;

/** A field of the user's data to match: its name, data type and sample values with their counts. */
public class Field {
    public String name;
    public DataType dataType;
    public List<DistinctValue> sampleValues = new ArrayList<>();

    public Field() {
    }

    public Field(String name, DataType dataType, List<DistinctValue> sampleValues) {
        this.name = name;
        this.dataType = dataType;
        this.sampleValues = sampleValues;
    }
}
