/*
 * Maps each field name of a node to the foreign key that field takes part in, as a node property
 * that can be merged, tested for emptiness, and edited when fields are removed or renamed. Several
 * field names may point to infos that share one key name. Removing any one of those fields drops
 * every entry with that key name. Merging copies the other property's entries in, and the other
 * side wins on a duplicate field name. Equality and hash use only the map.
 */
package com.vallalor.loom.doc.fileformat.v2019_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.NodeProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Mapping between field name and foreign key info
 */
public class ForeignKeyPerField extends NodeProperty {

    @JsonProperty("foreignKeyPerFieldInfo")
    Map<String, ForeignKeyPerFieldInfo> foreignKeyPerFieldInfo = new HashMap<>();

    public Map<String, ForeignKeyPerFieldInfo> getForeignKeyPerFieldInfo() {
        return foreignKeyPerFieldInfo;
    }

    public ForeignKeyPerField setForeignKeyPerFieldInfo(Map<String, ForeignKeyPerFieldInfo> foreignKeyPerFieldInfo) {
        this.foreignKeyPerFieldInfo = foreignKeyPerFieldInfo;
        return this;
    }

    /**
     * Replaces any info already stored under the same field name.
     */
    public ForeignKeyPerField addForeignKeyPerFieldInfo(String fieldName, ForeignKeyPerFieldInfo foreignKeyPerFieldInfo) {
        this.foreignKeyPerFieldInfo.put(fieldName, foreignKeyPerFieldInfo);
        return this;
    }

    /**
     * A field with no entry, or one mapped to null, leaves the map unchanged. For example, if
     * fields a and b both map to key "fk1" and c maps to "fk2", removing a deletes a and b and
     * keeps c.
     */
    public ForeignKeyPerField removeFieldName(String fieldName) {
        // go find the field name's entry in the foreign key info
        if (foreignKeyPerFieldInfo.get(fieldName) != null) {
            String name = foreignKeyPerFieldInfo.get(fieldName).getName();
            // remove all entries in the map mapping to the same foreign key
            foreignKeyPerFieldInfo.entrySet().removeIf(e -> e.getValue().getName().equals(name));
        }
        return this;
    }

    /**
     * A single removal may delete more entries than the one named. A later name that was already
     * dropped as part of an earlier key finds no entry and is skipped by the null check.
     */
    public ForeignKeyPerField removeFieldNames(List<String> fieldNamesToRemove) {
        for (String fieldName : fieldNamesToRemove) {
            removeFieldName(fieldName);
        }
        return this;
    }

    /**
     * Moves the info to the new key and overwrites any info already stored under newFieldName. An
     * unknown field name is a no-op, and if both names are equal the entry is removed and then put
     * back unchanged.
     */
    public ForeignKeyPerField renameFieldName(String fieldName, String newFieldName) {
        ForeignKeyPerFieldInfo foreignKeyPerFieldInfo = this.foreignKeyPerFieldInfo.get(fieldName);
        if (foreignKeyPerFieldInfo != null) {
            this.foreignKeyPerFieldInfo.remove(fieldName);
            this.foreignKeyPerFieldInfo.put(newFieldName, foreignKeyPerFieldInfo);
        }
        return this;
    }

    @Override
    public ForeignKeyPerField merge(NodeProperty other) {
        // The assert runs only when assertions are enabled; otherwise a different NodeProperty
        // type fails at the cast with a ClassCastException. The info objects from the other
        // property are shared here, not copied.
        assert other instanceof ForeignKeyPerField;
        foreignKeyPerFieldInfo.putAll(((ForeignKeyPerField) other).getForeignKeyPerFieldInfo());
        return this;
    }

    @Override
    public boolean isEmpty() {
        return getForeignKeyPerFieldInfo().isEmpty();
    }

    public ForeignKeyPerField() {
    }

    public ForeignKeyPerField(ForeignKeyPerField other) {
        this.foreignKeyPerFieldInfo = other.foreignKeyPerFieldInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(foreignKeyPerFieldInfo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForeignKeyPerField)) {
            return false;
        }
        ForeignKeyPerField that = (ForeignKeyPerField) obj;

        return Objects.equals(this.foreignKeyPerFieldInfo, that.foreignKeyPerFieldInfo);
    }
}
