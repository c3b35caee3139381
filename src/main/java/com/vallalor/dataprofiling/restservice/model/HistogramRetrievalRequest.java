/*
 * Request body naming columns by string, kept under the JSON key "columns". It can be filled
 * either through the fluent columns(...) call, which returns the same object so calls can be
 * chained, or through the bean setter; both keep the caller's list by reference.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

/**
 * The columns whose histograms a summary returns.
 */
public class HistogramRetrievalRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("columns")
    @Valid
    private List<String> columns;

    public HistogramRetrievalRequest columns(List<String> columns) {
        this.columns = columns;
        return this;
    }

    @ApiModelProperty(value = "")
    @Valid
    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    @Override
    public String toString() {
        return "class HistogramRetrievalRequest {\n"
                + "    columns: " + toIndentedString(columns) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null list prints as the text null instead of throwing. Otherwise each newline in the
        // list's text gains four spaces, so "[a\nb]" becomes "[a\n    b]".
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
