package com.vallalor.semantics.api.contract.matchService;

import java.util.List;

/** The matches found for the values. */
public class MatchValuesResponse {
    public List<ValueMatch> valueMatches;

    public MatchValuesResponse(List<ValueMatch> valueMatches) {
        this.valueMatches = valueMatches;
    }
}
