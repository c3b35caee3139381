package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * The raw rows of a table data query; nothing serves them yet (TableDataApi answers 501).
 */
public class TableDataQueryResults implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("totalCount")
    private Integer totalCount;

    public TableDataQueryResults totalCount(Integer totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "class TableDataQueryResults {\n"
                + "    totalCount: " + toIndentedString(totalCount) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
