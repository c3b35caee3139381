/*
 * Wires the GraphQL HTTP servlet from injected parts. Requests become invocation inputs through
 * QueryServiceGraphQLInvocationInputFactory. They are run by a query invoker that uses the given
 * execution strategy provider and QueryInstrumentation from the builder. Results are serialized by
 * an object mapper that applies the given error handler. All three collaborators are built once in
 * the constructor and returned by the getters the base servlet calls.
 */
package com.vallalor.datacat.query.servlet;

import graphql.schema.GraphQLSchema;
import graphql.servlet.AbstractGraphQLHttpServlet;
import graphql.servlet.ExecutionStrategyProvider;
import graphql.servlet.GraphQLContextBuilder;
import graphql.servlet.GraphQLErrorHandler;
import graphql.servlet.GraphQLInvocationInputFactory;
import graphql.servlet.GraphQLObjectMapper;
import graphql.servlet.GraphQLQueryInvoker;

public class QueryServiceGraphQLHttpServlet extends AbstractGraphQLHttpServlet
{
    private final GraphQLInvocationInputFactory invocationInputFactory;
    private final GraphQLQueryInvoker queryInvoker;
    private final GraphQLObjectMapper objectMapper;

    public QueryServiceGraphQLHttpServlet(final GraphQLSchema schema,
                                          final GraphQLContextBuilder contextBuilder,
                                          final GraphQLErrorHandler errorHandler,
                                          final QueryInstrumentationBuilder queryInstrumentationBuilder,
                                          final ExecutionStrategyProvider executionStrategyProvider)
    {
        // Each request's context is created through the given contextBuilder inside this factory.
        // The invoker below takes the builder's get as its supplier, and every get call returns a
        // new QueryInstrumentation.
        this.invocationInputFactory = new QueryServiceGraphQLInvocationInputFactory(schema, contextBuilder);

        // The instrumentation is supplied through the builder rather than passed directly.
        this.queryInvoker = GraphQLQueryInvoker.newBuilder()
                .withInstrumentation(queryInstrumentationBuilder::get)
                .withExecutionStrategyProvider(executionStrategyProvider)
                .build();

        this.objectMapper = GraphQLObjectMapper.newBuilder()
                .withGraphQLErrorHandler(errorHandler)
                .build();
    }

    @Override
    protected GraphQLQueryInvoker getQueryInvoker()
    {
        return this.queryInvoker;
    }

    @Override
    protected GraphQLInvocationInputFactory getInvocationInputFactory()
    {
        return this.invocationInputFactory;
    }

    @Override
    protected GraphQLObjectMapper getGraphQLObjectMapper()
    {
        return this.objectMapper;
    }
}
