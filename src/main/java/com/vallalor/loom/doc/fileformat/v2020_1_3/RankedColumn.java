/*
 * A pair of column name and sort type, set only by its constructor and read back through getters.
 * Jackson builds it through that same constructor.
 */
package com.vallalor.loom.doc.fileformat.v2020_1_3;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Column name and sort type used by RankCalc.
 */
public class RankedColumn {
    @JsonProperty("columnName")
    private String columnName;

    @JsonProperty("sortType")
    private String sortType;

    /**
     * sortType is free text and not an enum, so any string is accepted, and a missing key gives
     * null.
     */
    @JsonCreator
    public RankedColumn(@JsonProperty("columnName") String columnName,
                        @JsonProperty("sortType") String sortType) {
        this.columnName = columnName;
        this.sortType = sortType;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getSortType() {
        return sortType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RankedColumn)) {
            return false;
        }
        RankedColumn other = (RankedColumn) obj;
        // Both fields must match, and a null matches only a null.
        return Objects.equals(columnName, other.columnName) && Objects.equals(sortType, other.sortType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(columnName, sortType);
    }
}
