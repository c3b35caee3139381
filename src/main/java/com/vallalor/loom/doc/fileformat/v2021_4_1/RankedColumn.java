/*
 * Column name and sort type used to rank rows, built by Jackson through the annotated creator or
 * copied from the v2020_1_3 RankedColumn type.
 */
package com.vallalor.loom.doc.fileformat.v2021_4_1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RankedColumn {
    @JsonProperty("columnName")
    private String columnName;

    @JsonProperty("sortType")
    private String sortType;

    /**
     *
     * @param lowVersionRankedColumn the lower version dto of RankedColumn
     */
    public RankedColumn(com.vallalor.loom.doc.fileformat.v2020_1_3.RankedColumn lowVersionRankedColumn){
        this.columnName = lowVersionRankedColumn.getColumnName();
        this.sortType = lowVersionRankedColumn.getSortType();
    }

    @JsonCreator
    public RankedColumn(@JsonProperty("columnName") String columnName,
                        @JsonProperty("sortType")String sortType){
        this.columnName = columnName;
        this.sortType = sortType;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getSortType() {
        return sortType;
    }
}
