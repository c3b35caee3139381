package com.vallalor.semantics.api.contract.valueConceptService;

/** Which value concepts to list, and at most how many (null: all). */
public class ListValueConceptsRequest {
    public ValueConceptFilter valueConceptFilter = new ValueConceptFilter();
    public Integer responseSize;
}
