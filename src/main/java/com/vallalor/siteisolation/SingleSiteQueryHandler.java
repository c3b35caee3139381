/*
 * Runs a caller's work with the thread and database set to one site, identified by a numeric ID, a
 * LUID or both, then puts back the site state the thread had before. Every public overload funnels
 * into makeSingleSiteQueryLogic(ISiteContext, Supplier). Runnables become suppliers that return
 * null, and checked-exception variants carry the exception through an AtomicReference. The core
 * method snapshots the prior state in a SiteIsolationStateRecorder and may fill in a missing
 * identifier through an ISiteIdConverter. It then leaves any cross-site mode and, only if the
 * database is not already in the wanted state, flushes and sets the SiteContextProvider
 * thread-local and the database state. The finally block reverses these steps using the snapshot.
 */
package com.vallalor.siteisolation;

import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Segment;
import com.newrelic.api.agent.Trace;
import com.vallalor.featureflag.IFeatureFlagService;

import java.lang.invoke.MethodHandles;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SingleSiteQueryHandler implements ISingleSiteQueryHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    private final IFeatureFlagService m_featureFlagService;
    private final SiteIsolationCore m_siteIsolationCore;
    private final SiteContextProviderRegistryService m_siteContextProviderRegistryService;
    /**
     * Stays empty unless the optional setter injects a converter. While it is empty, contexts are
     * used exactly as given.
     */
    private Optional<ISiteIdConverter> m_siteIdConverter = Optional.empty();

    @Autowired
    public SingleSiteQueryHandler(IFeatureFlagService featureFlagService, SiteIsolationCore siteIsolationCore, SiteContextProviderRegistryService siteContextProviderRegistryService) {
        m_featureFlagService = featureFlagService;
        m_siteIsolationCore = siteIsolationCore;
        m_siteContextProviderRegistryService = siteContextProviderRegistryService;
    }

    /**
     * With required = false the bean starts even when no ISiteIdConverter exists. A null argument
     * leaves the Optional empty.
     */
    @Autowired(required = false)
    public void setSiteIdConverter(@Nullable ISiteIdConverter siteIdConverter) {
        m_siteIdConverter = Optional.ofNullable(siteIdConverter);
        logSiteIdConverter();
    }

    @Override
    public void makeSingleSiteQuery(String siteLuid, Runnable runnable) {
        makeSingleSiteQueryLogic(siteLuid, () -> {
            runnable.run();
            return null;
        });
    }

    @Override
    public void makeSingleSiteQuery(int siteId, Runnable runnable) {
        makeSingleSiteQueryLogic(siteId, () -> {
            runnable.run();
            return null;
        });
    }

    /**
     * The throwing runnable is wrapped as a Callable that returns null, so it shares the
     * exception-carrying path with the Callable overloads.
     */
    public void makeSingleSiteQueryThrowsException(String siteLuid, IThrowingRunnable runnable) throws Exception {
        makeSingleSiteQueryThrowsExceptionLogic(new SiteContext(siteLuid), () -> {
            runnable.run();
            return null;
        });
    }

    public void makeSingleSiteQueryThrowsException(int siteId, IThrowingRunnable runnable) throws Exception {
        makeSingleSiteQueryThrowsExceptionLogic(new SiteContext(siteId), () -> {
            runnable.run();
            return null;
        });
    }

    @Override
    public <T> T makeSingleSiteQuery(String siteLuid, Supplier<T> supplier) {
        return makeSingleSiteQueryLogic(siteLuid, supplier);
    }

    @Override
    public <T> T makeSingleSiteQuery(int siteId, Supplier<T> supplier) {
        return makeSingleSiteQueryLogic(siteId, supplier);
    }

    @Override
    public <T> T makeSingleSiteQuery(int siteId, String siteLuid, Supplier<T> supplier) {
        return makeSingleSiteQueryLogic(new SiteContext(siteId, siteLuid), supplier);
    }

    @Override
    public void makeSingleSiteQuery(int siteId, String siteLuid, Runnable runnable) {
        makeSingleSiteQueryLogic(new SiteContext(siteId, siteLuid), () -> {
            runnable.run();
            return null;
        });
    }

    @Override
    public <T> T makeSingleSiteQueryThrowsException(String siteLuid, Callable<T> callable) throws Exception {
        return makeSingleSiteQueryThrowsExceptionLogic(new SiteContext(siteLuid), callable);
    }

    @Override
    public <T> T makeSingleSiteQueryThrowsException(int siteId, Callable<T> callable) throws Exception {
        return makeSingleSiteQueryThrowsExceptionLogic(new SiteContext(siteId), callable);
    }

    /**
     * siteId is boxed here, so it may be null and leave the LUID as the only identifier.
     */
    @Override
    public <T> T makeSingleSiteQueryThrowsException(Integer siteId, String siteLuid, Callable<T> callable) throws Exception {
        return makeSingleSiteQueryThrowsExceptionLogic(new SiteContext(siteId, siteLuid), callable);
    }

    /**
     * The callable's exception is stored rather than thrown inside the Supplier. It is rethrown
     * only after the finally block of makeSingleSiteQueryLogic has restored the earlier state.
     */
    private <T> T makeSingleSiteQueryThrowsExceptionLogic(ISiteContext siteContext, Callable<T> callable) throws Exception {
        AtomicReference<Exception> savedException = new AtomicReference<>(null);
        T retVal = makeSingleSiteQueryLogic(siteContext, () -> {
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

    private <T> T makeSingleSiteQueryLogic(String siteLuid, Supplier<T> supplier) {
        return makeSingleSiteQueryLogic(new SiteContext(siteLuid), supplier);
    }

    private <T> T makeSingleSiteQueryLogic(int siteId, Supplier<T> supplier) {
        return makeSingleSiteQueryLogic(new SiteContext(siteId), supplier);
    }

    @Trace
    private <T> T makeSingleSiteQueryLogic(ISiteContext siteContext, Supplier<T> supplier) {
        // Rejects a context in which neither identifier counts as present, before any segment or
        // state change.
        if (!siteContext.isSiteIdPresent() && !siteContext.isSiteLuidPresent()) {
            throw new IllegalArgumentException("Neither Site ID not Site LUID is set. Site ID must be non-0 positive integer and Site LUID must be non-null/non-empty string.");
        }

        final Segment singleSiteSegment = NewRelic.getAgent().getTransaction().startSegment("singlesite");

        log();
        // Must be created before any state change so it captures the caller's prior contexts. Both
        // the setup steps and the finally block compare against this snapshot.
        SiteIsolationStateRecorder recordedOldState = new SiteIsolationStateRecorder(m_siteContextProviderRegistryService);

        // Reassigned so that every later step, including the comparisons in finally, uses the
        // completed identifiers.
        siteContext = getSiteContextAfterPopulatingMissingIdentifiers(siteContext);

        boolean success = false;

        try {
            // The order matters: flush while the old state still holds, drop cross-site mode, then
            // install the single-site context in the thread-local and the database.
            flushHibernateCacheIfNecessary(recordedOldState, siteContext);
            resetCrossSiteStateIfNecessary(recordedOldState);
            setSingleSiteContextInDBIfNecessary(recordedOldState, siteContext);

            T r = supplier.get();
            success = true;

            return r;
        } finally {
            // Only a successful supplier gets a closing flush; after a failure the flush is
            // skipped.
            if (success) {
                m_siteIsolationCore.flushHibernateCache();
            }

            // Puts back the caller's own single-site context when it differs from the one used
            // here.
            setRecordedSingleSiteContextIfPresent(recordedOldState, siteContext);

            // Reinstates cross-site mode if the thread was cross-site on entry, undoing
            // resetCrossSiteStateIfNecessary.
            if (recordedOldState.isCrossSite()) {
                SiteIsolationThreadLocal.setContext(new CrossSiteContext(true));
            }
            // The database is re-synced whenever it was changed, whether or not the call
            // succeeded, so it matches the restored thread-locals.
            if (!recordedOldState.isDatabaseInDesiredSingleSiteContextState(siteContext)) {
                // The database is re-synced whenever setSingleSiteContextInDBIfNecessary changed
                // it, so it matches the restored thread-locals.
                m_siteIsolationCore.setCurrentSiteIsolationStateInDatabase();
            }

            singleSiteSegment.end();
        }
    }

    private void setSingleSiteContextInDBIfNecessary(SiteIsolationStateRecorder recordedOldState, ISiteContext siteContext) {
        if (!recordedOldState.isDatabaseInDesiredSingleSiteContextState(siteContext)) {
            // The context is installed before the database call, which takes no site argument.
            SiteContextProvider.setContext(getSiteContextAfterPopulatingMissingIdentifiers(siteContext));
            m_siteIsolationCore.setCurrentSiteIsolationStateInDatabase();
        }
    }

    private void setRecordedSingleSiteContextIfPresent(SiteIsolationStateRecorder stateRecorder, ISiteContext newSiteContext) {
        // Does nothing when the recorded context equals the new one. Otherwise it clears the
        // thread-local and restores the recorded context, or leaves it unset if none was recorded.
        if (!stateRecorder.isRecordedSingleSiteContextSameAsNewContext(newSiteContext)) {
            SiteContextProvider.unset();
            stateRecorder.getRecordedSiteContext().ifPresent(SiteContextProvider::setContext);
        }
    }

    /**
     * A thread that was cross-site is taken out of that mode so the single-site context applies
     * for the duration of the query.
     */
    private void resetCrossSiteStateIfNecessary(SiteIsolationStateRecorder stateRecorder) {
        if (stateRecorder.isCrossSite()) {
            SiteIsolationThreadLocal.unset();
        }
    }

    private void flushHibernateCacheIfNecessary(SiteIsolationStateRecorder stateRecorder, ISiteContext newContext) {
        if (!stateRecorder.isDatabaseInDesiredSingleSiteContextState(newContext)) {
            m_siteIsolationCore.flushHibernateCache();
        }
    }

    @Trace
    ISiteContext getSiteContextAfterPopulatingMissingIdentifiers(ISiteContext siteContext) {
        if (!m_siteIdConverter.isPresent()) {
            return siteContext;
        }

        if (!siteContext.isSiteLuidPresent() && SiteIsolationFeatureFlagChecker.isPopulateSiteLuidEnabled(m_featureFlagService)) {
            String siteLuid = m_siteIdConverter.get().convertSiteIdToSiteLuid(siteContext.getSiteId().orElseThrow(() -> new IllegalArgumentException("Invalid Site ID"))).orElse(null);

            return new SiteContext(siteContext.getSiteId().get(), siteLuid);
        }
        else if (!siteContext.isSiteIdPresent() && SiteIsolationFeatureFlagChecker.isPopulateSiteIdEnabled(m_featureFlagService)) {
            Integer siteId = m_siteIdConverter.get().convertSiteLuidToSiteId(siteContext.getSiteLuid().orElseThrow(() -> new IllegalArgumentException("Invalid Site LUID"))).orElse(null);

            return new SiteContext(siteId, siteContext.getSiteLuid().get());
        }

        return siteContext;
    }

    /**
     * Builds the trace message only when trace logging is on, because walking the stack is costly.
     */
    private static void log() {
        if (!LOGGER.isTraceEnabled()) {
            return;
        }

        StackTraceElement caller = null;

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // The first frame that is neither getStackTrace nor a method of this class is taken as the
        // external caller, which is shown in the log line.
        for (StackTraceElement e : elements) {
            if (!e.getMethodName().equals("getStackTrace") &&
                    !e.getClassName().equals(MethodHandles.lookup().lookupClass().getName())) {
                caller = e;
                break;
            }
        }

        // The assert only takes effect when assertions are enabled; otherwise a null caller would
        // fail on the next line.
        assert caller != null;
        LOGGER.trace("Making single-site query from {}::{} at {}.", caller.getClassName(), caller.getMethodName(), caller.getLineNumber());
    }

    private void logSiteIdConverter() {
        if (LOGGER.isTraceEnabled()) {
            if (m_siteIdConverter.isPresent()) {
                // Calls getName on the injected converter to show which implementation was wired
                // in.
                LOGGER.trace("Site ID Converter found: " + m_siteIdConverter.get().getName());
            } else {
                LOGGER.trace("No Site ID converter found. Only LUIDs supported in this mode");
            }
        }
    }
}
