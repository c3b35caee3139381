package com.vallalor.semantics.api.contract.matchService;

import com.vallalor.semantics.api.contract.value.SemanticsValue;

/** A value concept a value matches, and how well. */
public class ValueMatch {
    public SemanticsValue value;
    public String valueConceptUri;
    public double score;

    public ValueMatch(SemanticsValue value, String valueConceptUri, double score) {
        this.value = value;
        this.valueConceptUri = valueConceptUri;
        this.score = score;
    }
}
