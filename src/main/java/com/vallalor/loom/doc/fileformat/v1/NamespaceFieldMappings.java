/*
 * Holds, for one namespace, a map from field name to field name. Both values are set at
 * construction in public final fields, which Jackson fills through the constructor. Equality and
 * hashing use just these two fields, with no base class state involved.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.HashMap;
import java.util.Objects;

/**
 * For one input namespace of a union, the mapping of its field names to output field names.
 */
public class NamespaceFieldMappings {
    @JsonProperty("namespaceName")
    public final StringParameter namespaceName;

    /**
     * The field is final but the map is not copied, so whoever holds the map can still change its
     * entries.
     */
    @JsonProperty("fieldMappings")
    public final HashMap<String, String> fieldMappings;

    @JsonCreator
    public NamespaceFieldMappings(@JsonProperty("namespaceName") StringParameter namespaceName, @JsonProperty("fieldMappings") HashMap<String, String> fieldMappings) {
        this.namespaceName = namespaceName;
        this.fieldMappings = fieldMappings;
    }

    public StringParameter getNamespaceName() {
        return namespaceName;
    }

    public HashMap<String, String> getFieldMappings() {
        return fieldMappings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamespaceFieldMappings)) {
            return false;
        }
        NamespaceFieldMappings other = (NamespaceFieldMappings) obj;
        // Map equality ignores order: a map holding the single entry {"id": "key"} matches any
        // other map with that same entry, however it was built.
        return Objects.equals(namespaceName, other.namespaceName)
            && Objects.equals(fieldMappings, other.fieldMappings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespaceName, fieldMappings);
    }
}
