package com.vallalor.semantics.api.contract.fieldConcept;

import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;

import java.util.ArrayList;
import java.util.List;

/** Where a field concept's values come from: the value concepts it holds. */
public class ValueSource {
    public List<ValueConcept> valueConcepts = new ArrayList<>();

    public ValueSource() {
    }

    public ValueSource(List<ValueConcept> valueConcepts) {
        this.valueConcepts = valueConcepts;
    }
}
