package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * The token of a started table data query.
 */
public class TableDataQueryResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("queryToken")
    private String queryToken;

    public TableDataQueryResponse queryToken(String queryToken) {
        this.queryToken = queryToken;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
    }

    @Override
    public String toString() {
        return "class TableDataQueryResponse {\n"
                + "    queryToken: " + toIndentedString(queryToken) + "\n"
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
