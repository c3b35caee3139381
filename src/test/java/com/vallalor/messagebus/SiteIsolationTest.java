/*
 * Checks how the single-site and cross-site query handlers set the current thread's site context
 * while a callback runs, and restore the previous context afterwards, including when the callback
 * throws. Several tests query current_user and session settings inside a Spring transaction to see
 * which database role and site the handlers switched to. One test installs a trigger to capture
 * those values on a real subscribe insert. The last test hands a decorated Runnable to another
 * thread and checks that the site goes with it.
 */
package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.messagebus.service.v2.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v2.ScalingGroup;
import com.vallalor.messagebus.service.v2.SubscribeRequest;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.siteisolation.ISiteContextProviderService;
import com.vallalor.siteisolation.SiteContextDecorator;
import com.vallalor.siteisolation.SiteIsolationConstants;
import com.vallalor.siteisolation.SiteIsolationThreadLocal;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import io.micrometer.core.instrument.Metrics;

import org.junit.jupiter.api.Test;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The site context of the current thread, as the single-site and cross-site query handlers set it
 * and restore it, and as the decorator carries it to another thread.
 */
class SiteIsolationTest extends MessageBusTestSupport {

    @Autowired
    private ISingleSiteQueryHandler m_singleSite;
    @Autowired
    private ICrossSiteQueryHandler m_crossSite;
    /**
     * Reads the site of the current thread; it returns Optional.empty() when no handler has set
     * one.
     */
    @Autowired
    private ISiteContextProviderService m_siteContexts;
    @Autowired
    private SiteContextDecorator m_decorator;
    @Autowired
    private DataSource m_dataSource;
    @Autowired
    private PlatformTransactionManager m_transactionManager;

