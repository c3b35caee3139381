/*
 * Runs lists of SQL statements as a single JDBC batch inside the current Spring-managed
 * transaction, through the Hibernate session behind the injected or supplied EntityManager. Both
 * public operations do nothing when no actual transaction is active. runQueries first joins the
 * EntityManager to that transaction so the batch commits or rolls back with the surrounding work,
 * while flushQueryCache writes pending session changes to the database.
 */
package com.vallalor.siteisolation;

import com.newrelic.api.agent.Trace;

import java.lang.invoke.MethodHandles;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Component
public class HibernatePRLSQueryRunner implements ISiteIsolationQueryRunner
{
    private static final Logger LOGGER = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    @PersistenceContext
    private EntityManager m_entityManager;

    @Override
    public boolean isTransactionActive()
    {
        return TransactionSynchronizationManager.isActualTransactionActive();
    }

    @Override
    public void setEntityManager(EntityManager entityManager)
    {
        // Replaces the container-injected manager, and every later call uses this one instead.
        m_entityManager = entityManager;
    }

    private void joinTransaction()
    {
        // Joining only when not yet joined keeps repeated runQueries calls in one transaction
        // harmless.
        if(!m_entityManager.isJoinedToTransaction())
        {
            m_entityManager.joinTransaction();
        }
    }

    @Trace
    @Override
    public void runQueries(List<String> queryList)
    {
        if(!isTransactionActive())
        {
            LOGGER.trace("No transaction active. Unable to run PRLS queries");
            // The queries are skipped without an exception, so callers get no signal beyond this
            // trace-level log.
            return;
        }
        joinTransaction();

        Session hibernateSession = m_entityManager.unwrap(Session.class);
        // The statements run on the session's own JDBC connection, so they share the joined
        // transaction. An empty list sends an empty batch, and an SQLException is logged and
        // rethrown to the caller.
        hibernateSession.doWork(connection -> {
            try (Statement s = connection.createStatement()) {
                for(String q : queryList)
                {
                    // Statements are added in list order, and JDBC runs a batch in the order it
                    // was built.
                    s.addBatch(q);
                }
                s.executeBatch();
            } catch (SQLException e) {
                LOGGER.error("An exception occurred while running site isolation queries:", e);
                throw e;
            }
        });
    }

    @Trace
    @Override
    public void flushQueryCache()
    {
        if(!isTransactionActive())
        {
            // Unlike runQueries, this returns without logging and never joins the EntityManager to
            // the transaction.
            return;
        }

        Session hibernateSession = this.m_entityManager.unwrap(Session.class);
        if (hibernateSession != null) {
            hibernateSession.flush();
        }
    }
}
