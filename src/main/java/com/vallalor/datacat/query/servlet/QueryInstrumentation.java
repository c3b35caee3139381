/*
 * Records per-request GraphQL metrics. When execution begins, it tags the request's MetricsContext
 * with the operation name and user details, or meters an unauthenticated call, and starts a timer
 * named after the operation. The returned context does its work when execution completes: it
 * samples the number of nodes retrieved, ends the timer and closes the MetricsContext.
 */
package com.vallalor.datacat.query.servlet;

import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.domain.content.v1.UserOuterClass;

import graphql.ExecutionResult;
import graphql.execution.instrumentation.InstrumentationContext;
import graphql.execution.instrumentation.SimpleInstrumentation;
import graphql.execution.instrumentation.parameters.InstrumentationExecutionParameters;

import java.util.concurrent.CompletableFuture;

public class QueryInstrumentation extends SimpleInstrumentation
{

    @Override
    public InstrumentationContext<ExecutionResult> beginExecution(InstrumentationExecutionParameters parameters)
    {
        QueryServiceGraphQLContext context = parameters.getContext();
        MetricsContext metricsContext = context.getMetricsContext();

        String operationName = parameters.getOperation();
        if (operationName == null)
        {
            // All unnamed operations share this name, so their timer is execute.UNNAMED.
            operationName = "UNNAMED";
        }

        metricsContext.addProperty("operationName", operationName);

        UserOuterClass.User authenticatedUser = context.getAuthenticatedUser();
        if (authenticatedUser != null)
        {
            metricsContext.addProperty("user.siteUri", authenticatedUser.getSiteUri());
            metricsContext.addProperty("user.luid", authenticatedUser.getLuid());
        }
        else
        {
            // A missing user is metered as a count instead of being tagged, so unauthenticated
            // calls can be totalled.
            metricsContext.meter("user.unauthenticated", 1L);
        }

        ISimpleMetricTimer timer = metricsContext.createAndStartMetricTimer("execute." + operationName);

        return new InstrumentationContext<ExecutionResult>()
        {
            @Override
            public void onDispatched(final CompletableFuture<ExecutionResult> result)
            {
            }

            @Override
            public void onCompleted(final ExecutionResult result, final Throwable t)
            {
                // Runs whether execution succeeded or failed with t, so the timer is ended and the
                // context closed in both cases. The node count comes from this request's
                // QueryLimits.
                metricsContext.sample("result.nodeCount", context.getQueryLimits().getNodesRetrieved());
                timer.end();
                metricsContext.close();
            }
        };
    }
}
