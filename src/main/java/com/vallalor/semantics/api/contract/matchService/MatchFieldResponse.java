package com.vallalor.semantics.api.contract.matchService;

import java.util.List;

/** The matches found for the fields. */
public class MatchFieldResponse {
    public List<FieldMatch> fieldMatches;

    public MatchFieldResponse(List<FieldMatch> fieldMatches) {
        this.fieldMatches = fieldMatches;
    }
}
