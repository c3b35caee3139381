/*
 * Spring configuration that creates one GraphQL servlet and registers it at /graphql. The servlet
 * gets the schema, built once when the bean is created, along with the context builder, a new
 * error handler and the instrumentation builder. Its execution strategy is asynchronous and sends
 * data fetching failures to the custom exception handler.
 */
package com.vallalor.datacat.query.configuration;

import com.vallalor.datacat.query.graphql.CustomDataFetcherExceptionHandler;
import com.vallalor.datacat.query.graphql.QueryServiceGraphQLErrorHandler;
import com.vallalor.datacat.query.graphql.SchemaBuilder;
import com.vallalor.datacat.query.servlet.QueryInstrumentationBuilder;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContextBuilder;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLHttpServlet;

import graphql.execution.AsyncExecutionStrategy;
import graphql.servlet.DefaultExecutionStrategyProvider;

import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Serves the GraphQL schema built from the providers' graph schemas at /graphql, the path that the
 * authentication and authorization filters guard.
 */
@Configuration
public class QueryServletConfiguration {

    @Bean
    public ServletRegistrationBean<QueryServiceGraphQLHttpServlet> graphQLServlet(
            final SchemaBuilder schemaBuilder,
            final QueryServiceGraphQLContextBuilder contextBuilder,
            final QueryInstrumentationBuilder queryInstrumentationBuilder,
            final CustomDataFetcherExceptionHandler dataFetcherExceptionHandler) {
        // schemaBuilder.build() runs only here, when the bean is created, so the servlet serves
        // the schema as it stood at that moment.
        final QueryServiceGraphQLHttpServlet servlet = new QueryServiceGraphQLHttpServlet(schemaBuilder.build(),
                contextBuilder,
                new QueryServiceGraphQLErrorHandler(),
                queryInstrumentationBuilder,
                new DefaultExecutionStrategyProvider(new AsyncExecutionStrategy(dataFetcherExceptionHandler)));
        // The servlet answers only at the exact path /graphql.
        return new ServletRegistrationBean<>(servlet, "/graphql");
    }
}
