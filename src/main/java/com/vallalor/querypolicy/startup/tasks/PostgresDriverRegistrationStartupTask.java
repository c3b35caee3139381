/*
 * Startup task that registers a new Postgres JDBC driver instance with DriverManager. Its
 * execution order of -1 sorts it before tasks left at 0, such as the database health check.
 */
package com.vallalor.querypolicy.startup.tasks;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.startup.StartupTaskBase;
import com.vallalor.querypolicy.startup.WithDescriptor;

import java.sql.DriverManager;

import org.postgresql.Driver;
import org.slf4j.Logger;

@WithDescriptor(
        name = "postgres-driver-registration",
        executionOrder = -1)
public class PostgresDriverRegistrationStartupTask extends StartupTaskBase {
    private final Logger logger;
    public PostgresDriverRegistrationStartupTask(Logger logger) {
        Preconditions.checkNotNull(logger);
        this.logger = logger;
    }

    @Override
    public void run() {
        logger.info("Registering Postgres JDBC driver.");
        try {
            var driver = new Driver();
            DriverManager.registerDriver(driver);
        } catch (Exception e) {
            logger.error("Failed to register Postgres JDBC driver. {}.", e.getMessage());
        }
    }
}
