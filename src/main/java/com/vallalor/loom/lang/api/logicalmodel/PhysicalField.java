/*
 * Logical field that also records the name of the entity it belongs to. Jackson creates it through
 * the annotated constructor, and toBuilder copies every value it keeps into a
 * PhysicalFieldBuilder. The entity name can also be returned in the form produced by
 * nameToExpression.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;

public class PhysicalField extends LogicalField {

    /**
     * Name of the owning entity; nothing checks it, so it can be null.
     */
    private final String entityName;

    public static PhysicalFieldBuilder builder() {
        return new PhysicalFieldBuilder();
    }

    public PhysicalField(@JsonProperty("name") String name,
                         @JsonProperty("datatype") String datatype,
                         @JsonProperty("collation") String collation,
                         @JsonProperty("containsNulls") boolean containsNulls,
                         @JsonProperty("constraints") String constraints,
                         @JsonProperty("nodeId") String nodeId,
                         @JsonProperty("fieldId") String fieldId,
                         @JsonProperty("entityName") String entityName,
                         @JsonProperty("originalNodeId") String originalNodeId,
                         @JsonProperty("originalOrdinal") int originalOrdinal,
                         @JsonProperty("props") ImmutableMap<String, String> props)
    {
        // The error flag is always false and the semantic role always undefined, so a physical
        // field never carries either, and toBuilder doesn't pass them on.
        super(name, datatype, collation, containsNulls, constraints, nodeId, fieldId, originalNodeId, originalOrdinal, false, UNDEFINED_SEMANTICROLE, props);
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    /**
     * Passes the stored entity name unchanged to nameToExpression and returns the result.
     */
    public String entityNameAsExpression() {
        return  nameToExpression(entityName);
    }

    @Override
    public PhysicalFieldBuilder toBuilder() {
        return new PhysicalFieldBuilder(
                getName(),
                getDatatype(),
                getCollation(),
                isContainsNulls(),
                getConstraints(),
                getNodeId(),
                getFieldId(),
                entityName,
                getOriginalNodeId(),
                getOriginalOrdinal(),
                getProps()
        );
    }
}
