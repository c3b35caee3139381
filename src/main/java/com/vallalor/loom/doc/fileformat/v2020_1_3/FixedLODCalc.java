/*
 * Describes a FixedLOD calculation as group-by columns, an aggregation function name and the
 * aggregated column; it is the SpecificRowCalc subtype tagged "fixedLodCalc" in JSON. Instances
 * come either from JSON through the three-argument creator or from converting a 2021.4.1
 * FixedLODCalc, whose three values are copied across.
 */
package com.vallalor.loom.doc.fileformat.v2020_1_3;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FixedLODCalc extends SpecificRowCalc{
    @JsonProperty("groupByColumns")
    private List<String> groupByColumns;

    @JsonProperty("aggregation")
    private String aggregation;

    @JsonProperty("aggregatedColumn")
    private String aggregatedColumn;

    /**
     * The group-by list is the source's own list object, not a copy.
     */
    public FixedLODCalc(com.vallalor.loom.doc.fileformat.v2021_4_1.FixedLODCalc highVersionFixedLOD){
        this.aggregatedColumn = highVersionFixedLOD.getAggregatedColumn();
        this.aggregation = highVersionFixedLOD.getAggregationFunction();
        this.groupByColumns = highVersionFixedLOD.getGroupByColumns();
    }

    @JsonCreator
    public FixedLODCalc(@JsonProperty("groupByColumns") List<String> groupByColumns,
                        @JsonProperty("aggregation") String aggregation,
                        @JsonProperty("aggregatedColumn") String aggregatedColumn){
        this.groupByColumns = groupByColumns;
        this.aggregation = aggregation;
        this.aggregatedColumn = aggregatedColumn;
    }

    public List<String> getGroupByColumns() {
        return groupByColumns;
    }

    /**
     * The getter name differs from the field and JSON key, both of which are "aggregation".
     */
    public String getAggregationFunction() {
        return aggregation;
    }

    public String getAggregatedColumn() {
        return aggregatedColumn;
    }
}