    @Test
    void singleSiteQueryRunsInItsSiteAndNestsInsideCrossSiteWork() {
        // makeSingleSiteQuery returns whatever its callback returns. The LUID form sets the site
        // LUID and the numeric form sets the site id, here 3.
        assertEquals(SITE_LUID, m_singleSite.makeSingleSiteQuery(SITE_LUID, () -> m_siteContexts.getCurrentSiteLuid().get()));
        assertEquals(Optional.of(3), m_singleSite.makeSingleSiteQuery(3, () -> m_siteContexts.getCurrentSiteId()));
        // Once both calls have returned, the thread carries no site again.
        assertEquals(Optional.empty(), m_siteContexts.getCurrentSiteLuid());

        // Contexts nest. Inside the cross-site call the thread is cross-site; the inner
        // single-site call turns that off and sets SITE_LUID, and returning from it brings the
        // cross-site flag back. The block returns null because this form takes a callback with a
        // result.
        m_crossSite.makeCrossSiteQuery("reindex all sites", () -> {
            assertTrue(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
            m_singleSite.makeSingleSiteQuery(SITE_LUID, () -> {
                assertFalse(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
                assertEquals(Optional.of(SITE_LUID), m_siteContexts.getCurrentSiteLuid());
            });
            assertTrue(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
            return null;
        });
        // After the outer call returns, the cross-site flag is off.
        assertFalse(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
    }

    @Test
    void queriesWithoutSiteOrReasonAreRefusedAndFailuresRestoreTheContext() {
        // An empty LUID, a site id of 0 and a blank reason are each refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> m_singleSite.makeSingleSiteQuery("", () -> 1));
        assertThrows(IllegalArgumentException.class, () -> m_singleSite.makeSingleSiteQuery(0, () -> 1));
        assertThrows(IllegalArgumentException.class, () -> m_crossSite.makeCrossSiteQuery(" ", () -> 1));

        // The ThrowsException variants let a checked exception such as IOException leave with its
        // own type. The two asserts after them show the thread went back to no site and not
        // cross-site despite the failures.
        assertThrows(IOException.class, () -> m_singleSite.makeSingleSiteQueryThrowsException(SITE_LUID, () -> {
            throw new IOException("disk full");
        }));
        assertThrows(IOException.class, () -> m_crossSite.makeCrossSiteQueryThrowsException("cleanup", () -> {
            throw new IOException("disk full");
        }));
        assertEquals(Optional.empty(), m_siteContexts.getCurrentSiteLuid());
        assertFalse(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
    }

    @Test
    void transactionsRunInTheRoleAndSiteOfTheirQueryWhenIsolationIsOn() {
        // The JdbcTemplate uses the same DataSource, and the queries run inside a
        // TransactionTemplate. They therefore see the role and settings the handlers apply within
        // that transaction.
        JdbcTemplate jdbc = new JdbcTemplate(m_dataSource);
        new TransactionTemplate(m_transactionManager).executeWithoutResult(status -> {
            // With site id 3 and SITE_LUID, the query sees the role single_site_role and both
            // session settings. current_setting returns text, which is why the id comes back as
            // "3".
            assertEquals(List.of("single_site_role", "3", SITE_LUID), m_singleSite.makeSingleSiteQuery(3, SITE_LUID,
                    () -> jdbc.queryForObject("SELECT current_user, current_setting('" + SiteIsolationConstants.SITE_ID_VAR
                            + "'), current_setting('" + SiteIsolationConstants.SITE_LUID_VAR + "')", (row, i) -> List.of(row.getString(1), row.getString(2), row.getString(3)))));
            // A cross-site query in the same transaction runs as cross_site_role.
            assertEquals("cross_site_role", m_crossSite.makeCrossSiteQuery("audit all sites",
                    () -> jdbc.queryForObject("SELECT current_user", String.class)));
        });
    }

    @Test
    void aFailedQueryLeavesTheTransactionInTheSiteOfItsCaller() {
        JdbcTemplate jdbc = new JdbcTemplate(m_dataSource);
        // Reads role and site id as one string, for example "single_site_role 3".
        String state = "SELECT current_user || ' ' || current_setting('" + SiteIsolationConstants.SITE_ID_VAR + "')";
        // The outer query puts the transaction in site 3. An inner query for site 4, and later a
        // cross-site query, each throw. After each failure the database role and site id are back
        // to the outer caller's "single_site_role 3".
        new TransactionTemplate(m_transactionManager).executeWithoutResult(status -> m_singleSite.makeSingleSiteQuery(3, SITE_LUID, () -> {
            assertThrows(IllegalStateException.class, () -> m_singleSite.makeSingleSiteQuery(4, "1d0c7e2a-5b3f-4c8e-9a6d-0f2b3c4d5e6f", () -> {
                throw new IllegalStateException("no such subscription");
            }));
            assertEquals("single_site_role 3", jdbc.queryForObject(state, String.class));
            assertThrows(IllegalStateException.class, () -> m_crossSite.makeCrossSiteQuery("audit all sites", () -> {
                throw new IllegalStateException("no such subscription");
            }));
            assertEquals("single_site_role 3", jdbc.queryForObject(state, String.class));
        }));
    }

    /**
     * The service's settings turn isolation on: a subscribe, made by a user of a site, stores its
     * subscription in a transaction that SiteIsolationAspect put in the site's role and LUID (a
     * trigger writes them into the row), and the instrumented store counts the call.
     */
    @Test
    void subscriptionIsStoredInTheRoleAndSiteOfTheCaller() {
        JdbcTemplate jdbc = new JdbcTemplate(m_dataSource);
        // The trigger function overwrites destination_service_name on each new row with
        // current_user and the site LUID setting, joined by a space. Passing true to
        // current_setting makes PostgreSQL return null instead of failing when the setting is
        // absent. CREATE OR REPLACE lets a function left by an earlier run be redefined.
        jdbc.execute("CREATE OR REPLACE FUNCTION messagebus.record_role() RETURNS trigger AS $$ BEGIN "
                + "NEW.destination_service_name := current_user || ' ' || current_setting('tableau.site_luid', true); "
                + "RETURN NEW; END $$ LANGUAGE plpgsql");
        // Because the trigger fires BEFORE INSERT, the overwritten value is the one stored and
        // read back below.
        jdbc.execute("CREATE TRIGGER record_role BEFORE INSERT ON messagebus.subscriptions FOR EACH ROW "
                + "EXECUTE FUNCTION messagebus.record_role()");
        // The counter is read before the call and compared with saved + 1, so saves made earlier
        // in the same JVM do not affect the result.
        double saved = Metrics.counter("dao.messageBusSubscription.saveSubscription.success").count();
        try {
            MessageBusServerGrpc.newBlockingStub(callerChannel(SITE_LUID)).subscribe(SubscribeRequest.newBuilder()
                    .setTopic("metric-permission-events").setGroup(ScalingGroup.newBuilder().setName("metrics-permissions")).build());
            // The stored row shows the subscribe ran as single_site_role with the caller's
            // SITE_LUID.
            assertEquals("single_site_role " + SITE_LUID, jdbc.queryForObject("SELECT destination_service_name FROM "
                    + "messagebus.subscriptions WHERE scaling_group_name = 'metrics-permissions'", String.class));
            assertEquals(saved + 1, Metrics.counter("dao.messageBusSubscription.saveSubscription.success").count());
        } finally {
            // The trigger is dropped in finally, because a plain CREATE TRIGGER would fail on the
            // next run if it remained. Dropping it also stops later inserts from having their
            // destination_service_name overwritten.
            jdbc.execute("DROP TRIGGER record_role ON messagebus.subscriptions");
        }
    }

    @Test
    void decoratedTaskRunsInTheSiteOfTheThreadThatMadeIt() throws Exception {
        // AtomicReference holders let the lambdas hand back the task and the site it saw.
        AtomicReference<Runnable> task = new AtomicReference<>();
        AtomicReference<Optional<String>> siteOfTask = new AtomicReference<>();
        // The decorator is applied while the thread is in SITE_LUID, so the task it returns
        // captures that site.
        m_singleSite.makeSingleSiteQuery(SITE_LUID,
                () -> task.set(m_decorator.apply(() -> siteOfTask.set(m_siteContexts.getCurrentSiteLuid()))));
        // runAsync runs the task on the common ForkJoinPool, outside any handler, and get() waits
        // for it and rethrows any failure. The task still sees SITE_LUID.
        CompletableFuture.runAsync(task.get()).get();
        assertEquals(Optional.of(SITE_LUID), siteOfTask.get());
    }
}
