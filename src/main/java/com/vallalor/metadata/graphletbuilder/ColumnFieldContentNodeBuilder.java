/*
 * Builds a ColumnField node. String and boolean properties go through setScalar, and the three
 * enum-typed properties (data category, role, data type) go through setEnum. Its only edge,
 * "columns", links it to Column nodes. That edge can be added from an existing Column builder, by
 * creating a new named Column that is linked and returned for further setup, or as a reference
 * carrying only the type "Column" and a name. The constructors fix the node's identity up front,
 * either as a type plus a name or as a ContentKey.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class ColumnFieldContentNodeBuilder extends ContentNodeBuilder {

    /**
     * Set name = String.
     */
    public ColumnFieldContentNodeBuilder setName(String name) { return (ColumnFieldContentNodeBuilder) setScalar("name", name); }

    /**
     * Set fullyQualifiedName = String.
     */
    public ColumnFieldContentNodeBuilder setFullyQualifiedName(String fullyQualifiedName) { return (ColumnFieldContentNodeBuilder) setScalar("fullyQualifiedName", fullyQualifiedName); }

    /**
     * Set description = String.
     */
    public ColumnFieldContentNodeBuilder setDescription(String description) { return (ColumnFieldContentNodeBuilder) setScalar("description", description); }

    /**
     * Set isHidden = boolean.
     */
    public ColumnFieldContentNodeBuilder setIsHidden(boolean isHidden) {
        return (ColumnFieldContentNodeBuilder) setScalar("isHidden", isHidden);
    }

    /**
     * Set folderName = String.
     */
    public ColumnFieldContentNodeBuilder setFolderName(String folderName) { return (ColumnFieldContentNodeBuilder) setScalar("folderName", folderName); }

    /**
     * Set dataCategory = FieldRoleCategoryEnum.
     */
    public ColumnFieldContentNodeBuilder setDataCategory(FieldRoleCategoryEnum dataCategory) {
        return (ColumnFieldContentNodeBuilder) setEnum("dataCategory", dataCategory);
    }

    /**
     * Set role = FieldRoleEnum.
     */
    public ColumnFieldContentNodeBuilder setRole(FieldRoleEnum role) {
        return (ColumnFieldContentNodeBuilder) setEnum("role", role);
    }

    /**
     * Set dataType = FieldDataTypeEnum.
     */
    public ColumnFieldContentNodeBuilder setDataType(FieldDataTypeEnum dataType) {
        return (ColumnFieldContentNodeBuilder) setEnum("dataType", dataType);
    }

    /**
     * Set defaultFormat = String.
     */
    public ColumnFieldContentNodeBuilder setDefaultFormat(String defaultFormat) { return (ColumnFieldContentNodeBuilder) setScalar("defaultFormat", defaultFormat); }

    /**
     * Set semanticRole = String.
     */
    public ColumnFieldContentNodeBuilder setSemanticRole(String semanticRole) { return (ColumnFieldContentNodeBuilder) setScalar("semanticRole", semanticRole); }

    /**
     * Set aggregation = String.
     */
    public ColumnFieldContentNodeBuilder setAggregation(String aggregation) { return (ColumnFieldContentNodeBuilder) setScalar("aggregation", aggregation); }

    /**
     * Set aggregationParam = String.
     */
    public ColumnFieldContentNodeBuilder setAggregationParam(String aggregationParam) { return (ColumnFieldContentNodeBuilder) setScalar("aggregationParam", aggregationParam); }

    /**
     * Add edge to columns: Column
     */
    public ColumnFieldContentNodeBuilder addColumnsEdge(ColumnContentNodeBuilder nodeBuilder) {
        // The cast to this class narrows the base method's result; if the base returned a builder
        // of any other class, this line would throw ClassCastException at run time.
        return (ColumnFieldContentNodeBuilder) addEdge("columns", nodeBuilder);
    }

    /**
     * Add edge to columns: Column
     */
    public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String name) {
        // Unlike the other edge methods, this returns the Column child's builder, so calls chained
        // after it set Column properties, not ColumnField ones.
        return createConnectedType("Column", name, ColumnContentNodeBuilder.class, "columns");
    }

    /**
     * Add edge to columns: Column
     */
    public ColumnFieldContentNodeBuilder addExternalColumnsEdge(String name) {
        // No builder object is involved here; the target node is identified only by the literal
        // type "Column" and the given name.
        return (ColumnFieldContentNodeBuilder) addReference("columns", "Column", name);
    }

    /**
     * Add typed content node with given name
     */
    public ColumnFieldContentNodeBuilder(String name) {
        // Fixes the type string to "ColumnField"; use the two-argument form to build the same
        // properties under another type string.
        super("ColumnField", name);
    }

    public ColumnFieldContentNodeBuilder(String type, String name) {
        super(type, name);
    }

    public ColumnFieldContentNodeBuilder(ContentKey key) {
        super(key);
    }

}
