package com.vallalor.semantics.api.contract.fieldConceptService;

/** The field concept to update, with its value concepts. */
public class UpdateFieldConceptRequest {
    public FieldConcept fieldConcept;

    public UpdateFieldConceptRequest() {
    }

    public UpdateFieldConceptRequest(FieldConcept fieldConcept) {
        this.fieldConcept = fieldConcept;
    }
}
