/*
 * Logical field built from plain attributes, with constraints always null and the base class's
 * flag fixed to false. It is created through OpaqueFieldBuilder or by Jackson from the same named
 * properties, and toBuilder carries every attribute back into a builder.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;

public class OpaqueField extends LogicalField {

    /**
     * Starts an empty builder; build then fills in a placeholder collation if none is set.
     */
    public static OpaqueFieldBuilder builder() {
        return new OpaqueFieldBuilder();
    }

    /**
     * Constructs an opaque field.
     */
    public OpaqueField(@JsonProperty("name") String name,
                              @JsonProperty("datatype") String datatype,
                              @JsonProperty("collation") String collation,
                              @JsonProperty("containsNulls") boolean containsNulls,
                              @JsonProperty("nodeId") String nodeId,
                              @JsonProperty("fieldId") String fieldId,
                              @JsonProperty("originalNodeId") String originalNodeId,
                              @JsonProperty("originalOrdinal") int originalOrdinal,
                              @JsonProperty("props") ImmutableMap<String, String> props,
                              @JsonProperty("semanticRole") SemanticRole semanticRole) {
        // Constraints are passed as null, and the matching builder constructor also passes null
        // for them.
        super(name, datatype, collation, containsNulls, null, nodeId, fieldId, originalNodeId, originalOrdinal, false, semanticRole, props);
    }

    @Override
    public OpaqueFieldBuilder toBuilder() {
        // Semantic role is not among the builder constructor's arguments, so it is set afterwards.
        return new OpaqueFieldBuilder(getName(), getDatatype(), getCollation(), isContainsNulls(), getNodeId(), getFieldId(), getOriginalNodeId(), getOriginalOrdinal(), getProps())
            .setSemanticRole(getSemanticRole());
    }
}
