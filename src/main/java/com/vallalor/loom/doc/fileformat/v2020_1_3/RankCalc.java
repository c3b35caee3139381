/*
 * Describes a rank calculation as group-by columns plus an ordered list of ranked columns, each a
 * column name with a sort type; it is the SpecificRowCalc subtype tagged "rankCalc" in JSON.
 * Instances come from JSON, from the no-argument constructor with both lists null, or from a
 * 2021.4.1 RankCalc.
 */
package com.vallalor.loom.doc.fileformat.v2020_1_3;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class RankCalc extends SpecificRowCalc{
    @JsonProperty("groupByColumns")
    private List<String> groupByColumns;

    @JsonProperty("rankedColumns")
    private List<RankedColumn> rankedColumns;

    public RankCalc(){
    }

    public RankCalc(com.vallalor.loom.doc.fileformat.v2021_4_1.RankCalc highVersionRankCalc){
        this.groupByColumns = highVersionRankCalc.getGroupByColumns();
        // Each ranked column is rebuilt as this package's RankedColumn from its name and sort
        // type, so the source's ranked-columns list must be non-null; the group-by list is shared,
        // not copied.
        this.rankedColumns = highVersionRankCalc.getRankedColumns().stream().map(rankedColumn -> new RankedColumn(rankedColumn.getColumnName(), rankedColumn.getSortType())).collect(Collectors.toList());
    }

    @JsonCreator
    public RankCalc(@JsonProperty("groupByColumns") List<String> groupByColumns,
                    @JsonProperty("rankedColumns") List<RankedColumn> rankedColumns){
        this.groupByColumns = groupByColumns;
        this.rankedColumns = rankedColumns;
    }

    public List<String> getGroupByColumns() {
        return groupByColumns;
    }

    public List<RankedColumn> getRankedColumns() {
        return rankedColumns;
    }

    @Override
    public int hashCode(){
        // The hash depends only on the two lists, compared in order.
        return Objects.hash(this.groupByColumns, this.rankedColumns);
    }

}
