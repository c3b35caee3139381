package com.vallalor.loom.doc.fileformat.v2019_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.NodeProperty;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * The fields that together make the primary key of a node's rows.
 */
public class PrimaryKey extends NodeProperty {

    @JsonProperty("fieldNames")
    List<String> fieldNames = new LinkedList<>();

    public List<String> getFieldNames() {
        return fieldNames;
    }

    public PrimaryKey setFieldNames(List<String> fieldNames) {
        this.fieldNames = fieldNames;
        return this;
    }

    public PrimaryKey addFieldName(String fieldName) {
        fieldNames.add(fieldName);
        return this;
    }

    /**
     * A key missing any of its fields is no key at all, so removing one field of the key empties
     * it. Fields not in the key change nothing.
     */
    public PrimaryKey removeFieldNames(List<String> fieldNamesToRemove) {
        if (fieldNamesToRemove.stream().anyMatch(fieldNames::contains)) {
            fieldNames = new LinkedList<>();
        }
        return this;
    }

    /**
     * Renames the field in place; a field not in the key changes nothing.
     */
    public PrimaryKey renameFieldName(String fieldName, String newFieldName) {
        fieldNames.replaceAll(name -> name.equals(fieldName) ? newFieldName : name);
        return this;
    }

    @Override
    public PrimaryKey merge(NodeProperty other) {
        // Checked only when assertions are on; otherwise a wrong type fails at the cast.
        assert other instanceof PrimaryKey;
        // A non-empty key of other replaces this one.
        if (!other.isEmpty()) {
            fieldNames = ((PrimaryKey) other).getFieldNames();
        }
        return this;
    }

    @Override
    public boolean isEmpty() {
        return fieldNames == null || fieldNames.isEmpty();
    }

    public PrimaryKey() {
    }

    @Override
    public int hashCode() {
        return Objects.hash(fieldNames);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimaryKey)) {
            return false;
        }
        return Objects.equals(this.fieldNames, ((PrimaryKey) obj).fieldNames);
    }
}
