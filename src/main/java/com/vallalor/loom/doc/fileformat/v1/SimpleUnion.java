/*
 * Carries the per-namespace field mappings of a union step, filled from the namespaceFieldMappings
 * key; equality and hashing extend the base node's with this one list.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.List;
import java.util.Objects;

/**
 * Unions its inputs, mapping the fields of each input namespace to the output fields.
 */
public class SimpleUnion extends TransformNode {
    @JsonProperty("namespaceFieldMappings")
    List<NamespaceFieldMappings> namespaceFieldMappings;

    public List<NamespaceFieldMappings> getNamespaceFieldMappings() {
        return namespaceFieldMappings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleUnion)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SimpleUnion other = (SimpleUnion) obj;
        // The list is compared in order, so mappings for the same namespaces listed in a different
        // order make two unions unequal; two absent lists are equal.
        return Objects.equals(namespaceFieldMappings, other.namespaceFieldMappings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), namespaceFieldMappings);
    }
}
