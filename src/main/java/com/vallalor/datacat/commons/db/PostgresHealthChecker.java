/*
 * Probes whether a Postgres server accepts connections and writes, through a dbcp2 pool of one
 * connection built from the given JDBC properties with host and port replaced. canConnect only
 * opens and closes a connection, while canWrite also creates and drops a randomly named table in
 * one transaction. Either probe returns false on SQLException and stores that exception for
 * getLastSQLException; close releases the pool.
 */
package com.vallalor.datacat.commons.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.commons.lang.RandomStringUtils;

/**
 * A health-checker for postgres.
 */
@Slf4j
public final class PostgresHealthChecker implements AutoCloseable {
  /**
   * Set by whichever probe failed most recently and never cleared by a later success, so it can
   * describe an earlier failure.
   */
  @Getter
  private SQLException lastSQLException;

  private BasicDataSource basicDataSource;

  /**
   * Create an instance of `PostgresHealthChecker`.
   * @param jdbcProperties configuration for jdbc connection. Hostname and port are ignored.
   * @param host the hostname to connect to.
   * @param port the port to connect on.
   */
  public PostgresHealthChecker(JdbcProperties jdbcProperties, String host, int port) {
    DataSourceBuilder dataSourceBuilder = new DataSourceBuilder(jdbcProperties);
    dataSourceBuilder.withHost(host);
    dataSourceBuilder.withPort(port);
    // One connection is enough because each probe holds a single connection at a time and releases
    // it before returning.
    dataSourceBuilder.withMaxTotalConnections(1);
    basicDataSource = dataSourceBuilder.build();
  }

  /**
   * Close the connection to postgres.
   */
  @Override
  public void close() {
    try {
      if (basicDataSource != null) {
        basicDataSource.close();

        // Clearing the field makes a second close do nothing.
        basicDataSource = null;
      }
    } catch (SQLException e) {
      LOGGER.warn("Failed to close datasource", e);
    }
  }

  /**
   * Returns true if reads are possible.
   */
  public boolean canConnect() {
    try {
      Connection connection = basicDataSource.getConnection();
      if (connection != null) {
        connection.close();
      }
    } catch (SQLException sqlE) {
      LOGGER.debug("Error while trying to connect to postgres.", sqlE);
      lastSQLException = sqlE;

      return false;
    }

    return true;
  }

  /**
   * Returns true if writes are possible.
   */
  public boolean canWrite() {
    try (Connection connection = basicDataSource.getConnection()) {
      String randomTableName = getRandomNonExistentTableName(connection);
      createAndDropTable(connection, randomTableName);
    } catch (SQLException sqlE) {
      LOGGER.debug("Error while trying to write to postgres.", sqlE);
      lastSQLException = sqlE;

      return false;
    }

    return true;
  }

  private String getRandomNonExistentTableName(Connection connection) throws SQLException {
    DatabaseMetaData metaData = connection.getMetaData();
    ResultSet resultSet;

    // Each candidate is 32 random letters from randomAlphabetic.
    String randomTableName = RandomStringUtils.randomAlphabetic(32);

    // getTables is asked about the candidate name, and a new name is drawn while that lookup still
    // returns a row; the loop ends at the first name with no matching table.
    for (resultSet = metaData.getTables(null, null, randomTableName, new String[]{"TABLE"});
         resultSet.next();
         resultSet = metaData.getTables(null, null, randomTableName, new String[]{"TABLE"})
    ) {
      randomTableName = RandomStringUtils.randomAlphabetic(32);
    }

    return randomTableName;
  }

  private void createAndDropTable(Connection connection, String tableName) throws SQLException {
    boolean prevSetting = connection.getAutoCommit();
    // With auto-commit off, the CREATE and DROP run in one transaction that the single commit
    // below finishes.
    connection.setAutoCommit(false);

    try {
      Statement statement = connection.createStatement();

      statement.executeUpdate(String.format("CREATE TABLE %s (id integer PRIMARY KEY);", tableName));
      statement.executeUpdate(String.format("DROP TABLE %s;", tableName));

      connection.commit();

      statement.close();
    } finally {
      // Runs even when a statement throws, so the connection goes back with its earlier
      // auto-commit mode.
      connection.setAutoCommit(prevSetting);
    }
  }
}
