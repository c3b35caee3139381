/*
 * Response body holding a table id, a column count and a list of InOutVisualizationColumn entries
 * under the JSON keys of the same names. The fluent calls return this, so a summary can be built
 * as new InOutVisualizationSummary().tableId(id).columnCount(2).columns(list). toString nests each
 * column's own block one level deeper.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;

/**
 * The in/out visualizations of the requested columns of a table.
 */
public class InOutVisualizationSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("tableId")
    private String tableId;

    /**
     * Stored apart from columns; nothing in this class derives it from, or checks it against, the
     * list's size, so the caller must set both.
     */
    @JsonProperty("columnCount")
    private Integer columnCount;

    @JsonProperty("columns")
    @Valid
    private List<InOutVisualizationColumn> columns;

    public InOutVisualizationSummary tableId(String tableId) {
        this.tableId = tableId;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public InOutVisualizationSummary columnCount(Integer columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(Integer columnCount) {
        this.columnCount = columnCount;
    }

    public InOutVisualizationSummary columns(List<InOutVisualizationColumn> columns) {
        this.columns = columns;
        return this;
    }

    @ApiModelProperty(value = "")
    @Valid
    public List<InOutVisualizationColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<InOutVisualizationColumn> columns) {
        this.columns = columns;
    }

    @Override
    public String toString() {
        return "class InOutVisualizationSummary {\n"
                + "    tableId: " + toIndentedString(tableId) + "\n"
                + "    columnCount: " + toIndentedString(columnCount) + "\n"
                + "    columns: " + toIndentedString(columns) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields, such as an unset tableId, print as null.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
