/*
 * Base for schema managers: each of the three public schema methods passes the matching abstract
 * Aux method, as a lambda over its arguments, to the graph source's transaction manager with the
 * method's name. A subclass supplies only the Aux methods and getGraphSource, which is called
 * again for every change, never stored.
 */
package com.vallalor.datacat.commons.db;

import java.util.Map;

/**
 * Runs each schema change of a subclass in a transaction of its graph source: committed when the
 * change succeeds, rolled back when it throws.
 */
abstract class SchemaManagerWithTransactionHandling implements IGraphSchemaManager {

    public abstract void createVertexTypeAux(IGraphSchemaManager.VertexTypeDefinition vertexTypeDef);

    public abstract void createIndexAux(IGraphSchemaManager.VertexTypeDefinition typeDef,
            IGraphSchemaManager.IndexDefinition indexDefinition);

    public abstract void createEdgeSchemaAux(String edgeLabel, String outVertexLabel, String inVertexLabel,
            Map<String, IGraphSchemaManager.ColumnType> properties, boolean usePartialIndex);

    /**
     * Looked up on each schema change, so every change uses whatever source the subclass returns
     * at that moment.
     */
    public abstract IGraphSource getGraphSource();

    @Override
    public void createVertexSchema(final VertexTypeDefinition vertexTypeDefinition) {
        // The string names the transaction to the transaction manager; the lambda runs the
        // subclass's work inside it.
        getGraphSource().getTransactionManager().run("createVertexSchema",
                () -> createVertexTypeAux(vertexTypeDefinition));
    }

    @Override
    public void createIndex(final VertexTypeDefinition vertexTypeDefinition, final IndexDefinition indexDefinition) {
        getGraphSource().getTransactionManager().run("createIndex",
                () -> createIndexAux(vertexTypeDefinition, indexDefinition));
    }

    @Override
    public void createEdgeSchema(String label, String outVertexLabel, String inVertexLabel,
            Map<String, ColumnType> properties, boolean usePartialIndex) {
        getGraphSource().getTransactionManager().run("createEdgeSchema",
                () -> createEdgeSchemaAux(label, outVertexLabel, inVertexLabel, properties, usePartialIndex));
    }
}
