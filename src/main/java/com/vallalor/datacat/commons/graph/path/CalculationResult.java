/*
 * Holds the outcome of a path calculation: the vertex keys that were reached, plus the graph,
 * scope, type filter and type definitions needed to load the matching vertices. The keys are
 * either given directly or taken from the leaves of a CalculationResultTree, which is then kept
 * alongside them. getVertices turns the keys back into vertices with one Gremlin query per type.
 * When inheritedEdge is set, the types come from the keys themselves; otherwise they come from the
 * source or target type definitions.
 */
package com.vallalor.datacat.commons.graph.path;

import static com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils.getWrappedTypeName;
import static org.apache.tinkerpop.gremlin.structure.Direction.OUT;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory.VertexKey;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Value;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;

@Value
public class CalculationResult {
    private final DataCatTypeDefinition sourceType;
    private final Collection<DataCatTypeDefinition> targetTypes;
    private final Graph graph;
    private final VertexTypeFilter vertexTypeFilter;
    private final String scope;
    private final Direction iterationDirection;
    private final boolean inheritedEdge;
    private final List<VertexKey> vertexKeys;
    private final boolean isLimitReached;
    private final CalculationResultTree calculationResultTree;

    public CalculationResult(DataCatTypeDefinition sourceType,
                             Collection<DataCatTypeDefinition> targetTypes,
                             Graph graph,
                             VertexTypeFilter vertexTypeFilter,
                             String scope,
                             Direction iterationDirection,
                             boolean inheritedEdge,
                             boolean isLimitReached,
                             CalculationResultTree tree) {
        this.sourceType = sourceType;
        this.targetTypes = targetTypes;
        this.graph = graph;
        this.vertexTypeFilter = vertexTypeFilter;
        this.scope = scope;
        this.iterationDirection = iterationDirection;
        this.inheritedEdge = inheritedEdge;
        // The leaves come from a HashSet, so the order of this list is not defined.
        this.vertexKeys = new ArrayList<>(tree.getAllLeaves());
        this.isLimitReached = isLimitReached;
        this.calculationResultTree = tree;
    }

    public CalculationResult(DataCatTypeDefinition sourceType,
                             Collection<DataCatTypeDefinition> targetTypes,
                             Graph graph,
                             VertexTypeFilter vertexTypeFilter,
                             String scope,
                             Direction iterationDirection,
                             boolean inheritedEdge,
                             List<VertexKey> vertexKeys,
                             boolean isLimitReached) {
        this.sourceType = sourceType;
        this.targetTypes = targetTypes;
        this.graph = graph;
        this.vertexTypeFilter = vertexTypeFilter;
        this.scope = scope;
        this.iterationDirection = iterationDirection;
        this.inheritedEdge = inheritedEdge;
        this.vertexKeys = vertexKeys;
        this.isLimitReached = isLimitReached;
        this.calculationResultTree = null; // always null here
    }

    public List<Vertex> getVertices() {
        // With inherited edges the keys may carry different types, so each type is queried only
        // with its own keys; the order across types follows HashMap iteration.
        if (inheritedEdge) {
            Map<String, List<VertexKey>> typedKeys = partitionByType(vertexKeys);
            List<Vertex> results = new ArrayList<>(vertexKeys.size());
            typedKeys.keySet()
                    .forEach(type -> results.addAll(getVerticesOfType(type, typedKeys.get(type), graph, vertexTypeFilter, scope)));
            return results;
        }

        List<Vertex> vertices = new ArrayList<>();
        for (DataCatTypeDefinition targetType : targetTypes) {
            // For OUT iteration each target type is queried; otherwise the source type is used, so
            // every pass repeats the same query and the merge below drops the repeats.
            DataCatTypeDefinition typeDefinition =
                    iterationDirection == OUT ? targetType : sourceType;
            // A wrapper type is looked up by the type it wraps, falling back to its own name when
            // no wrapped name is found.
            String contentType = typeDefinition.isWrapperType()
                    ? getWrappedTypeName(typeDefinition).orElse(typeDefinition.getTypeName())
                    : typeDefinition.getTypeName();
            // All keys are passed for every type, and the type filter inside the query narrows
            // them down.
            List<Vertex> verticesOfType = getVerticesOfType(contentType, vertexKeys, graph, vertexTypeFilter, scope);
            addToListIfNotExist(vertices, verticesOfType);
        }

        return vertices;
    }

    private void addToListIfNotExist(List<Vertex> vertices, List<Vertex> verticesOfType) {
        // add verticesOfType to vertices without duplicates, keeping the order
        Set<Vertex> unique = new LinkedHashSet<>(verticesOfType);
        unique.removeAll(vertices);
        vertices.addAll(unique);
    }

    private List<Vertex> getVerticesOfType(String type, List<VertexKey> vertexKeys, Graph graph, VertexTypeFilter vertexTypeFilter, String scope) {
        // Keeps vertices of the given type in this scope whose _id is one of the keys' ids and
        // which have no _placeholderNodeCreatedAt property, sorted by _id so each type's part of
        // the result is stable.
        GraphTraversal<Vertex, Vertex> query = graph.traversal().V();

        query = vertexTypeFilter
                .apply(query, type)
                .has("_scope", scope)
                .has("_id", P.within(vertexKeys.stream().map(VertexKey::getId).collect(Collectors.toList())))
                .hasNot("_placeholderNodeCreatedAt")
                .order().by("_id");

        return query.toList();
    }

    /**
     * Groups keys by getType, keeping input order inside each group; for example [A1, B1, A2]
     * gives {A: [A1, A2], B: [B1]}.
     */
    public Map<String, List<VertexKey>> partitionByType(List<VertexKey> vertexKeys) {
        Map<String, List<VertexKey>> result = new HashMap<>();
        for (VertexKey key : vertexKeys) {
            String type = key.getType();
            if (!result.containsKey(type)) {
                result.put(type, new ArrayList<>());
            }
            result.get(type).add(key);
        }
        return result;
    }

    /**
     * Counts keys, not loaded vertices, so it can exceed getVertices().size() when the query drops
     * keys for scope, placeholder or type reasons.
     */
    public int getSize() {
        return vertexKeys.size();
    }
}
