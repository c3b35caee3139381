package com.vallalor.datacat.commons.db;

/**
 * Basic interface for any class that wants to register a creation/upgrade of its Vertex Type definition
 */
public interface IVertexSchemaProvider {
    /**
     * Definition used to create or upgrade this provider's vertex type.
     */
    IGraphSchemaManager.VertexTypeDefinition getVertexTypeDefinition();
}
