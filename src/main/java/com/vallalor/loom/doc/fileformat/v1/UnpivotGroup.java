package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One group of a v1 unpivot: its expressions, one per row that each input row becomes. */
public class UnpivotGroup {
    @JsonProperty("expressions")
    List<UnpivotExpression> expressions;

    public List<UnpivotExpression> getExpressions() {
        return expressions;
    }
}
