/*
 * Applies a site isolation state inside the current transaction. It builds the state from the
 * thread's cross-site flag and site context, turns it into SET LOCAL ROLE, SET LOCAL and RESET
 * statements, and runs them as one JDBC batch on the entity manager's connection. A static
 * thread-local records the state last applied on each thread, so withSiteIsolationParam can skip a
 * repeat and restore the previous state after a nested call. Every database change is gated on the
 * main flag and an active transaction, and the record is cleared by resetThreadLocalState, which
 * the transaction manager calls when a transaction ends.
 */
package com.vallalor.siteisolation;

import com.google.common.annotations.VisibleForTesting;
import com.newrelic.api.agent.Trace;
import com.vallalor.featureflag.IFeatureFlagService;

import java.lang.invoke.MethodHandles;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Component
public class SiteIsolationCore {
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    @PersistenceContext
    private EntityManager m_entityManager;
    private final SiteContextProviderRegistryService m_siteContextProviderRegistryService;
    private final IFeatureFlagService m_featureFlagService;
    /**
     * Static, so all instances on a thread share one slot; null means no state has been applied on
     * this thread since the last reset.
     */
    private static final ThreadLocal<SiteIsolationState> THREAD_LOCAL_STATE =
            new ThreadLocal<SiteIsolationState>() {
                @Override
                protected SiteIsolationState initialValue() {
                    return null;
                }
            };

    @Autowired
    public SiteIsolationCore(SiteContextProviderRegistryService siteContextProviderRegistryService,
                             IFeatureFlagService featureFlagService) {
        m_siteContextProviderRegistryService = siteContextProviderRegistryService;
        m_featureFlagService = featureFlagService;
    }

    /**
     * Replaces the injected entity manager; later queries and flushes use the one set here.
     */
    public void setEntityManager(EntityManager entityManager) {
        m_entityManager = entityManager;
    }

    public boolean isTransactionActive() {
        return TransactionSynchronizationManager.isActualTransactionActive();
    }

    /**
     * Runs the supplier under the state built from the thread's context and the transaction name,
     * then puts the previous state back. Outside a transaction, or when the thread-local already
     * holds an equal state, the supplier runs with no queries. Restoring a null previous state
     * queues no statements and sets the thread-local back to null.
     */
    public <T> T withSiteIsolationParam(Supplier<T> supplier, Supplier<String> getCallerName) {
        if (!isTransactionActive()) {
            return supplier.get();
        }

        SiteIsolationState newState = getCurrentSiteIsolationState(Optional.ofNullable(TransactionSynchronizationManager.getCurrentTransactionName()));
        if (LOGGER.isTraceEnabled()) {
            if (getCallerName != null) {
                String callerName = getCallerName.get();
                LOGGER.trace("State: {}. Site Isolation check method {}.", newState, callerName);
            }
        }

        SiteIsolationState prevState = THREAD_LOCAL_STATE.get();

        if (prevState != null && prevState.equals(newState)) {
            LOGGER.trace("Previous state same as state to set, skipping.");
            return supplier.get();
        }

        // isComplete separates a normal return from an exception: on success the previous state is
        // reapplied, while on failure the thread-local is cleared so a later call cannot skip its
        // queries by matching a stale record.
        boolean isComplete = false;
        try {
            setSiteIsolationStateInDatabase(newState);
            T supplierResponse = supplier.get();
            isComplete = true;
            return supplierResponse;
        } finally {
            if (isComplete) {
                setSiteIsolationStateInDatabase(prevState);
            } else {
                resetThreadLocalState();
            }
        }
    }

    /**
     * Applies the state of the thread's current context under the transaction name "unknown";
     * timing and a stack trace are logged only when their own flags are on.
     */
    @Trace
    public void setCurrentSiteIsolationStateInDatabase() {
        if (!canAlterDatabaseState()) {
            return;
        }

        long startTime = 0;
        if (SiteIsolationFeatureFlagChecker.isLoggingPRLSExecutionTimesEnabled(m_featureFlagService)) {
            startTime = System.nanoTime();
        }

        if (SiteIsolationFeatureFlagChecker.isPerformanceMonitoringEnabled(m_featureFlagService)) {
            // The exception is never thrown; passed as the last argument, it makes the logger
            // print the caller's stack trace.
            LOGGER.info("Setting Site Isolation State in Database at: ", new RuntimeException());
        }
        SiteIsolationState newState = getCurrentSiteIsolationState(Optional.empty());
        setSiteIsolationStateInDatabase(newState);

        if (SiteIsolationFeatureFlagChecker.isLoggingPRLSExecutionTimesEnabled(m_featureFlagService)) {
            // Nanoseconds to whole milliseconds, truncated: 2,750,000 ns gives 2.
            long duration = (System.nanoTime() - startTime) / 1000000;
            LOGGER.info("Time taken to execute PRLS queries in ms: " + duration);
        }
    }

    /**
     * When state changes are not allowed this returns without touching the thread-local. Otherwise
     * it joins the entity manager to the transaction so the statements run within it, and records
     * newState only after the batch succeeds.
     */
    public void setSiteIsolationStateInDatabase(SiteIsolationState newState) {
        if (!canAlterDatabaseState()) {
            return;
        }

        if (!m_entityManager.isJoinedToTransaction()) {
            m_entityManager.joinTransaction();
        }

        try {
            runSiteIsolationQueries(newState);
            THREAD_LOCAL_STATE.set(newState);
        } catch (Exception e) {
            // A failed batch leaves the database state unknown, so the record is dropped rather
            // than kept stale.
            resetThreadLocalState();
            throw e;
        }
    }

