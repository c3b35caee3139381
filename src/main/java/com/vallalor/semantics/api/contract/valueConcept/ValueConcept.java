package com.vallalor.semantics.api.contract.valueConcept;

import com.vallalor.semantics.api.contract.value.SemanticsValue;

import java.util.ArrayList;
import java.util.List;

/** A known value of a field concept, with the other values that mean the same. */
public class ValueConcept {
    public String uri;
    public SemanticsValue value;
    public List<SemanticsValue> synonyms = new ArrayList<>();

    public ValueConcept() {
    }

    public ValueConcept(String uri, SemanticsValue value, List<SemanticsValue> synonyms) {
        this.uri = uri;
        this.value = value;
        this.synonyms = synonyms;
    }
}
