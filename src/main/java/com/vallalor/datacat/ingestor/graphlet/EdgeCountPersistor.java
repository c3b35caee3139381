/*
 * Stores per-label edge counts on one stored vertex as vertex properties. updateEdgeCountForVertex
 * looks the vertex up by key and reads the sortable edge labels from the type registry. It then
 * gets counts either from CountQuery over SQL, when the property flag is set and the graph is an
 * SqlgGraph, or from QueryUtils.getEdgeCounts, and writes one property per label. The class holds
 * no state between calls besides its injected collaborators.
 */
package com.vallalor.datacat.ingestor.graphlet;

import com.vallalor.datacat.commons.db.CountQuery;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.IParentData;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.db.sql.ParentData;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexSchemaCreator;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.ingestor.configuration.GraphletIngestorProperties;
import com.elverel.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import lombok.RequiredArgsConstructor;

import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;
import org.umlg.sqlg.structure.SqlgGraph;

@Component
@RequiredArgsConstructor
public class EdgeCountPersistor {

    private final IGraphSource graphSource;
    private final VertexTypeFilter vertexTypeFilter;
    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final CountQuery countQuery;
    private final GraphletIngestorProperties graphletIngestorProperties;

    /**
     * Writes the count of every sortable edge label of the vertex into its edge count column.
     * Counts come from raw SQL when enabled on a Sqlg graph, otherwise from the graph itself;
     * labels without a count are stored as 0. Does nothing if the vertex does not exist.
     */
    @Instrumented("microservice.datacat.graphlet-ingestor.setEdgeCount")
    public void updateEdgeCountForVertex(VertexKeyFactory.VertexKey key) {
        // The vertex must exist before any counting is done; a missing vertex ends the call with
        // nothing written.
        Optional<Vertex> vertex =
                QueryUtils.getVertex(graphSource.getGraph(), vertexTypeFilter, key);

        if (!vertex.isPresent()) {
            return;
        }

        DataCatTypeDefinition typeDefinition =
                dataCatTypeRegistry.getTypeDefinition(key.getType());
        Set<String> edges = typeDefinition.getSortableEdgeLabels();
        Graph g = graphSource.getGraph();
        Map<String, Long> edgeCounts = new HashMap<>();
        // Both conditions are required, because the cast to SqlgGraph at the count query below is
        // only valid after the instanceof check passes.
        if (graphletIngestorProperties.isRawSQLEnabledForEdgeCount() && g instanceof SqlgGraph) {
            edges.forEach(edge -> {
                IParentData parentData = new ParentData(key.getType(), key.getId(), edge);
                PhysicalEdgeDefinition edgeDefinition =
                        typeDefinition.getPersistedEdge(edge);
                // A label with no persisted edge definition gets no entry here, so the final loop
                // stores 0 for it.
                if (edgeDefinition != null) {
                    String targetVertexType = edgeDefinition.getLogicalTargetType();
                    Long totalCount = countQuery.getTotalCountForType((SqlgGraph) g,
                            key.getScope(),
                            targetVertexType, parentData);
                    edgeCounts.put(edge, totalCount);
                }
            });
        } else {
            // Keys of the returned map are cast to String, so every key must be a label string or
            // the cast throws ClassCastException.
            QueryUtils.getEdgeCounts(graphSource.getGraph(), vertexTypeFilter, key, edges)
                    .forEach((edge, count) -> edgeCounts.put((String) edge, count));
        }

        for (String edgeName : edges) {
            // Fills in missing labels with 0: for labels {a, b} where only a was counted as 3, a's
            // column gets 3 and b's column gets 0.
            Long count = edgeCounts.computeIfAbsent(edgeName, k -> 0L);
            String columnName = VertexSchemaCreator.getEdgeCountColumnName(edgeName);
            // One property per sortable label, named by VertexSchemaCreator from the label; an
            // earlier value in that column is replaced.
            vertex.get().property(columnName, count);
        }
    }
}
