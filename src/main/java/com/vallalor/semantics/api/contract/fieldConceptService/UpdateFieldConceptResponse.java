package com.vallalor.semantics.api.contract.fieldConceptService;

/** The field concept as the service updated it, with its uri. */
public class UpdateFieldConceptResponse {
    public FieldConcept fieldConcept;

    public UpdateFieldConceptResponse() {
    }

    public UpdateFieldConceptResponse(FieldConcept fieldConcept) {
        this.fieldConcept = fieldConcept;
    }
}
