/*
 * Extends the servlet library's invocation input factory so that each single GraphQL request is
 * preprocessed before the standard input is created. The schema and the context builder are
 * wrapped in suppliers that return the same instances every time, and the root object comes from
 * the default builder.
 */
package com.vallalor.datacat.query.servlet;

import com.vallalor.datacat.commons.graphql.GraphQLUtils;

import graphql.schema.GraphQLSchema;
import graphql.servlet.DefaultGraphQLRootObjectBuilder;
import graphql.servlet.DefaultGraphQLSchemaProvider;
import graphql.servlet.GraphQLContextBuilder;
import graphql.servlet.GraphQLInvocationInputFactory;
import graphql.servlet.GraphQLSingleInvocationInput;
import graphql.servlet.internal.GraphQLRequest;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class QueryServiceGraphQLInvocationInputFactory extends GraphQLInvocationInputFactory
{
    public QueryServiceGraphQLInvocationInputFactory(GraphQLSchema schema, GraphQLContextBuilder contextBuilder)
    {
        super(() -> new DefaultGraphQLSchemaProvider(schema), () -> contextBuilder, DefaultGraphQLRootObjectBuilder::new);
    }

    @Override
    public GraphQLSingleInvocationInput create(GraphQLRequest graphQLRequest, HttpServletRequest request)
    {
        // A null variable map is replaced with an empty one, so preprocessQuery always gets a
        // non-null map. The request is then passed on to super.create carrying the rewritten
        // query.
        if (graphQLRequest.getVariables() == null)
        {
            graphQLRequest.setVariables(new HashMap<>());
        }
        String query = GraphQLUtils.preprocessQuery(graphQLRequest.getQuery(), graphQLRequest.getVariables());
        graphQLRequest.setQuery(query);

        return super.create(graphQLRequest, request);
    }
}
