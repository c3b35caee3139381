/*
 * Fixed level-of-detail calculation: it names the columns to group by, the aggregation to apply
 * and the column it is applied to. It can be built either from JSON values or from the v2020_1_3
 * FixedLODCalc type.
 */
package com.vallalor.loom.doc.fileformat.v2021_4_1;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FixedLODCalc extends SpecificRowCalc{
    @JsonProperty("groupByColumns")
    private List<String> groupByColumns;

    @JsonProperty("aggregation")
    private String aggregation;

    @JsonProperty("aggregatedColumn")
    private String aggregatedColumn;


    public FixedLODCalc(@JsonProperty("groupByColumns")List<String> groupByColumns,
                        @JsonProperty("aggregation")String aggregation,
                        @JsonProperty("aggregatedColumn")String aggregatedColumn){
        this.groupByColumns = groupByColumns;
        this.aggregation = aggregation;
        this.aggregatedColumn = aggregatedColumn;
    }

    /**
     *
     * @param lowerVersionLOD the lower version dto of FixedLODCalc
     */
    public FixedLODCalc(com.vallalor.loom.doc.fileformat.v2020_1_3.FixedLODCalc lowerVersionLOD){
        this.groupByColumns = lowerVersionLOD.getGroupByColumns();
        this.aggregation = lowerVersionLOD.getAggregationFunction();
        this.aggregatedColumn = lowerVersionLOD.getAggregatedColumn();
    }

    public List<String> getGroupByColumns() {
        return groupByColumns;
    }

    public String getAggregationFunction() {
        return aggregation;
    }

    public String getAggregatedColumn() {
        return aggregatedColumn;
    }


}
