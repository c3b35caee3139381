package com.vallalor.semantics.api.contract.fieldConceptService;

/** The field concept to delete (by its uri). */
public class DeleteFieldConceptRequest {
    public FieldConcept fieldConcept;

    public DeleteFieldConceptRequest() {
    }

    public DeleteFieldConceptRequest(FieldConcept fieldConcept) {
        this.fieldConcept = fieldConcept;
    }
}
