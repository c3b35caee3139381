/*
 * Adds _containerPermission edges in the graph from permission-bearing vertices of a graphlet to
 * their container. Each graphlet vertex the index marks as a container permission vertex has the
 * paths configured for its type tried in order until one leads to a target. The target's other
 * sources along that same path then get edges too and are marked processed, so they are not walked
 * again. PathVertexCalculator does the walks in both directions, and an edge is only added if none
 * with that label exists yet.
 */
package com.vallalor.datacat.ingestor.permission;

import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.datacat.commons.db.QueryUtils;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.graph.path.PathVertexCalculator;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.permission.ContainerPermissionEdgeIndex;
import com.vallalor.datacat.commons.schema.permission.ContainerPermissionEdgeProperties;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.ingestor.NoQueryLimits;
import com.vallalor.datacat.ingestor.graphlet.GraphletContext;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ContainerPermissionEdgePersistor {

    private final ContainerPermissionEdgeIndex containerPermissionEdgeIndex;
    private final PathVertexCalculator pathVertexCalculator;
    private final VertexKeyFactory vertexKeyFactory;

    @Autowired
    public ContainerPermissionEdgePersistor(ContainerPermissionEdgeIndex containerPermissionEdgeIndex,
                                            PathVertexCalculator pathVertexCalculator,
                                            VertexKeyFactory vertexKeyFactory) {
        this.containerPermissionEdgeIndex = containerPermissionEdgeIndex;
        this.pathVertexCalculator = pathVertexCalculator;
        this.vertexKeyFactory = vertexKeyFactory;
    }

    /**
     * Add container permission edges from each sourceVertex in the graphlet
     * that has a container permission path to a vertex found using the paths in the
     * containerPermissionEdgeIndex
     * @param graphletContext GraphletContext
     * @param graphletVertices Set of VertexKeys that contains the vertices of the graphlet.
     */
    public void addContainerPermissionEdges(GraphletContext graphletContext, Set<VertexKey> graphletVertices) {
        ISimpleMetricTimer timer = graphletContext.getMetricsContext().createAndStartMetricTimer("addContainerPermissionEdges");

        // This set is shared across the lambda and holds every vertex that already got an edge,
        // including siblings found through another vertex's target, so each vertex is walked at
        // most once per call.
        Set<VertexKey> processed = new HashSet<>();
        graphletVertices.stream()
            .filter(containerPermissionEdgeIndex::isContainerPermissionVertex)
            .forEach(vertexKey -> {
                if (processed.contains(vertexKey)) {
                    return;
                }

                Vertex source = graphletContext.getOrFetchVertex(vertexKey);
                ContainerPermissionEdgeProperties containerPermissionEdgeProperties =
                    containerPermissionEdgeIndex.getContainerPermissionEdgePropertiesMap().get(vertexKey.getType());

                for (ContainerPermissionEdgeProperties.Path path : containerPermissionEdgeProperties.getPaths()) {
                    // Paths are tried in list order, the first that yields a target wins, and the
                    // break below stops the rest; for example, with paths P1 and P2, if P1 finds
                    // nothing and P2 finds T, only P2 is used.
                    Vertex target = getTargetVertex(source, path.getEdges());
                    if (target != null) {
                        // Walks the same path backwards from the target to collect every source
                        // that shares it, so one target lookup serves many vertices; for example,
                        // if A and B both reach T, edges A->T and B->T are added and B is skipped
                        // when its turn comes.
                        Collection<Vertex> siblingSources =
                            pathVertexCalculator.calculateSourceVertices(target, getPathCollectionDefinition(path.getEdges()), null,
                                new NoQueryLimits()).getVertices();
                        siblingSources.forEach(siblingSource -> {
                            addEdge(siblingSource, target, "_containerPermission");
                            processed.add(vertexKeyFactory.create(siblingSource));
                        });
                        break;
                    }
                }
            });
        timer.end();
    }

    /**
     * Returns null when the path reaches nothing and the single vertex when it reaches one, and
     * throws IllegalStateException when it reaches more, because the edge needs a unique target.
     */
    private Vertex getTargetVertex(Vertex sourceVertex, List<PhysicalEdgeDefinition> pathEdges) {
        PathCollectionDefinition pathCollectionDefinition = getPathCollectionDefinition(pathEdges);
        Collection<Vertex> targets = pathVertexCalculator.calculateTargetVertices(sourceVertex, pathCollectionDefinition, null,
            new NoQueryLimits()).getVertices();

        if (targets != null && targets.size() > 0) {
            if (targets.size() > 1) {
                throw new IllegalStateException("Found more than one target for container permission edge.");
            }
            return targets.iterator().next();
        }

        return null;
    }

    /**
     * The forward and backward walks both use this definition, so they follow the same edges under
     * the same label.
     */
    private PathCollectionDefinition getPathCollectionDefinition(List<PhysicalEdgeDefinition> pathEdges) {
        return new PathCollectionDefinition(containerPermissionEdgeIndex.getDataCatTypeRegistry(),
            pathEdges, "_containerPermission", false);
    }

    /**
     * Returns early when an edge with this label already joins the two vertices, so repeated runs
     * over the same graphlet add no duplicate edges.
     */
    private static void addEdge(Vertex from, Vertex to, String edgeLabel) {
        if (QueryUtils.edgeExists(from, to, edgeLabel)) {
            return;
        }
        from.addEdge(edgeLabel, to);
    }
}
