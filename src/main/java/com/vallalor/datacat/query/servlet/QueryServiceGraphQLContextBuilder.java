/*
 * Builds a QueryServiceGraphQLContext for each GraphQL request. The parallel executor is chosen
 * once, at construction, and shared by every context. For HTTP requests, it takes the actor and
 * authenticated user from request attributes, authorizes the user through PermissionsService, and
 * tags a fresh MetricsContext with transport details. WebSocket handshakes and bare builds get a
 * context with no user or actor. Every context receives new query limits from the factory.
 */
package com.vallalor.datacat.query.servlet;

import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.executors.MonitoredExecutors;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.auth.PermissionsService;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.commons.utils.MetricsContextInitializer;
import com.vallalor.datacat.query.graphql.QueryLimitsFactory;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.microservices.common.v1.Actor;

import graphql.servlet.GraphQLContext;
import graphql.servlet.GraphQLContextBuilder;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;

import javax.servlet.http.HttpServletRequest;
import javax.websocket.server.HandshakeRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class QueryServiceGraphQLContextBuilder implements GraphQLContextBuilder
{
    /**
     * Base name given to the monitored executor for ThreadPoolExecutor threads; the ForkJoinPool
     * path does not use it.
     */
    private static final String PARALLEL_QUERY_THREAD_BASE_NAME = "datacat-query-parallel-executor";
    private final QueryLimitsFactory queryLimitsFactory;

    private final ScopeHelper scopeHelper;
    private final PermissionsService permissionsService;
    private final IMetricEmitter metricEmitter;

    private final ThreadPoolExecutor threadPoolExecutor;
    private final ForkJoinPool forkJoinPool;

    /**
     * The same isSecure value is recorded under this key and under isHttps.
     */
    private static final String QUERY_CALLER_PRESUMED_INTERNAL = "queryCaller.presumedInternalService";
    private static final String IS_HTTPS_TRANSPORT = "isHttps";
    private static final String HTTPS_CLIENT_ID_HEADER_KEY = "client-id";

    @Autowired
    public QueryServiceGraphQLContextBuilder(QueryLimitsFactory queryLimitsFactory,
                                             ScopeHelper scopeHelper,
                                             PermissionsService permissionService,
                                             @Qualifier("query") IMetricEmitter metricEmitter,
                                             @Value("${metadata.query.parallel.threadCount}") int parallelThreadCount,
                                             @Value("${metadata.query.parallel.executor}") String executorType,
                                             @Qualifier("query") MonitoredExecutors monitoredExecutors)
    {
        this.queryLimitsFactory = queryLimitsFactory;
        this.scopeHelper = scopeHelper;
        this.permissionsService = permissionService;
        this.metricEmitter = metricEmitter;

        // configure parallel executor if needed.
        // do not configure if there are no threads
        // configured
        if (parallelThreadCount > 0)
        {
            // Matching ignores case, and any other executorType, including a misspelling, falls
            // through to the thread pool. At most one of the two executors is non-null. For
            // example, threadCount 4 with forkjoinpool gives a ForkJoinPool of parallelism 4 and
            // no thread pool.
            if (executorType.equalsIgnoreCase("ForkJoinPool"))
            {
                this.forkJoinPool = new ForkJoinPool(parallelThreadCount);
                this.threadPoolExecutor = null;
            }
            else
            {
                this.forkJoinPool = null;
                // Sized to parallelThreadCount. The context hands it out for parallel work only
                // while its queue is empty.
                this.threadPoolExecutor = monitoredExecutors.newThreadPoolExecutor(PARALLEL_QUERY_THREAD_BASE_NAME, parallelThreadCount, null);
            }
        }
        else
        {
            // A count of zero or below disables parallel execution, so every context's
            // getParallelExecutor returns null.
            this.forkJoinPool = null;
            this.threadPoolExecutor = null;
        }
    }

    @Override
    public GraphQLContext build(HttpServletRequest httpServletRequest)
    {
        // getAttribute returns null for an absent attribute, and the casts fail if an attribute
        // holds another type. A null user skips authorization, leaving authorizedUser null.
        Actor actor = (Actor) httpServletRequest.getAttribute("actor");
        AuthorizedUser authorizedUser = null;
        UserOuterClass.User authenticatedUser = (UserOuterClass.User) httpServletRequest.getAttribute("authenticatedUser");

        if (authenticatedUser != null)
        {
            // Authorization happens once per request here, so all work on this request sees the
            // same AuthorizedUser through the context.
            authorizedUser = permissionsService.authorizeUser(authenticatedUser);
        }

        MetricsContext metricsContext = createMetricsContext();
        metricsContext = addPropertiesFromRequest(metricsContext, httpServletRequest);

        return new QueryServiceGraphQLContext(httpServletRequest, null, null, authorizedUser, actor, queryLimitsFactory.newLimits(), scopeHelper, metricsContext, threadPoolExecutor, forkJoinPool);
    }

    @Override
    public GraphQLContext build(HandshakeRequest handshakeRequest)
    {
        // WebSocket contexts carry no actor, user, subject or transport properties; their
        // MetricsContext is left untagged.
        return new QueryServiceGraphQLContext(null, handshakeRequest, null, null, null, queryLimitsFactory.newLimits(), scopeHelper, createMetricsContext(), threadPoolExecutor, forkJoinPool);
    }

    @Override
    public GraphQLContext build()
    {
        return new QueryServiceGraphQLContext(null, null, null, null, null, queryLimitsFactory.newLimits(), scopeHelper, createMetricsContext(), threadPoolExecutor, forkJoinPool);
    }

    /**
     * Each call returns a new MetricsContext, which QueryInstrumentation closes when the execution
     * using it completes.
     */
    private MetricsContext createMetricsContext()
    {
        // Initialize context here so that we can add additional properties before passing it along
        return MetricsContextInitializer.createMetricsContext("GraphQL.query", "", metricEmitter, true);
    }

    private MetricsContext addPropertiesFromRequest(final MetricsContext metricsContext,
                                                    final HttpServletRequest httpServletRequest)
    {
        // The null check means a missing request counts as not secure instead of throwing.
        boolean isSecure = httpServletRequest != null && httpServletRequest.isSecure();
        metricsContext.addProperty(QUERY_CALLER_PRESUMED_INTERNAL, isSecure);
        metricsContext.addProperty(IS_HTTPS_TRANSPORT, isSecure);

        if (isSecure)
        {
            // Only secure requests get a client-id property, and a secure request without the
            // header is recorded as UNKNOWN.
            String clientId = httpServletRequest.getHeader(HTTPS_CLIENT_ID_HEADER_KEY);
            if (clientId == null)
            {
                metricsContext.addProperty(HTTPS_CLIENT_ID_HEADER_KEY, "UNKNOWN");
            }
            else
            {
                metricsContext.addProperty(HTTPS_CLIENT_ID_HEADER_KEY, clientId);
            }
        }
        return metricsContext;
    }
}
