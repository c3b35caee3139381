/*
 * Runs the migrations for one migration runner the first time data monitoring is found to be
 * enabled. It builds a temporary admin data source from AdminConnectionProperties and passes it to
 * the runner. It then closes that data source if it implements Closeable. The class has no locking
 * of its own; ConnectionPool calls it from its synchronized initialize.
 */
package com.vallalor.datamonitoring.database;

import com.vallalor.datamonitoring.DataMonitoringConfigsInDMLib;
import com.vallalor.datamonitoring.data.db.DataMonitoringDataSourceFactory;

import java.io.Closeable;
import java.io.IOException;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.ConfigurableEnvironment;

public class DatabaseInitializer {
  private static final Logger LOGGER = LoggerFactory.getLogger(DatabaseInitializer.class);

  private final IMigrationRunner m_migrationRunner;
  private final ConfigurableEnvironment m_env;
  private final DataMonitoringConfigsInDMLib m_configs;
  /**
   * Set only after runMigrations returns. A throwing runner leaves it false, and the next call
   * runs migrations again.
   */
  private boolean m_initialized;

  public DatabaseInitializer(final ConfigurableEnvironment env, 
      final DataMonitoringConfigsInDMLib configs, final IMigrationRunner migrationRunner) {
    m_initialized = false;
    m_env = env;
    m_configs = configs;
    m_migrationRunner = migrationRunner;
  }

  public void initialize() {
    // Avoid creating connections if already initialized
    if (m_initialized) {
      return;
    }
    
    // When disabled, m_initialized stays false, so each later call checks the flag again.
    if (m_configs.isDataMonitoringEnabledFromTSM()) {
      LOGGER.info("Data Monitoring is enabled, and migrations might not have been run yet.");
      final DataSource adminDataSource = 
          DataMonitoringDataSourceFactory.createDataSource(m_env, new AdminConnectionProperties(m_env));
      
      m_migrationRunner.runMigrations(adminDataSource);
      m_initialized = true;
      LOGGER.info("Data Monitoring database has been initialized");

      // Only Closeable data sources are closed. An IOException is logged and not rethrown, so
      // initialization still counts as done.
      if (adminDataSource instanceof Closeable) {
        LOGGER.info("Closing admin connection used for migrations");
        try {
          ((Closeable) adminDataSource).close();
          LOGGER.info("Admin connection to database has been closed");
        } catch (IOException e) {
          LOGGER.error("Failed to close admin connections. Connection leak is possible", e);
        }
      }
    } else {
      LOGGER.info("Skipping initializing Data Monitoring database, because Data Monitoring is disabled.");
    }
  }
}
