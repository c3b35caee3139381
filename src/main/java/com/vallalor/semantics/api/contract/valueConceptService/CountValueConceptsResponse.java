package com.vallalor.semantics.api.contract.valueConceptService;

/** How many value concepts there are. */
public class CountValueConceptsResponse {
    public long count;

    public CountValueConceptsResponse(long count) {
        this.count = count;
    }
}
