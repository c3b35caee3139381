/*
 * Builds a Column node in a content graph: scalar and enum setters record values under fixed
 * property keys, and edge methods link the node to Tag nodes under "tags" and to Column nodes
 * under "remoteColumn". Each edge can be added in three ways: pass an existing builder, create and
 * link a new named node and get its builder back, or add a reference that carries only a type
 * string and a name. Setters, the existing-builder forms and the reference forms return this
 * class's type so calls can be chained. The create-new forms return the child's builder instead.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class ColumnContentNodeBuilder extends ContentNodeBuilder {

    /**
     * Set vizportalId = String.
     */
    public ColumnContentNodeBuilder setVizportalId(String vizportalId) { return (ColumnContentNodeBuilder) setScalar("vizportalId", vizportalId); }

    /**
     * Set luid = String.
     */
    public ColumnContentNodeBuilder setLuid(String luid) { return (ColumnContentNodeBuilder) setScalar("luid", luid); }

    /**
     * Set name = String.
     */
    public ColumnContentNodeBuilder setName(String name) { return (ColumnContentNodeBuilder) setScalar("name", name); }

    /**
     * Set description = String.
     */
    public ColumnContentNodeBuilder setDescription(String description) { return (ColumnContentNodeBuilder) setScalar("description", description); }

    /**
     * Set remoteType = RemoteTypeEnum.
     */
    public ColumnContentNodeBuilder setRemoteType(RemoteTypeEnum remoteType) {
        // Enum-typed properties go through setEnum rather than setScalar, but they keep the same
        // fluent return type.
        return (ColumnContentNodeBuilder) setEnum("remoteType", remoteType);
    }

    /**
     * Set isNullable = boolean.
     */
    public ColumnContentNodeBuilder setIsNullable(boolean isNullable) {
        return (ColumnContentNodeBuilder) setScalar("isNullable", isNullable);
    }

    /**
     * Add edge to tags: Tag
     */
    public ColumnContentNodeBuilder addTagsEdge(TagContentNodeBuilder nodeBuilder) {
        return (ColumnContentNodeBuilder) addEdge("tags", nodeBuilder);
    }

    /**
     * Add edge to tags: Tag
     */
    public TagContentNodeBuilder addTagsEdgeToNewTag(String name) {
        return createConnectedType("Tag", name, TagContentNodeBuilder.class, "tags");
    }

    /**
     * Add edge to tags: Tag
     */
    public ColumnContentNodeBuilder addExternalTagsEdge(String name) {
        return (ColumnContentNodeBuilder) addReference("tags", "Tag", name);
    }

    /**
     * Add edge to remoteColumn: Column
     */
    public ColumnContentNodeBuilder addRemoteColumnEdge(ColumnContentNodeBuilder nodeBuilder) {
        return (ColumnContentNodeBuilder) addEdge("remoteColumn", nodeBuilder);
    }

    /**
     * Add edge to remoteColumn: Column
     */
    public ColumnContentNodeBuilder addRemoteColumnEdgeToNewColumn(String name) {
        // Returns the new remote Column's builder, not this one, even though both have the same
        // type, so any call chained after this configures the child.
        return createConnectedType("Column", name, ColumnContentNodeBuilder.class, "remoteColumn");
    }

    /**
     * Add edge to remoteColumn: Column
     */
    public ColumnContentNodeBuilder addExternalRemoteColumnEdge(String name) {
        return (ColumnContentNodeBuilder) addReference("remoteColumn", "Column", name);
    }

    /**
     * Add typed content node with given name
     */
    public ColumnContentNodeBuilder(String name) {
        // Fixes the node type to "Column"; the two-argument constructor lets a caller pass any
        // type string instead.
        super("Column", name);
    }

    public ColumnContentNodeBuilder(String type, String name) {
        super(type, name);
    }

    public ColumnContentNodeBuilder(ContentKey key) {
        super(key);
    }

}
