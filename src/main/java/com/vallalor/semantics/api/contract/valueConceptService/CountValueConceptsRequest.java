package com.vallalor.semantics.api.contract.valueConceptService;

/** Which value concepts to count. */
public class CountValueConceptsRequest {
    public ValueConceptFilter valueConceptFilter = new ValueConceptFilter();
}