    public void resetThreadLocalState() {
        THREAD_LOCAL_STATE.remove();
    }

    /**
     * Passing false means a cross-site thread records no site context, so its state carries only
     * the cross-site marker; an absent name becomes "unknown".
     */
    public SiteIsolationState getCurrentSiteIsolationState(Optional<String> optionalTransactionName) {
        SiteIsolationStateRecorder recorder = new SiteIsolationStateRecorder(m_siteContextProviderRegistryService, false);
        String transactionName = optionalTransactionName.orElse("unknown");
        return new SiteIsolationState(recorder.getRecordedState(), transactionName);
    }

    /**
     * For a site-scoped state with site ID 7 and no LUID the batch is SET LOCAL ROLE
     * single_site_role, SET LOCAL <SITE_ID_VAR>='7', RESET <SITE_LUID_VAR>. A missing value is
     * reset so that one set earlier in the same transaction does not carry over.
     */
    private void runSiteIsolationQueries(SiteIsolationState stateToSet) {
        List<String> queriesToExecute = new ArrayList<>();
        // Whatever queries were collected are always run.
        try {
            // A null state adds nothing, so the finally below runs an empty batch.
            if (stateToSet == null) { return; }

            // If we're setting the new state as cross-site, don't even query for anything else.
            if (stateToSet.isCrossSite()) {
                queriesToExecute.addAll(getQueriesForSettingRoleInCurrentTransaction(SiteIsolationConstants.SiteRole.CROSS_SITE_ROLE));
            } else {
                queriesToExecute.addAll(getQueriesForSettingRoleInCurrentTransaction(SiteIsolationConstants.SiteRole.SITE_SCOPED_ROLE));
                Optional<Integer> siteId = stateToSet.getSiteId();
                Optional<String> siteLuid = stateToSet.getSiteLuid();

                // map is used only for its side effect of adding the query when the value is
                // present.
                siteId.map(this::getQueryForSettingSiteId)
                      .map(queriesToExecute::add);

                siteLuid.map(this::getQueryForSettingSiteLuid)
                        .map(queriesToExecute::add);

                if (!siteId.isPresent()) {
                    queriesToExecute.add(getQueryForUnsettingContext(SiteIsolationConstants.SITE_ID_VAR));
                }
                if (!siteLuid.isPresent()) {
                    queriesToExecute.add(getQueryForUnsettingContext(SiteIsolationConstants.SITE_LUID_VAR));
                }
            }
        } finally {
            commit(queriesToExecute);
        }
    }

    /**
     * Runs the queries in list order as one batch on the session's JDBC connection; a SQLException
     * is logged and rethrown.
     */
    @VisibleForTesting
    public void commit(List<String> queryList) {
        Session hibernateSession = m_entityManager.unwrap(org.hibernate.Session.class);
        hibernateSession.doWork(connection -> {
            try (Statement s = connection.createStatement()) {
                for (String q : queryList) {
                    s.addBatch(q);
                }
                s.executeBatch();
            } catch (SQLException e) {
                LOGGER.error("An exception occurred while running site isolation queries:", e);
                throw e;
            }
        });
    }

    /**
     * Writes pending entity changes to the database, under the same flag-and-transaction gate as
     * the state queries.
     */
    public void flushHibernateCache() {
        if (!canAlterDatabaseState()) {
            return;
        }
        org.hibernate.Session hibernateSession = m_entityManager.unwrap(org.hibernate.Session.class);
        hibernateSession.flush();
    }

    private String getQueryForUnsettingContext(String variable) {
        return String.format("RESET %s", variable);
    }

    private List<String> getQueriesForSettingRoleInCurrentTransaction(SiteIsolationConstants.SiteRole siteRole) {
        LOGGER.trace("Initiating a role change to: {}", siteRole.getRoleName());
        List<String> queries = new ArrayList<>();
        queries.add(String.format("SET LOCAL ROLE %s", siteRole.getRoleName()));
        return queries;
    }


    private String getQueryForSettingSiteId(int siteId) {
        LOGGER.trace("Setting site ID for current transaction to: {}", siteId);
        return String.format("SET LOCAL %s='%d'", SiteIsolationConstants.SITE_ID_VAR, siteId);
    }

    /**
     * A LUID of a'b is written as SET LOCAL <SITE_LUID_VAR>='a''b'.
     */
    private String getQueryForSettingSiteLuid(String siteLuid) {
        LOGGER.trace("Setting site LUID for current transaction to: {}", siteLuid);
        // Escape single quotes so the value stays inside the SQL string literal.
        return String.format("SET LOCAL %s='%s'", SiteIsolationConstants.SITE_LUID_VAR, siteLuid.replace("'", "''"));
    }

    /**
     * Every database change in this class passes this check: the main flag must be on and an
     * actual transaction must be active.
     */
    private boolean canAlterDatabaseState() {
        return SiteIsolationFeatureFlagChecker.isFeatureFlagEnabled(m_featureFlagService) && isTransactionActive();
    }
}
