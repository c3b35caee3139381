/*
 * Carries one column of a profiling request as a JSON bean. It has fluent setters for building in
 * code, and plain getters and setters for Jackson. The name and type getters carry @NotNull, so
 * bean validation rejects a column lacking either; id and physicalName may stay null. toString
 * prints every field, indented for logs.
 */
package com.vallalor.dataprofiling.restservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * A column to profile: its id in the table, its name, its data type and its physical name.
 */
public class ColumnSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    @JsonProperty("physicalName")
    private String physicalName;

    /**
     * Returns this so calls chain, e.g. new ColumnSchema().id("1").name("a").type("string").
     */
    public ColumnSchema id(String id) {
        this.id = id;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ColumnSchema name(String name) {
        this.name = name;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ColumnSchema type(String type) {
        this.type = type;
        return this;
    }

    @ApiModelProperty(required = true, value = "")
    @NotNull
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ColumnSchema physicalName(String physicalName) {
        this.physicalName = physicalName;
        return this;
    }

    @ApiModelProperty(value = "")
    public String getPhysicalName() {
        return physicalName;
    }

    public void setPhysicalName(String physicalName) {
        this.physicalName = physicalName;
    }

    @Override
    public String toString() {
        // Each field sits on its own line, so a model holding this one can shift the whole block
        // right by indenting its newlines.
        return "class ColumnSchema {\n"
                + "    id: " + toIndentedString(id) + "\n"
                + "    name: " + toIndentedString(name) + "\n"
                + "    type: " + toIndentedString(type) + "\n"
                + "    physicalName: " + toIndentedString(physicalName) + "\n"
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
        // E.g. "x\ny" becomes "x\n    y", which lines a nested value's later lines up under its
        // field; null prints as the word null.
        return o.toString().replace("\n", "\n    ");
    }
}
