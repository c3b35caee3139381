/*
 * Holds one hidden value's name and count under the JSON keys "name" and "count". Fields are
 * filled through chaining calls that return this or through bean setters, and each field stays
 * null until it is set.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * A value the policy hides, with its count.
 */
public class InOutHiddenDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name;

    /**
     * A boxed Integer, so an absent count stays null instead of defaulting to zero.
     */
    @JsonProperty("count")
    private Integer count;

    public InOutHiddenDomain name(String name) {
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

    public InOutHiddenDomain count(Integer count) {
        this.count = count;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "class InOutHiddenDomain {\n"
                + "    name: " + toIndentedString(name) + "\n"
                + "    count: " + toIndentedString(count) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields print as null, so an unset count shows as null, not 0, in toString output.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
