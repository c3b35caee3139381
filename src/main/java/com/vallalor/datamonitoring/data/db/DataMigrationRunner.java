/*
 * Adapts MigrationRunner to the IMigrationRunner interface, turning a false result into an
 * exception.
 */
package com.vallalor.datamonitoring.data.db;

import com.vallalor.datamonitoring.database.IMigrationRunner;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * This class simply wraps the migration runner.
 */
@Component
public class DataMigrationRunner implements IMigrationRunner {

  final private MigrationRunner m_migrationRunner;

  @Autowired
  public DataMigrationRunner(final MigrationRunner migrationRunner) {
    m_migrationRunner = migrationRunner;
  }

  @Override
  public void runMigrations(DataSource dataSource) {
    // runMigrations returns void, so throwing is the only way a failed migration reaches the
    // caller.
    if (!m_migrationRunner.runMigrations(dataSource)) {
      throw new RuntimeException("Failed to run migration for the data fetcher schema.");
    }
  }
}
