/*
 * Runs the Flyway migrations for the insights schema against a supplied DataSource. runMigrations
 * copies the admin and insights-user credentials from the connection properties into Flyway
 * placeholders, logs what is pending, then migrates. On failure it rethrows the stack trace as
 * text, with every password value masked. The secrets map is a field filled by runMigrations and
 * read by replaceSecrets, so masking depends on runMigrations having built it first.
 */
package com.vallalor.datamonitoring.insight.db;

import com.google.common.collect.ImmutableMap;
import com.vallalor.datamonitoring.database.IMigrationRunner;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import javax.sql.DataSource;

import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.MigrationInfo;
import org.flywaydb.core.api.configuration.FluentConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InsightsMigrationRunner implements IMigrationRunner {

    private static final Logger LOGGER = LoggerFactory.getLogger(InsightsMigrationRunner.class);
    private final InsightsConnectionProperties m_connProps;
    private Map<String, String> m_placeholdersMap;
    /**
     * Holds only the password values, kept apart from the placeholders so replaceSecrets knows
     * which strings to mask.
     */
    private Map<String, String> m_secretsMap;
    private InsightsFlywayConfigurator m_flywayConfigurator;

    @Autowired
    public InsightsMigrationRunner(
            InsightsConnectionProperties connProps,
            InsightsFlywayConfigurator flywayConfigurator) {
        m_connProps = connProps;
        m_flywayConfigurator = flywayConfigurator;
    }

    @Override
    public void runMigrations(DataSource dataSource) {
        LOGGER.info("Preparing to run Flyway DB migrations for data monitoring insights");

        // ImmutableMap rejects null values, so a missing admin or user password fails here with a
        // NullPointerException before Flyway is touched.
        m_secretsMap = ImmutableMap.<String, String>builder()
                .put("admin.password", m_connProps.getAdminPassword())
                .put("insights_user.password", m_connProps.getPassword())
                .build();

        m_placeholdersMap = ImmutableMap.<String, String>builder()
                .put("admin.username", m_connProps.getAdminUsername())
                .put("insights_user.username", m_connProps.getUsername())
                .put("insights-readonly.rolename", "datamonitoring_insights_readonly")
                .putAll(m_secretsMap)
                .build();

        FluentConfiguration flywayBaseConfiguration = m_flywayConfigurator.getFlyWayBaseConfiguration();
        Flyway flyway = flywayBaseConfiguration.placeholders(m_placeholdersMap)
                .dataSource(dataSource)
                .load();

        if (flyway.info().pending().length == 0) {
            LOGGER.info("No pending DB migrations for data monitoring insights");
        }
        for (MigrationInfo info : flyway.info().pending()) {
            LOGGER.info(
                    "Migration (" + info.getType() + ", " +
                            info.getVersion() + ", '" + info.getDescription() + "') is pending");
        }

        try {
            flyway.migrate();
        } catch (Exception e) {
            LOGGER.error("Failed to run DB migrations for data monitoring insights");
            // The original exception is not attached as the cause, so the masked trace text is the
            // only detail that propagates.
            throw new RuntimeException(cleanStacktrace(e));
        }

        LOGGER.info("Successfully ran DB migrations for data monitoring insights");
    }

    private String cleanStacktrace(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        String stacktrace = writer.toString();
        return replaceSecrets(stacktrace);
    }

    private String replaceSecrets(String text) {
        String substitutedText = text;
        // Plain substring replacement of each password value: a trace that contains the same
        // password twice shows "*****" in both places.
        for (String secret : m_secretsMap.values()) {
            substitutedText = substitutedText.replace(secret, "*****");
        }
        return substitutedText;
    }
}
