/*
 * Spring component that replaces Spring Boot's Flyway migration step with one that only logs a
 * message. Flyway can still be configured, but this strategy never calls migrate on it, so no
 * migrations are applied.
 */
package com.vallalor.datamonitoring.database;

import org.flywaydb.core.Flyway;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.flyway.FlywayMigrationStrategy;
import org.springframework.stereotype.Component;

@Component
public class NullFlywayMigrationStrategy implements FlywayMigrationStrategy
{
    private static final Logger LOGGER = LoggerFactory.getLogger(NullFlywayMigrationStrategy.class);

    // Disable Flyway migrations
    @Override
    public void migrate(Flyway flyway) {
        LOGGER.info("Doing an empty Flyway migration.");
    }
}
