package com.vallalor.datacat.query.graphql.traversal;

import com.vallalor.datacat.query.graphql.QueryLimits;

import graphql.schema.DataFetchingEnvironment;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;

/**
 * A graph query interpreter for GraphQL fields
 */
public interface IGraphQLQueryInterpreter {

    /**
     * Builds a graph traversal for the given GraphQL environment
     *
     * @param environment non-null environment which specifies the context for preparing the query
     * @param queryLimits limits applied to the query
     * @return the traversal to run
     */
    GraphTraversal interpret(DataFetchingEnvironment environment, QueryLimits queryLimits);
}
