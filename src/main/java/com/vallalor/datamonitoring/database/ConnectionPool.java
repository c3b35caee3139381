/*
 * Hands out database connections tagged with a site id. The data source is created lazily on first
 * use, and only after the DatabaseInitializer has run migrations. Each getConnection call triggers
 * initialize, which does nothing after the first success. The raw connection is then wrapped so a
 * SET statement binds the session to the caller's site. On close the wrapper resets that setting.
 * If the reset fails, the wrapper evicts the connection from a HikariDataSource so it is not
 * handed out again still carrying a site id.
 */
package com.vallalor.datamonitoring.database;

import com.vallalor.datamonitoring.DataMonitoringConfigsInDMLib;
import com.vallalor.datamonitoring.data.db.DataMonitoringDataSourceFactory;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.ConfigurableEnvironment;

public class ConnectionPool implements IConnectionPool {
  private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionPool.class);
  private final ConfigurableEnvironment m_env;
  private final CommonConnectionProperties m_connectionProperties;
  private final DatabaseInitializer m_dbInitializer;
  /**
   * Null until initialize succeeds. It is written only inside the synchronized initialize.
   */
  private DataSource m_dataSource;

  public ConnectionPool(final CommonConnectionProperties connectionProperties, final ConfigurableEnvironment env, 
      final DataMonitoringConfigsInDMLib configs, final IMigrationRunner migrationRunner) {
    m_connectionProperties = connectionProperties;
    m_env = env;
    m_dbInitializer = new DatabaseInitializer(env, configs, migrationRunner);
  }

  @Override
  public Connection getConnection(int siteId) throws SQLException {
    // Called on every request; after the first success it returns at the null check.
    initialize();
    final Connection conn = m_dataSource.getConnection();
    try {
      // If the SET statement in the wrapper's constructor fails, the raw connection is closed
      // here, and any close error is attached as suppressed before the original exception is
      // rethrown.
      return new CrossSiteProtectedConnection(conn, siteId);
    } catch (SQLException | RuntimeException e) {
      try {
        conn.close();
      } catch (SQLException closeEx) {
        e.addSuppressed(closeEx);
      }
      throw e;
    }
  }

  @Override
  public synchronized void initialize() {
    // Check that the connection pool has not yet been initialized.
    if (m_dataSource != null) {
      return;
    }

    LOGGER.debug("Initializing connection pool for {}", m_connectionProperties.getUsername());

    // Migrations run before the pool is built. If either step throws, m_dataSource stays null and
    // the next call retries both.
    m_dbInitializer.initialize();

    m_dataSource = DataMonitoringDataSourceFactory.createDataSource(m_env, m_connectionProperties);
  }

  /**
   * Inner, non-static class so close can reach the enclosing pool's m_dataSource.
   */
  public class CrossSiteProtectedConnection extends AbstractDelegatingConnection {
    private static final String SET_CROSS_SITE_ID = "SET tableau.site_id = %d;";
    private static final String RESET_CROSS_SITE_ID = "RESET tableau.site_id;";

    public CrossSiteProtectedConnection(final Connection conn, final int siteId) throws SQLException {
      super(conn);
      final Statement stmt = createStatement();
      // %d accepts only the int siteId; for example, siteId 7 produces SET ... = 7;.
      stmt.execute(String.format(SET_CROSS_SITE_ID, siteId));
    }

    @Override
    @SuppressWarnings("resource")
    public void close() throws SQLException {
      try {
        final Statement stmt = createStatement();
        stmt.execute(RESET_CROSS_SITE_ID);
      } catch (SQLException e) {
        // Eviction applies only when the data source is a HikariDataSource. Either way
        // super.close() still runs afterwards.
        if (m_dataSource instanceof HikariDataSource) {
          ((HikariDataSource) m_dataSource).evictConnection(m_conn);
        }
      }
      super.close();
    }
  }
}
