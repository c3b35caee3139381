/*
 * Wraps one HistogramColumn as the JSON object {"column": ...}. @Valid on the field and on the
 * getter makes bean validation check the wrapped column and its domains. toString prints the
 * column's own block one indent deeper.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.Valid;

/**
 * One page of one column's histogram.
 */
public class HistogramColumnData implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("column")
    @Valid
    private HistogramColumn column;

    public HistogramColumnData column(HistogramColumn column) {
        this.column = column;
        return this;
    }

    @ApiModelProperty(value = "")
    @Valid
    public HistogramColumn getColumn() {
        return column;
    }

    public void setColumn(HistogramColumn column) {
        this.column = column;
    }

    @Override
    public String toString() {
        return "class HistogramColumnData {\n"
                + "    column: " + toIndentedString(column) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // null gives the word null, so an empty wrapper still prints.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
