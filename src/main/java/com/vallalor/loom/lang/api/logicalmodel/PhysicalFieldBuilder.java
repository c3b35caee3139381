/*
 * Mutable builder for PhysicalField. It keeps the entity name, original node id and original
 * ordinal beside the common values held by LogicalFieldBuilder, and build hands all of them to the
 * PhysicalField constructor.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableMap;

/** PhysicalFieldBuilder creates and returns a PhysicalField at build time. */
public class PhysicalFieldBuilder extends LogicalFieldBuilder<PhysicalFieldBuilder> {

    private String entityName;
    private String originalNodeId;
    /**
     * Because this is a primitive int, it defaults to 0 when the no-argument constructor is used
     * and the setter is never called.
     */
    private int originalOrdinal;

    public PhysicalFieldBuilder() {}

    /**
     * Called from PhysicalField.toBuilder with the same argument order, so the two must change
     * together.
     */
    public PhysicalFieldBuilder(
            String name,
            String datatype,
            String collation,
            boolean containsNulls,
            String constraints,
            String nodeId,
            String fieldId,
            String entityName,
            String originalNodeId,
            int originalOrdinal,
            ImmutableMap<String, String> props
    ) {
        super(name, datatype, collation, containsNulls, constraints, nodeId, fieldId, props);
        this.entityName = entityName;
        this.originalNodeId = originalNodeId;
        this.originalOrdinal = originalOrdinal;
    }

    public String getEntityName() {
        return entityName;
    }

    public PhysicalFieldBuilder setEntityName(String entityName) {
        this.entityName = entityName;
        return this;
    }

    public String getOriginalNodeId() {
        return originalNodeId;
    }

    public PhysicalFieldBuilder setOriginalNodeId(String originalNodeId) {
        this.originalNodeId = originalNodeId;
        return this;
    }

    public int getOriginalOrdinal() {
        return originalOrdinal;
    }

    public PhysicalFieldBuilder setOriginalOrdinal(int originalOrdinal) {
        this.originalOrdinal = originalOrdinal;
        return this;
    }

    @Override
    public PhysicalField build() {
        // The error flag and the semantic role are not held here, because the PhysicalField
        // constructor fixes them to false and undefined.
        return new PhysicalField(name, datatype, collation, containsNulls, constraints, nodeId, fieldId, entityName, originalNodeId, originalOrdinal, props);
    }
}
