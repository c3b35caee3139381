/*
 * Holds one foreign key field as three strings. The JSON reader fills these straight into the
 * annotated fields, since only the default constructor exists. Code that builds one by hand chains
 * the setters, each of which returns this, and equality and hashing use all three fields.
 */
package com.vallalor.loom.doc.fileformat.v2019_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * One field of a foreign key: the constraint name, the field and the field it refers to.
 */
public class ForeignKeyPerNodeKeysInfo {
    @JsonProperty("name")
    String name;

    @JsonProperty("fieldName")
    String fieldName;

    @JsonProperty("foreignFieldName")
    String foreignFieldName;

    public String getName() {
        return name;
    }

    /**
     * Returns this so that calls chain, as in new
     * ForeignKeyPerNodeKeysInfo().setName(n).setFieldName(f).setForeignFieldName(g).
     */
    public ForeignKeyPerNodeKeysInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ForeignKeyPerNodeKeysInfo setFieldName(String fieldName) {
        this.fieldName = fieldName;
        return this;
    }

    public String getForeignFieldName() {
        return foreignFieldName;
    }

    public ForeignKeyPerNodeKeysInfo setForeignFieldName(String foreignFieldName) {
        this.foreignFieldName = foreignFieldName;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForeignKeyPerNodeKeysInfo)) {
            return false;
        }
        ForeignKeyPerNodeKeysInfo other = (ForeignKeyPerNodeKeysInfo) obj;
        // All three fields must match, so two objects that share a name and a field but point at
        // different foreign fields are unequal.
        return Objects.equals(name, other.name)
            && Objects.equals(fieldName, other.fieldName)
            && Objects.equals(foreignFieldName, other.foreignFieldName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, fieldName, foreignFieldName);
    }
}
