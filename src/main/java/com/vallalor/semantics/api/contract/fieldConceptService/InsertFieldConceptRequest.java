package com.vallalor.semantics.api.contract.fieldConceptService;

/** The field concept to insert, with its value concepts. */
public class InsertFieldConceptRequest {
    public FieldConcept fieldConcept;

    public InsertFieldConceptRequest() {
    }

    public InsertFieldConceptRequest(FieldConcept fieldConcept) {
        this.fieldConcept = fieldConcept;
    }
}
