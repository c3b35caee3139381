package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One expression of a v1 unpivot group: a literal binding first, then its column bindings. */
public class UnpivotExpression {
    @JsonProperty("bindings")
    List<UnpivotBinding> bindings;

    public List<UnpivotBinding> getBindings() {
        return bindings;
    }
}
