/*
 * Builds the traversal for top-level queries. After a rate check for the authenticated user, it
 * selects the vertices in the request's scope that lack a placeholder timestamp, and the type
 * filter narrows them to the requested type.
 */
package com.vallalor.datacat.query.graphql.datafetcher;

import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.query.apithrottling.IApiThrottlingChecker;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
@Slf4j
public class RootTraversalCreator implements TraversalCreator{

    private final IGraphSource graphSource;
    private final VertexTypeFilter vertexTypeFilter;
    private final IApiThrottlingChecker apiThrottlingChecker;

    @Override
    public GraphTraversal<Vertex, Vertex> buildTraversal(QueryServiceGraphQLContext queryServiceGraphQLContext,
                                                         String type,
                                                         Connection.ParentData parentData) {
        // Throttling runs before any graph access, so if checkRate throws, no traversal is built.
        apiThrottlingChecker.checkRate(queryServiceGraphQLContext.getAuthenticatedUser());

        // hasNot drops every vertex that carries this property at all, whatever its value.
        final GraphTraversal<Vertex, Vertex> traversal = graphSource.getGraph().traversal().V().
                has("_scope", queryServiceGraphQLContext.getScope()).
                hasNot("_placeholderNodeCreatedAt");
        // The filter's return value is not used; the returned object is the traversal built above.
        vertexTypeFilter.apply(traversal, type);

        return traversal;
    }

}
