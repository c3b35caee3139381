/*
 * Rank calculation that groups rows by a list of columns and ranks them by a list of RankedColumn
 * entries. It is built from JSON or converted from the v2020_1_3 RankCalc type.
 */
package com.vallalor.loom.doc.fileformat.v2021_4_1;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.stream.Collectors;

public class RankCalc extends SpecificRowCalc {
    @JsonProperty("groupByColumns")
    private List<String> groupByColumns;

    @JsonProperty("rankedColumns")
    private List<RankedColumn> rankedColumns;

    public RankCalc(@JsonProperty("groupByColumns")List<String> groupByColumns,
                    @JsonProperty("rankedColumns")List<RankedColumn> rankedColumns){
        this.groupByColumns = groupByColumns;
        this.rankedColumns = rankedColumns;
    }

    /**
     *
     * @param lowVersionRank the lower version dto of RankCalc
     */
    public RankCalc(com.vallalor.loom.doc.fileformat.v2020_1_3.RankCalc lowVersionRank){
        this.groupByColumns = lowVersionRank.getGroupByColumns();
        this.rankedColumns = lowVersionRank.getRankedColumns().stream().map(
                com.vallalor.loom.doc.fileformat.v2021_4_1.RankedColumn::new).collect(Collectors.toList());
    }

    public List<String> getGroupByColumns() {
        return groupByColumns;
    }

    public List<RankedColumn> getRankedColumns() {
        return rankedColumns;
    }
}
