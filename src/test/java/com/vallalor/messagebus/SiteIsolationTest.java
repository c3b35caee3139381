package com.vallalor.messagebus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.siteisolation.ISiteContextProviderService;
import com.vallalor.siteisolation.SiteContextDecorator;
import com.vallalor.siteisolation.SiteIsolationConstants;
import com.vallalor.siteisolation.SiteIsolationThreadLocal;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.MutablePropertySources;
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
    @Autowired
    private ISiteContextProviderService m_siteContexts;
    @Autowired
    private SiteContextDecorator m_decorator;
    @Autowired
    private DataSource m_dataSource;
    @Autowired
    private PlatformTransactionManager m_transactionManager;
    @Autowired
    private ConfigurableEnvironment m_environment;

    @Test
    void singleSiteQueryRunsInItsSiteAndNestsInsideCrossSiteWork() {
        assertEquals(SITE_LUID, m_singleSite.makeSingleSiteQuery(SITE_LUID, () -> m_siteContexts.getCurrentSiteLuid().get()));
        assertEquals(Optional.of(3), m_singleSite.makeSingleSiteQuery(3, () -> m_siteContexts.getCurrentSiteId()));
        assertEquals(Optional.empty(), m_siteContexts.getCurrentSiteLuid());

        m_crossSite.makeCrossSiteQuery("reindex all sites", () -> {
            assertTrue(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
            m_singleSite.makeSingleSiteQuery(SITE_LUID, () -> {
                assertFalse(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
                assertEquals(Optional.of(SITE_LUID), m_siteContexts.getCurrentSiteLuid());
            });
            assertTrue(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
            return null;
        });
        assertFalse(SiteIsolationThreadLocal.getContext().isCurrentThreadCrossSite());
    }

    @Test
    void queriesWithoutSiteOrReasonAreRefusedAndFailuresRestoreTheContext() {
        assertThrows(IllegalArgumentException.class, () -> m_singleSite.makeSingleSiteQuery("", () -> 1));
        assertThrows(IllegalArgumentException.class, () -> m_singleSite.makeSingleSiteQuery(0, () -> 1));
        assertThrows(IllegalArgumentException.class, () -> m_crossSite.makeCrossSiteQuery(" ", () -> 1));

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
        JdbcTemplate jdbc = new JdbcTemplate(m_dataSource);
        for (String role : new String[] {"single_site_role", "cross_site_role"}) {
            jdbc.execute("DO $$ BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '" + role + "') THEN CREATE ROLE "
                    + role + "; END IF; END $$");
        }
        MutablePropertySources settings = m_environment.getPropertySources();
        settings.addFirst(new MapPropertySource("isolation", Map.of("features.PostgresSiteRequestIsolation", "true")));
        try {
            new TransactionTemplate(m_transactionManager).executeWithoutResult(status -> {
                assertEquals(List.of("single_site_role", "3", SITE_LUID), m_singleSite.makeSingleSiteQuery(3, SITE_LUID,
                        () -> jdbc.queryForObject("SELECT current_user, current_setting('" + SiteIsolationConstants.SITE_ID_VAR
                                + "'), current_setting('" + SiteIsolationConstants.SITE_LUID_VAR + "')", (row, i) -> List.of(row.getString(1), row.getString(2), row.getString(3)))));
                assertEquals("cross_site_role", m_crossSite.makeCrossSiteQuery("audit all sites",
                        () -> jdbc.queryForObject("SELECT current_user", String.class)));
            });
        } finally {
            settings.remove("isolation");
        }
    }

    @Test
    void decoratedTaskRunsInTheSiteOfTheThreadThatMadeIt() throws Exception {
        AtomicReference<Runnable> task = new AtomicReference<>();
        AtomicReference<Optional<String>> siteOfTask = new AtomicReference<>();
        m_singleSite.makeSingleSiteQuery(SITE_LUID,
                () -> task.set(m_decorator.apply(() -> siteOfTask.set(m_siteContexts.getCurrentSiteLuid()))));
        CompletableFuture.runAsync(task.get()).get();
        assertEquals(Optional.of(SITE_LUID), siteOfTask.get());
    }
}
