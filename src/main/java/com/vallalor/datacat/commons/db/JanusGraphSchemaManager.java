/*
 * Applies vertex, edge and index definitions to the graph of an InMemoryGraphSource through
 * JanusGraph's management API. Each method first rolls back the graph's current transaction, then
 * opens a management session, makes its changes and commits. Creation is get-or-create, so
 * repeating a call with the same labels or index name leaves the schema unchanged. Index property
 * types come from the vertex definition through toDataType.
 */
package com.vallalor.datacat.commons.db;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.janusgraph.core.Cardinality;
import org.janusgraph.core.PropertyKey;
import org.janusgraph.core.schema.JanusGraphIndex;
import org.janusgraph.core.schema.JanusGraphManagement;
import org.janusgraph.core.schema.PropertyKeyMaker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JanusGraphSchemaManager implements IGraphSchemaManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(JanusGraphSchemaManager.class);

    private final InMemoryGraphSource inMemoryGraphSource;

    public JanusGraphSchemaManager(InMemoryGraphSource inMemoryGraphSource) {
        this.inMemoryGraphSource = inMemoryGraphSource;
    }

    /**
     * Create an index for properties in the specified vertex type that have the specified column names.
     */
    @Override
    public void createIndex(IGraphSchemaManager.VertexTypeDefinition vertexTypeDefinition,
                            IGraphSchemaManager.IndexDefinition indexDefinition) {
        // The name depends only on the column names and their order; for example, ["name",
        // "scope"] gives "by_name_scope_Index".
        String indexName = getIndexName(indexDefinition.getColumnNames());

        // Roll back any open transaction before opening management.
        inMemoryGraphSource.getGraph().tx().rollback();

        JanusGraphManagement mgmt = inMemoryGraphSource.getGraph().openManagement();

        try {
            JanusGraphIndex existingIndex = mgmt.getGraphIndex(indexName);
            // An index that already has this name is kept as it is, even if its keys differ from
            // the requested columns.
            if (existingIndex != null) {
                LOGGER.info("Index " + indexName + " already exists");
                mgmt.rollback(); // Close any open transaction
                return;
            }

            JanusGraphManagement.IndexBuilder indexBuilder = mgmt.buildIndex(indexName, Vertex.class);
            for (String propertyName : indexDefinition.getColumnNames()) {

                // A property key that already exists is reused with its existing type. Only new
                // keys take their type from the vertex definition and get SINGLE cardinality.
                PropertyKey propertyKey = mgmt.getPropertyKey(propertyName);
                if (propertyKey == null) {
                    PropertyKeyMaker propertyKeyMaker = mgmt.makePropertyKey(propertyName);
                    propertyKeyMaker.dataType(toDataType(vertexTypeDefinition.getRequiredColumnType( propertyName)));
                    propertyKeyMaker.cardinality(Cardinality.SINGLE);
                    propertyKey = propertyKeyMaker.make();
                }

                indexBuilder.addKey(propertyKey);
            }
            // Builds a composite index over all the keys added above, in the order the columns
            // were iterated.
            indexBuilder.buildCompositeIndex();
            mgmt.commit();

            LOGGER.info("JanusGraph index " + indexName + " created.");
        } catch (Exception e) {
            LOGGER.error("Failed to create index " + indexName);
            mgmt.rollback();
            throw new RuntimeException(e);
        }
    }

    /**
     * Create a Vertex type with the specified schema.
     */
    @Override
    public void createVertexSchema(IGraphSchemaManager.VertexTypeDefinition vertexTypeDefinition) {
        inMemoryGraphSource.getGraph().tx().rollback();
        JanusGraphManagement mgmt = inMemoryGraphSource.getGraph().openManagement();

        mgmt.getOrCreateVertexLabel(vertexTypeDefinition.getVertexLabel());
        mgmt.commit();
    }

    @Override
    public void createEdgeSchema(String edgeLabel, String outVertexLabel, String inVertexLabel,
            Map<String, ColumnType> properties, boolean usePartialIndex) {
        // note outVertexLabel, inVertexLabel, usePartialIndex parameters are not needed for JanusGraphDB.
        inMemoryGraphSource.getGraph().tx().rollback();
        JanusGraphManagement mgmt = inMemoryGraphSource.getGraph().openManagement();
        mgmt.getOrCreateEdgeLabel(edgeLabel);

        // Only the property names are used here; their ColumnType values are not passed to the
        // schema.
        for (String propertyName : properties.keySet()) {
            mgmt.getOrCreatePropertyKey(propertyName);
        }

        mgmt.commit();
    }

    private Class<?> toDataType(IGraphSchemaManager.ColumnType columnType) {
        // A null columnType throws NullPointerException at the switch, and an enum value with no
        // case falls through to the exception below.
        switch (columnType) {
            case LONG:
                return Long.class;

            case STRING:
                return String.class;

            case BOOLEAN:
                return Boolean.class;

            case REAL:
                return Double.class;

            case BLOB:
                return byte[].class;

            case DATETIME:
                return Date.class;
        }

        throw new IllegalArgumentException("Conversion of type " + columnType + " not implemented");
    }

    /**
     * A single property gives a name such as "by_name_Index".
     */
    static String getIndexName(String propertyName) {
        return getIndexName(Collections.singletonList(propertyName));
    }

    static String getIndexName(List<String> propertyNames) {
        return "by_" + StringUtils.join(propertyNames, '_') + "_Index";
    }
}
