/*
 * Collects OpaqueField attributes, adding the original node ID and ordinal to the shared
 * LogicalFieldBuilder state. It substitutes a placeholder collation when none is set.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableMap;

public class OpaqueFieldBuilder extends LogicalFieldBuilder<OpaqueFieldBuilder> {
    public static final String UNKNOWN_COLLATION = "UNKNOWN";
    /**
     * This is 0 unless it is set, for example when the no-argument constructor is used.
     */
    private int originalOrdinal;
    private String originalNodeId;

    public OpaqueFieldBuilder() {
        super();
    }

    public OpaqueFieldBuilder(String name, String datatype, String collation, boolean containsNulls, String nodeId, String fieldId, String originalNodeId, int originalOrdinal, ImmutableMap<String, String> props) {
        super(name, datatype, collation, containsNulls, null, nodeId, fieldId, props);
        this.originalNodeId = originalNodeId;
        this.originalOrdinal = originalOrdinal;
    }

    public int getOriginalOrdinal() {
        return originalOrdinal;
    }

    public OpaqueFieldBuilder setOriginalOrdinal(int originalOrdinal) {
        this.originalOrdinal = originalOrdinal;
        return this;
    }

    public OpaqueFieldBuilder setOriginalNodeId(String originalNodeId) {
        this.originalNodeId = originalNodeId;
        return this;
    }

    @Override
    public OpaqueField build() {
        // The default is written back into the builder, so a field built with a null or empty
        // collation later comes back through toBuilder with UNKNOWN instead.
        if (collation == null || collation.isEmpty()) {
            collation = UNKNOWN_COLLATION;
        }
        return new OpaqueField(this.name, this.datatype, this.collation, this.containsNulls, this.nodeId, this.fieldId, this.originalNodeId, this.originalOrdinal, this.props, this.semanticRole);
    }
}
