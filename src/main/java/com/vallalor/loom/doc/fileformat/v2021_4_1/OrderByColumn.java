/*
 * Pairs a column name with a sort type string for ordering tile calculations; Jackson builds it
 * from those two keys, and the annotated private fields are what it writes out.
 */
package com.vallalor.loom.doc.fileformat.v2021_4_1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class OrderByColumn {
    @JsonProperty("columnName")
    private String columnName;

    @JsonProperty("sortType")
    private String sortType;

    @JsonCreator
    public OrderByColumn(@JsonProperty("columnName") String columnName,
                         @JsonProperty("sortType") String sortType){
        this.columnName = columnName;
        this.sortType = sortType;
    }

}
