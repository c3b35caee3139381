package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.FieldExpressionInfo;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.List;

/** The aggregate step: the fields it groups by and the aggregated fields it computes. */
public class Aggregate extends TransformNode {
    @JsonProperty("groupByFields")
    List<FieldExpressionInfo> groupByFields;

    @JsonProperty("aggregateFields")
    List<FieldExpressionInfo> aggregateFields;

    public List<FieldExpressionInfo> getGroupByFields() {
        return groupByFields;
    }

    public List<FieldExpressionInfo> getAggregateFields() {
        return aggregateFields;
    }
}
