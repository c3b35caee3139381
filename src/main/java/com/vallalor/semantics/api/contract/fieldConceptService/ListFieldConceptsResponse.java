/*
 * Holds the field concepts a list call returned, as a public list the constructor sets.
 */
package com.vallalor.semantics.api.contract.fieldConceptService;

import java.util.List;

/** The field concepts listed. */
public class ListFieldConceptsResponse {
    public List<FieldConcept> fieldConcepts;

    public ListFieldConceptsResponse(List<FieldConcept> fieldConcepts) {
        this.fieldConcepts = fieldConcepts;
    }
}
