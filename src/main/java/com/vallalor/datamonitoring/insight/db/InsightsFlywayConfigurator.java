/*
 * Produces the base Flyway configuration for the insights schema, pointing it at the insights
 * migration scripts on the classpath.
 */
package com.vallalor.datamonitoring.insight.db;

import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.configuration.FluentConfiguration;
import org.springframework.stereotype.Component;

@Component
public class InsightsFlywayConfigurator extends FluentConfiguration {
    private static final String SCHEMA = "datamonitoring_insights";

    /**
     * Each call starts a new configuration from Flyway.configure(), so settings a caller adds do
     * not carry over to the next call.
     */
    public FluentConfiguration getFlyWayBaseConfiguration() {
        return Flyway.configure()
                .schemas(SCHEMA)
                .locations("classpath:/db/insights/migration");
    }
}
