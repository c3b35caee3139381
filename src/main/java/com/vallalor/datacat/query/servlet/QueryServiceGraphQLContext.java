package com.vallalor.datacat.query.servlet;

import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.cms.metrics.util.NoOpMetricsContext;
import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.metadata.backfill.BackfillMetadata;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.query.error.BackfillInProgressGraphQLError;
import com.vallalor.datacat.query.error.InheritanceIncompleteGraphQLError;
import com.vallalor.datacat.query.error.LinkedResultIncompleteGraphQLError;
import com.vallalor.datacat.query.error.RestrictPermissionsGraphQLError;
import com.vallalor.datacat.query.graphql.QueryLimits;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.microservices.common.v1.Actor;

import graphql.GraphQLError;
import graphql.execution.ExecutionContext;
import graphql.servlet.GraphQLContext;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.websocket.server.HandshakeRequest;

import lombok.Getter;

/**
 * Per-request GraphQL context. Each of the backfill, inheritance and linked-result errors is added
 * at most once per context, and restrict-permission errors at most once per message.
 */
public class QueryServiceGraphQLContext extends GraphQLContext
{
    @Getter
    private final Actor actor;
    @Getter
    private final QueryLimits queryLimits;
    @Getter
    private final AuthorizedUser authorizedUser;
    @Getter
    private final MetricsContext metricsContext;
    private final ScopeHelper scopeHelper;
    /**
     * Atomic because data fetchers may report errors concurrently from the parallel executor.
     */
    private final AtomicBoolean isBackfillErrorAdded = new AtomicBoolean(false);
    private final AtomicBoolean isInheritanceIncompleteErrorAdded = new AtomicBoolean(false);
    private final AtomicBoolean isLinkedResultIncompleteErrorAdded = new AtomicBoolean(false);

    private final ThreadPoolExecutor threadPoolExecutor;
    private final ForkJoinPool forkJoinPool;

    public QueryServiceGraphQLContext(HttpServletRequest httpRequest,
            HandshakeRequest webSocketRequest,
            Subject subject,
            AuthorizedUser authorizedUser,
            Actor actor,
            QueryLimits queryLimits,
            ScopeHelper scopeHelper,
            MetricsContext metricsContext,
            ThreadPoolExecutor threadPoolExecutor,
            ForkJoinPool forkJoinPool)
    {
        super(httpRequest, webSocketRequest, subject);
        this.actor = actor;
        this.queryLimits = queryLimits;
        this.scopeHelper = scopeHelper;

        this.authorizedUser = authorizedUser;

        // A null metrics context becomes a no-op one, so getMetricsContext never returns null.
        this.metricsContext = metricsContext != null ? metricsContext : NoOpMetricsContext.create();

        // Holders for parallel execution.
        // ThreadPoolExecutor: only used for parallel calls when its queue is empty.
        this.threadPoolExecutor = threadPoolExecutor;
        // ForkJoinPool: used whenever it is set.
        this.forkJoinPool = forkJoinPool;
    }

    public String getScope()
    {
        // With no authorized user, null is passed, and ScopeHelper decides the scope for that
        // case.
        UserOuterClass.User user = authorizedUser != null ? authorizedUser.getUser() : null;
        return scopeHelper.getScopeFromAuthenticatedUser(user);
    }

    public UserOuterClass.User getAuthenticatedUser()
    {
        // Null when no authorized user was given, as for websocket and no-argument builds.
        return authorizedUser == null ? null : authorizedUser.getUser();
    }

    public void addBackfillError(final ExecutionContext executionContext, final BackfillMetadata backfillMetadata)
    {
        // Only the first caller adds the error, even across threads. BackfillMetadata from later
        // calls is dropped.
        if (isBackfillErrorAdded.compareAndSet(false, true))
        {
            executionContext.addError(new BackfillInProgressGraphQLError(backfillMetadata));
        }
    }

    public void addInheritanceIncompleteError(final ExecutionContext executionContext)
    {
        if (isInheritanceIncompleteErrorAdded.compareAndSet(false, true))
        {
            executionContext.addError(new InheritanceIncompleteGraphQLError());
        }
    }

    public void addLinkedResultIncompleteError(final ExecutionContext executionContext)
    {
        if (isLinkedResultIncompleteErrorAdded.compareAndSet(false, true))
        {
            executionContext.addError(new LinkedResultIncompleteGraphQLError());
        }
    }

    /**
     * Returns the executor that data fetchers can use to process lower level requests in parallel.
     *
     * @return {@link #forkJoinPool} if it's set.
     * @return {@link #threadPoolExecutor} if it's set and its queue is empty.
     * @return null if none of the above assumptions are true. The caller should have a fall back strategy.
     **/
    public Executor getParallelExecutor()
    {
        // Warning: if both forkJoin and threadPool are declared, only forkJoinPool will be used.
        if (forkJoinPool != null)
        {
            return forkJoinPool;
        }
        else if (threadPoolExecutor != null && threadPoolExecutor.getQueue().size() < 1)
        {
            return threadPoolExecutor;
        }
        // only allow parallel requests if we are running with multiple threads and the threadpool queue is empty.
        return null;
    }

    /**
     * Add RestrictPermissionsError into execution context unless an error with the same message is already there
     *
     * @param executionContext {@link ExecutionContext}
     * @param type The type that had an error
     * @param field The field that had and error
     * @param permissionMode {@link PermissionMode}
     */
    public synchronized void addRestrictPermissionsGraphQLError(final ExecutionContext executionContext, final String type, final String field, final PermissionMode permissionMode)
    {
        GraphQLError newError = new RestrictPermissionsGraphQLError(type, field, permissionMode);
        boolean alreadyHasError = executionContext.getErrors()
                .stream()
                .filter(e -> e instanceof RestrictPermissionsGraphQLError)
                .filter(e -> e.getMessage().equals(newError.getMessage()))
                .count() > 0;

        if (!alreadyHasError)
        {
            executionContext.addError(newError);
        }
    }
}
