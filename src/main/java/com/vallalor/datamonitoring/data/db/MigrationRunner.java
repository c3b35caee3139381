/*
 * Applies the Flyway migrations for the data monitoring schema through a DataSource supplied by
 * the caller. runMigrations takes the admin credentials from AdminConnectionProperties and fixed
 * service-user names plus their passwords from the Environment, passes them to Flyway as
 * placeholders, logs the pending migrations, then migrates. The passwords are also kept in
 * m_secretsMap so that a failed migration's stack trace can be logged with each password masked.
 * runMigrations must fill that map before cleanStacktrace or replaceSecrets run.
 */
package com.vallalor.datamonitoring.data.db;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableMap;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import javax.sql.DataSource;

import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.MigrationInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class MigrationRunner {

    private static final String SCHEMA = "datamonitoring_data";
    private static final Logger LOGGER = LoggerFactory.getLogger(MigrationRunner.class);

    @VisibleForTesting
    static final String DATAFETCHER_USERNAME = "datafetcheruser1";
    @VisibleForTesting
    static final String DATAFETCHER_PASSWORD_KEY = "augmented.jdbc.datafetcher.password";
    @VisibleForTesting
    static final String ANALYSER_USERNAME = "analyseruser1";
    @VisibleForTesting
    static final String ANALYSER_PASSWORD_KEY = "augmented.jdbc.analyser.password";
    @VisibleForTesting
    static final String NOPIIREADER_USERNAME = "nopiireaderuser1";
    @VisibleForTesting
    static final String NOPIIREADER_PASSWORD_KEY = "augmented.jdbc.nopiireader.password";


    private final Environment m_env;

    private Map<String, String> m_placeholdersMap;
    /**
     * Holds password values only; it is rebuilt on each runMigrations call and read by
     * replaceSecrets for masking.
     */
    private Map<String, String> m_secretsMap;

    @Autowired
    public MigrationRunner(Environment env) {
        m_env = env;
    }

    public Boolean runMigrations(DataSource dataSource) {
        LOGGER.info("Preparing to run Flyway DB migrations for data monitoring");

        // This runs before the try block, so a missing or empty admin property throws
        // IllegalStateException out of runMigrations instead of returning false.
        AdminConnectionProperties adminConnProps = new AdminConnectionProperties(m_env);

        // Guava's ImmutableMap rejects null values, so an absent service password property throws
        // NullPointerException here.
        m_secretsMap = ImmutableMap.<String, String>builder()
            .put("admin.password",      adminConnProps.getPassword())
            .put("datafetcher.password",      m_env.getProperty(DATAFETCHER_PASSWORD_KEY))
            .put("analyser.password",      m_env.getProperty(ANALYSER_PASSWORD_KEY))
            .put("nopiireader.password",      m_env.getProperty(NOPIIREADER_PASSWORD_KEY))
            .build();

        // The secrets are merged in so migration scripts can refer to passwords by the same keys;
        // the two key sets must stay disjoint, because ImmutableMap fails on duplicate keys at
        // build time.
        m_placeholdersMap = ImmutableMap.<String, String>builder()
            .put("admin.username",      adminConnProps.getUsername())
            .put("datafetcher.username",      DATAFETCHER_USERNAME)
            .put("analyser.username",      ANALYSER_USERNAME)
            .put("nopiireader.username",      NOPIIREADER_USERNAME)
            .put("data-readonly.rolename",      "datamonitoring_data_readonly")
            .putAll(m_secretsMap)
            .build();

        Flyway flyway = Flyway.configure()
                .dataSource(dataSource)
                .schemas(SCHEMA)
                .placeholders(m_placeholdersMap)
                .load();

        // This check only logs; the pending list is fetched again for the per-migration lines
        // below.
        if (flyway.info().pending().length == 0) {
            LOGGER.info("No pending DB migrations for data monitoring");
        }
        for (MigrationInfo info : flyway.info().pending()) {
            LOGGER.info("Migration ("
                + info.getType()
                + ", "
                + info.getVersion()
                + ", '"
                + info.getDescription()
                + "') is pending"
            );
        }

        // Only failures from migrate become a false result, and they are logged with the secrets
        // masked.
        try {
            flyway.migrate();
            LOGGER.info("DB migrations for Data Monitoring Data Schema succeeded.");
        } catch (Exception e) {
            LOGGER.error("DB migrations for Data Monitoring Data Schema failed:\n"
                         + cleanStacktrace(e));
            return false;
        }

        return true;
    }

    private String cleanStacktrace(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return replaceSecrets(writer.toString());
    }

    /**
     * Each password value is replaced as a plain substring, so a trace containing the analyser
     * password shows "*****" in its place.
     */
    private String replaceSecrets(String text) {
        String result = text;
        for (String secret : m_secretsMap.values()) {
            result = result.replace(secret, "*****");
        }
        return result;
    }
}
