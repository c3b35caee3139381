/*
 * Contract for producing the starting vertex traversal of a GraphQL field. Implementations receive
 * the request context, the requested vertex type and the parent data, which the nested creator
 * reads and the root creator does not.
 */
package com.vallalor.datacat.query.graphql.datafetcher;

import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public interface TraversalCreator {

    GraphTraversal<Vertex, Vertex> buildTraversal(final QueryServiceGraphQLContext queryServiceGraphQLContext,
                                                         final String vertexType,
                                                         final Connection.ParentData parentData);

}
