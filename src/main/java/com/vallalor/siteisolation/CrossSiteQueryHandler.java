/*
 * Runs a caller's query with the current thread switched into cross-site mode, then clears that
 * mode again. makeCrossSiteQueryLogic first checks SiteIsolationThreadLocal. If the thread is not
 * yet cross-site, it flushes the Hibernate cache, installs a cross-site context, pushes that state
 * to the database through SiteIsolationCore and runs the supplier. Its finally block then clears
 * the thread-local and rewrites the database state. A thread that is already cross-site just runs
 * the supplier with no state change. The checked-exception variant carries the exception out of
 * the Supplier and rethrows it once the state has been undone.
 */
package com.vallalor.siteisolation;

import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Segment;
import com.newrelic.api.agent.Trace;
import com.vallalor.siteisolation.interfaces.ICrossSiteContext;
import com.vallalor.siteisolation.utils.SiteIsolationQueryHandlerUtils;

import java.lang.invoke.MethodHandles;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public final class CrossSiteQueryHandler implements ICrossSiteQueryHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    private static final String QUERY_HANDLER_NAME = "CROSS_SITE_QUERY_HANDLER";
    private static final String QUERY_HANDLER_NAME_RESTORE = "CROSS_SITE_QUERY_HANDLER" + "_RESTORE";

    private SiteIsolationCore m_siteIsolationCore;

    @Autowired
    public CrossSiteQueryHandler(SiteIsolationCore siteIsolationCore) {
        m_siteIsolationCore = siteIsolationCore;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> T makeCrossSiteQuery(String reason, Supplier<T> supplier) {
        return makeCrossSiteQueryLogic(reason, supplier);
    }

    /**
     * A Callable's checked exception cannot pass through a Supplier. The lambda therefore stores
     * it in an AtomicReference, which an effectively final lambda can still write to, and returns
     * null. The exception is rethrown only after makeCrossSiteQueryLogic's finally block has
     * undone the cross-site state.
     */
    public <T> T makeCrossSiteQueryThrowsException(String reason, Callable<T> callable) throws Exception {
        AtomicReference<Exception> savedException = new AtomicReference<>(null);
        T retVal = makeCrossSiteQueryLogic(reason, () -> {
            try {
                return callable.call();
            } catch (Exception e) {
                savedException.set(e);

                return null;
            }
        });

        if (savedException.get() != null) {
            throw savedException.get();
        }

        return retVal;
    }

    @Trace
    private <T> T makeCrossSiteQueryLogic(String reason, Supplier<T> supplier) {
        // A null or blank reason fails here with IllegalArgumentException, before any segment is
        // started or any state is changed.
        Assert.hasText(reason, "makeCrossSiteQuery's \"reason\" argument is not optional.");

        final Segment crossSiteSegment = NewRelic.getAgent().getTransaction().startSegment("crosssite");

        // Only the call that actually switched the thread into cross-site mode may undo it.
        // Without this flag, a nested call inside an outer cross-site query would unset the outer
        // query's context.
        boolean wasPrivilegeEscalatedByThisCall = false;
        boolean isSuccess = false;
        try {
            logQueryDebug(reason);

            ICrossSiteContext sc = SiteIsolationThreadLocal.getContext();
            if (!sc.isCurrentThreadCrossSite()) {
                // Runs before the context switch, while the earlier isolation state is still in
                // force.
                m_siteIsolationCore.flushHibernateCache();

                wasPrivilegeEscalatedByThisCall = true;
                setCrossSiteContext();

                m_siteIsolationCore.setCurrentSiteIsolationStateInDatabase();

                T r = supplier.get();
                isSuccess = true;

                return r;
            }
        } finally {
            if (wasPrivilegeEscalatedByThisCall) {
                SiteIsolationThreadLocal.unset();
                // The database state is rewritten whether or not the supplier succeeded, so it
                // matches the cleared thread-local; the flush happens only after a success.
                if (isSuccess) {
                    m_siteIsolationCore.flushHibernateCache();
                }
                m_siteIsolationCore.setCurrentSiteIsolationStateInDatabase();
            }
            // Reached on every path. In the already-cross-site case the try block falls through,
            // so the segment ends before the trailing supplier call runs and that call is not
            // timed inside it.
            crossSiteSegment.end();
        }

        // Already cross-site; continue query.
        return supplier.get();
    }

    private static void setCrossSiteContext() {
        CrossSiteContext crossSiteContext = new CrossSiteContext(true);
        SiteIsolationThreadLocal.setContext(crossSiteContext);
    }

    private static void logQueryDebug(String reason) {
        // The guard avoids building the log statement when trace logging is off.
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(SiteIsolationQueryHandlerUtils.generateCrossSiteQueryLogStatement(reason));
        }
    }
}
