/*
 * Reports database health by opening a session from the factory and closing it at once: success
 * means healthy, while any exception is logged as a warning and reported as unhealthy.
 */
package com.vallalor.querypolicy.health;

import static com.google.common.base.Preconditions.checkNotNull;

import com.vallalor.querypolicy.persistence.DbSession;
import com.vallalor.querypolicy.persistence.DbSessionFactory;

import org.slf4j.Logger;

public class DbConnectionHealthReporter implements HealthReporter {

    private final DbSessionFactory dbSessionFactory;
    private final Logger logger;

    public DbConnectionHealthReporter(DbSessionFactory dbSessionFactory, Logger logger) {
        checkNotNull(dbSessionFactory);
        checkNotNull(logger);
        this.dbSessionFactory = dbSessionFactory;
        this.logger = logger;
    }

    @Override
    public boolean isHealthy() {
        try {
            DbSession session = dbSessionFactory.openDbSession();
            // A null session still counts as healthy; only a thrown exception, including one from
            // close, makes the check fail.
            if (session != null) {
                session.close();
            }
            return true;
        } catch (Exception e) {
            logger.warn("Error creating database connection.", e);
            return false;
        }
    }
}
