/*
 * Startup task that asks the database health reporter once whether the connection is healthy and
 * logs the result. Its annotation sets no order, so it sorts at 0, after the Postgres driver
 * registration task at -1.
 */
package com.vallalor.querypolicy.startup.tasks;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.health.DbConnectionHealthReporter;
import com.vallalor.querypolicy.startup.StartupTaskBase;
import com.vallalor.querypolicy.startup.WithDescriptor;

import org.slf4j.Logger;

@WithDescriptor(name = "db-connection-health-check")
public class DbConnectionHealthCheckTask extends StartupTaskBase{
    private final Logger logger;
    private final DbConnectionHealthReporter reporter;

    public DbConnectionHealthCheckTask(DbConnectionHealthReporter reporter, Logger logger) {
        Preconditions.checkNotNull(reporter);
        Preconditions.checkNotNull(logger);
        this.reporter = reporter;
        this.logger = logger;
    }

    @Override
    public void run() {
        logger.info("Database connection health check started.");

        boolean isHealthy = reporter.isHealthy();
        // An unhealthy result is only logged as a warning; run returns normally.
        if (isHealthy) {
            logger.info("Database connection is healthy.");
        } else {
            logger.warn("Failed to pass database health check, unable to set up database connection.");
        }
    }
}
