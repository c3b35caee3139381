package com.vallalor.semantics.api.contract.fieldConceptService;

/** The field concept as the service inserted it, with its uri. */
public class InsertFieldConceptResponse {
    public FieldConcept fieldConcept;

    public InsertFieldConceptResponse() {
    }

    public InsertFieldConceptResponse(FieldConcept fieldConcept) {
        this.fieldConcept = fieldConcept;
    }
}
