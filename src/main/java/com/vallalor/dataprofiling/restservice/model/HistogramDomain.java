/*
 * Pairs one column value, held as a string name, with an integer count as a JSON bean; neither
 * field is required. Fluent setters return this for chaining. toString prints both fields
 * indented, so the block nests inside a column's domain list.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * One value of a column and the number of rows holding it.
 */
public class HistogramDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name;

    /**
     * Boxed Integer, so a missing value reads as null, not 0.
     */
    @JsonProperty("value")
    private Integer value;

    public HistogramDomain name(String name) {
        this.name = name;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HistogramDomain value(Integer value) {
        this.value = value;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "class HistogramDomain {\n"
                + "    name: " + toIndentedString(name) + "\n"
                + "    value: " + toIndentedString(value) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields print as the word null, e.g. a domain with no value shows "value: null".
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
