package com.vallalor.datacat.query.graphql.traversal;

import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.graphql.NodeUtils;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.query.graphql.QueryLimits;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;

import java.util.Map;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * A graph query interpreter that resolves the parent vertex of the current field
 */
@Deprecated
public class ParentVertexGraphQLQueryInterpreter implements IGraphQLQueryInterpreter {

    private final IGraphSource graphSource;
    private final VertexTypeFilter vertexTypeFilter;

    /**
     * @param graphSource      non-null graphSource for creating queries
     * @param vertexTypeFilter A typed filter that interprets the types of each vertex
     */
    public ParentVertexGraphQLQueryInterpreter(IGraphSource graphSource, VertexTypeFilter vertexTypeFilter) {
        this.graphSource = graphSource;
        this.vertexTypeFilter = vertexTypeFilter;
    }


    @Override
    public GraphTraversal<Vertex, Vertex> interpret(DataFetchingEnvironment environment, QueryLimits queryLimits) {
        // The source is the parent field's resolved property map. Both the type and the id of the
        // parent vertex are read from it.
        Map<String, Object> parentNodeProperties = environment.getSource();

        if (parentNodeProperties == null || parentNodeProperties.isEmpty()) {
            throw new IllegalStateException("the parent node properties should not be null or empty.");
        }
        // The context is assigned to QueryServiceGraphQLContext, so any other context type fails
        // with a ClassCastException here.
        QueryServiceGraphQLContext context = environment.getContext();
        GraphTraversal<Vertex, Vertex> traversal = graphSource.getGraph().traversal().V();
        // Matching on _scope as well as _id keeps a vertex with the same id in another scope from
        // being returned.
        return this.vertexTypeFilter.apply(traversal, NodeUtils.getTypeFromPropertyMap(parentNodeProperties))
            .has("_scope", context.getScope())
            //the vertex that the field was called on
            .has("_id", NodeUtils.getIdFromPropertyMap(parentNodeProperties));
    }
}
