package com.vallalor.semantics.api.contract.fieldConceptService;

/** Which field concepts to list, and at most how many (null: all). */
public class ListFieldConceptsRequest {
    public FieldConceptFilter fieldConceptFilter = new FieldConceptFilter();
    public Integer responseSize;
    public boolean needIndexStatus;
}
