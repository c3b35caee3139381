/*
 * Extends the JPA transaction manager so that, when the site isolation core was injected and the
 * main flag is on but the aspect flag is off, each newly begun transaction gets the thread's
 * current site isolation state written to the database as its synchronization is prepared. A
 * synchronization registered at that point clears the core's thread-local record once the
 * transaction completes, so the next transaction on the thread starts with no recorded state.
 */
package com.vallalor.siteisolation;

import com.vallalor.featureflag.IFeatureFlagService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.DefaultTransactionStatus;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class SiteIsolatedJpaTransactionManager extends JpaTransactionManager {

    @Autowired(required = false)
    private SiteIsolationCore m_siteIsolationCore;

    @Autowired(required = false)
    private IFeatureFlagService m_featureFlagService;

    private boolean isSettingContextInTransactionManagerEnabled() {
        return m_siteIsolationCore != null && SiteIsolationFeatureFlagChecker.isTransactionManagerEnabled(m_featureFlagService);
    }

    @Override
    protected void prepareSynchronization(DefaultTransactionStatus status, TransactionDefinition definition) {
        // Runs first because it initializes synchronization for the new transaction, and
        // registering a synchronization before that would fail.
        super.prepareSynchronization(status, definition);
        if (!isSettingContextInTransactionManagerEnabled()) {
            return;
        }
        // Only a transaction begun here applies the state, not one joining an outer transaction,
        // so participating calls don't reissue the queries.
        if (status.isNewTransaction()) {
            m_siteIsolationCore.setCurrentSiteIsolationStateInDatabase();
            TransactionSynchronizationManager.registerSynchronization(new SiteIsolationTransactionSynchronization());
        }
    }

    private class SiteIsolationTransactionSynchronization implements TransactionSynchronization {
        @Override
        public void afterCompletion(int status) {
            // Runs whether the transaction committed or rolled back; the status is not consulted.
            m_siteIsolationCore.resetThreadLocalState();
        }
    }
}
