/*
 * Tile calculation that splits rows, grouped by some columns and ordered by OrderByColumn entries,
 * into a number of tiles held as an IntParameter. Jackson builds it through the annotated creator,
 * and setters allow each part to be replaced later.
 */
package com.vallalor.loom.doc.fileformat.v2021_4_1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;

import java.util.List;

public class TileCalc extends SpecificRowCalc{
    @JsonProperty("groupByColumns")
    private List<String> groupByColumns;

    @JsonProperty("orderByColumns")
    private List<OrderByColumn> orderByColumns;

    /**
     * Stored as an IntParameter and not resolved here; callers read it through getNumTiles.
     */
    @JsonProperty("numTiles")
    private IntParameter numTiles;

    @JsonCreator
    public TileCalc(@JsonProperty("groupByColumns") List<String> groupByColumns,
                    @JsonProperty("orderByColumns") List<OrderByColumn> orderByColumns,
                    @JsonProperty("numTiles") IntParameter numTiles){
        // Lists are stored by reference, and any argument may be null when its key is missing from
        // the JSON.
        this.groupByColumns = groupByColumns;
        this.orderByColumns = orderByColumns;
        this.numTiles = numTiles;
    }

    public List<String> getGroupByColumns() {
        return groupByColumns;
    }

    public List<OrderByColumn> getOrderByColumns() {
        return orderByColumns;
    }

    public IntParameter getNumTiles() {
        return numTiles;
    }

    public void setGroupByColumns(List<String> groupByColumns) {
        this.groupByColumns = groupByColumns;
    }

    public void setOrderByColumns(List<OrderByColumn> orderByColumns) {
        this.orderByColumns = orderByColumns;
    }

    public void setNumTiles(IntParameter numTiles) {
        this.numTiles = numTiles;
    }
}
