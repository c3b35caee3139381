/*
 * Applies database-level Postgres settings with ALTER DATABASE: the idle-in-transaction session
 * timeout from the common configuration, and the default statistics target when it is positive.
 * setDatabaseConfigs borrows one connection from the pool and issues each setting as its own
 * statement. It commits if the connection is not in auto-commit mode, and it logs any failure
 * instead of throwing it.
 */
package com.vallalor.datacat.commons.db;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datacat.commons.CommonConfiguration;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@AllArgsConstructor
@Slf4j
public class DatabaseConfigInitializer {
    private final JdbcProperties jdbcProperties;
    private final CommonConfiguration commonConfiguration;

    public void setDatabaseConfigs(DataSource dataSource) {
        try (Connection conn = dataSource.getConnection()) {
            setIdleTransactionTimeout(conn);
            setDefaultStatisticsTarget(conn);
            // With auto-commit off, the ALTER statements only take effect once committed; calling
            // commit under auto-commit would throw.
            if (!conn.getAutoCommit()) {
                conn.commit();
            }
        } catch (Exception e) {
            LOGGER.error("Error setting database config", e);
        }
    }

    /**
     * Failures are logged and swallowed per setting, so a failed timeout does not prevent the
     * statistics target from being set.
     */
    private void setPostgresConfig(Connection conn, String config, String value) {
        try (Statement statement = conn.createStatement()) {
            String setConfigStatement = formatConfigPreservingCase(jdbcProperties, config, value);
            LOGGER.info("Setting Postgres configuration for {} to {}", config, value);
            statement.executeUpdate(setConfigStatement);
        } catch (Exception e) {
            LOGGER.error("Error setting database config for {}", config, e);
        }
    }

    @VisibleForTesting
    static String formatConfigPreservingCase(JdbcProperties jdbcProperties, String config, String value) {
        // For example, database "cat", config idle_in_transaction_session_timeout and value
        // "60000" give ALTER DATABASE "cat" SET idle_in_transaction_session_timeout TO '60000';
        // quoting the name keeps its case. Postgres applies such per-database defaults to sessions
        // opened later.
        return String.format("ALTER DATABASE \"%s\" SET %s TO '%s';", jdbcProperties.getDatabaseName(), config, value);
    }

    private void setIdleTransactionTimeout(Connection conn) {
        // The timeout is sent in milliseconds, so a 60-second Duration becomes "60000".
        String value = String.valueOf(commonConfiguration.getIdleTransactionTimeout().toMillis());
        setPostgresConfig(conn, "idle_in_transaction_session_timeout", value);
    }

    private void setDefaultStatisticsTarget(Connection conn) throws SQLException {
        int value = Integer.valueOf(commonConfiguration.getDefaultStatisticsTarget());
        // Zero or a negative value leaves the server's current statistics target untouched.
        if (value > 0) {
            setPostgresConfig(conn, "default_statistics_target", String.valueOf(value));
        }
    }
}
