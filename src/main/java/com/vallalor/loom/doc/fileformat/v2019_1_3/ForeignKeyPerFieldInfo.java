/*
 * Value object that describes the foreign key one field takes part in: the matching field in the
 * foreign table, that table's name, and the key's name. ForeignKeyPerField uses the key name to
 * find all fields of one key. The setters return this so calls can be chained, and equality and
 * hash cover all three fields and tolerate nulls.
 */
package com.vallalor.loom.doc.fileformat.v2019_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class ForeignKeyPerFieldInfo {

    @JsonProperty("foreignFieldName")
    String foreignFieldName;

    @JsonProperty("tableName")
    String tableName;

    @JsonProperty("name")
    String name;

    public String getForeignFieldName() {
        return foreignFieldName;
    }

    public ForeignKeyPerFieldInfo setForeignFieldName(String foreignFieldName) {
        this.foreignFieldName = foreignFieldName;
        return this;
    }

    public String getTableName() {
        return tableName;
    }

    public ForeignKeyPerFieldInfo setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public String getName() {
        return name;
    }

    public ForeignKeyPerFieldInfo setName(String name) {
        this.name = name;
        return this;
    }

    public ForeignKeyPerFieldInfo() {
    }

    /**
     * Copies the three string references, and because strings are immutable the copy is
     * independent of its source.
     */
    public ForeignKeyPerFieldInfo(ForeignKeyPerFieldInfo other) {
        this.foreignFieldName = other.foreignFieldName;
        this.tableName = other.tableName;
        this.name = other.name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(foreignFieldName, tableName, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForeignKeyPerFieldInfo)) {
            return false;
        }
        ForeignKeyPerFieldInfo that = (ForeignKeyPerFieldInfo) obj;

        // Compares all three fields null-safely, the same fields that hashCode hashes.
        return Objects.equals(this.foreignFieldName, that.foreignFieldName)
                && Objects.equals(this.tableName, that.tableName)
                && Objects.equals(this.name, that.name);
    }
}
