/*
 * Carries one visible value's name with two counts, visibleCount and hiddenCount, under JSON keys
 * of the same names. The fluent calls return this, so a value can be built in one expression, for
 * example new InOutVisibleDomain().name("x").visibleCount(3).hiddenCount(1). The bean setters do
 * the same without chaining.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * A value visible under the policy, with its visible and hidden counts.
 */
public class InOutVisibleDomain implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name;

    /**
     * Both counts are boxed Integers held side by side; nothing here relates them to each other or
     * requires them to be non-negative.
     */
    @JsonProperty("visibleCount")
    private Integer visibleCount;

    @JsonProperty("hiddenCount")
    private Integer hiddenCount;

    public InOutVisibleDomain name(String name) {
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

    public InOutVisibleDomain visibleCount(Integer visibleCount) {
        this.visibleCount = visibleCount;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(Integer visibleCount) {
        this.visibleCount = visibleCount;
    }

    public InOutVisibleDomain hiddenCount(Integer hiddenCount) {
        this.hiddenCount = hiddenCount;
        return this;
    }

    @ApiModelProperty(value = "")
    public Integer getHiddenCount() {
        return hiddenCount;
    }

    public void setHiddenCount(Integer hiddenCount) {
        this.hiddenCount = hiddenCount;
    }

    @Override
    public String toString() {
        // Lists the three fields in declaration order. With the example above, the lines read
        // name: x, visibleCount: 3 and hiddenCount: 1.
        return "class InOutVisibleDomain {\n"
                + "    name: " + toIndentedString(name) + "\n"
                + "    visibleCount: " + toIndentedString(visibleCount) + "\n"
                + "    hiddenCount: " + toIndentedString(hiddenCount) + "\n"
                + "}";
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // The null guard lets toString run before every field is set.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
