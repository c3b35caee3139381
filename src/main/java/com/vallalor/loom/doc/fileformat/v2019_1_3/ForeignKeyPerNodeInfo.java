/*
 * Holds one foreign table's name and the foreign keys that point to it, each key being a list of
 * ForeignKeyPerNodeKeysInfo entries. Equality treats each key as a set of entries and requires the
 * same table name and the same number of keys. The hash uses only the table name and the key
 * count, so infos that are equal under equals always hash alike.
 */
package com.vallalor.loom.doc.fileformat.v2019_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ForeignKeyPerNodeInfo {

    @JsonProperty("tableName")
    String tableName;

    @JsonProperty("foreignKeys")
    List<List<ForeignKeyPerNodeKeysInfo>> foreignKeys = new LinkedList<>();

    public String getTableName() {
        return tableName;
    }

    public ForeignKeyPerNodeInfo setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    public List<List<ForeignKeyPerNodeKeysInfo>> getForeignKeys() {
        return foreignKeys;
    }

    public ForeignKeyPerNodeInfo setForeignKeys(List<List<ForeignKeyPerNodeKeysInfo>> foreignKeys) {
        this.foreignKeys = foreignKeys;
        return this;
    }

    public ForeignKeyPerNodeInfo addForeignKey(List<ForeignKeyPerNodeKeysInfo> foreignKey) {
        // The duplicate check uses List.equals, so a key holding the same entries in another order
        // is still added.
        if (!foreignKeys.contains(foreignKey)) foreignKeys.add(foreignKey);
        return this;
    }

    public ForeignKeyPerNodeInfo() {
    }

    public ForeignKeyPerNodeInfo(ForeignKeyPerNodeInfo other) {
        this.tableName = other.tableName;
        this.foreignKeys = other.foreignKeys;
    }

    @Override
    public int hashCode() {
        // Hashes the key count rather than the key contents, which keeps the hash consistent with
        // the set-based equals. For example, [[a,b]] and [[b,a]] for the same table hash alike.
        return Objects.hash(tableName, foreignKeys.size());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForeignKeyPerNodeInfo)) {
            return false;
        }
        ForeignKeyPerNodeInfo that = (ForeignKeyPerNodeInfo) obj;

        // Each key becomes a HashSet, so the order of entries within a key does not matter. For
        // example, T with [[a,b],[c]] equals T with [[c],[b,a]]. tableName must be non-null on
        // this side.
        return this.tableName.equals(that.tableName) && (this.foreignKeys.size() == that.foreignKeys.size())
                && this.foreignKeys.stream().map(HashSet::new).collect(Collectors.toList()).containsAll(that.foreignKeys.stream().map(HashSet::new).collect(Collectors.toList()));
    }
}
