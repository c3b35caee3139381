/*
 * Holds the value concepts a list call returned, as a public list the constructor stores as given.
 */
package com.vallalor.semantics.api.contract.valueConceptService;

import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;

import java.util.List;

/** The value concepts listed. */
public class ListValueConceptsResponse {
    public List<ValueConcept> valueConcepts;

    public ListValueConceptsResponse(List<ValueConcept> valueConcepts) {
        this.valueConcepts = valueConcepts;
    }
}
