package com.vallalor.semantics.api.contract.matchService;

/** A field concept a field matches, and how well. */
public class FieldMatch {
    public String fieldName;
    public String fieldConceptUri;
    public double score;

    public FieldMatch(String fieldName, String fieldConceptUri, double score) {
        this.fieldName = fieldName;
        this.fieldConceptUri = fieldConceptUri;
        this.score = score;
    }
}
