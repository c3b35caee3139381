/*
 * Extends the library's simple exception handler, still calling it first, by recording each data
 * fetcher exception in the request's metrics context. It meters one occurrence under a fixed
 * metric name and attaches the exception's class name and message as properties. Nothing is
 * recorded when the exception, environment, context or metrics context is null.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.execution.DataFetcherExceptionHandlerParameters;
import graphql.execution.SimpleDataFetcherExceptionHandler;
import graphql.schema.DataFetchingEnvironment;

import org.springframework.stereotype.Component;

/**
 * Custom handler for Exceptions that are thrown on the DataFetchers
 */
@Component
public class CustomDataFetcherExceptionHandler extends SimpleDataFetcherExceptionHandler {

    public static final String QUERY_EXCEPTION_METRIC_NAME = "datacat.query.exception";
    /**
     * Property names are built from the metric name, giving "datacat.query.exception.type" and
     * "datacat.query.exception.message".
     */
    public static final String QUERY_EXCEPTION_TYPE_PROPERTY_NAME = QUERY_EXCEPTION_METRIC_NAME + ".type";
    public static final String QUERY_EXCEPTION_MESSAGE_PROPERTY_NAME = QUERY_EXCEPTION_METRIC_NAME + ".message";

    @Override
    public void accept(DataFetcherExceptionHandlerParameters handlerParameters) {
        // The default handling runs first, so it has already happened even if recording metrics
        // below throws.
        super.accept(handlerParameters);

        final Throwable e = handlerParameters.getException();
        if (e != null) {
            final DataFetchingEnvironment environment = handlerParameters.getDataFetchingEnvironment();
            if (environment != null && environment.getContext() != null) {
                final QueryServiceGraphQLContext context = environment.getContext();
                final MetricsContext metricsContext = context.getMetricsContext();
                if (metricsContext != null) {
                    metricsContext.meter(QUERY_EXCEPTION_METRIC_NAME, 1L);
                    metricsContext.addProperty(QUERY_EXCEPTION_TYPE_PROPERTY_NAME, e.getClass().getName());
                    // getMessage can be null, and it is passed on as is.
                    metricsContext.addProperty(QUERY_EXCEPTION_MESSAGE_PROPERTY_NAME, e.getMessage());
                }
            }
        }
    }

}
