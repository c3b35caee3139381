/*
 * Spring configuration that declares three IConnectionPool beans for the data-fetcher, analyser
 * and insights users. Each bean receives its own connection-properties type. The first two share
 * DataMigrationRunner and the third uses InsightsMigrationRunner. All three go through
 * buildConnectionPool. It checks isDataMonitoringEnabledFromTSM once, at bean creation. When the
 * flag is off it returns a NullConnectionPool, so later changes to the flag do not swap the bean.
 */
package com.vallalor.datamonitoring.database;

import com.vallalor.datamonitoring.DataMonitoringConfigsInDMLib;
import com.vallalor.datamonitoring.data.db.AnalyserConnectionProperties;
import com.vallalor.datamonitoring.data.db.DataFetcherConnectionProperties;
import com.vallalor.datamonitoring.data.db.DataMigrationRunner;
import com.vallalor.datamonitoring.insight.db.InsightsConnectionProperties;
import com.vallalor.datamonitoring.insight.db.InsightsMigrationRunner;

import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.ConfigurableEnvironment;

@Configuration
public class ConnectionPoolFactory {

  @Bean
  public IConnectionPool dataFetcherUserConnectionPool(DataFetcherConnectionProperties connProps,
      ConfigurableEnvironment env, DataMonitoringConfigsInDMLib configs, DataMigrationRunner dataMigrationRunner) {
    // Shares its migration runner with the analyser pool, but each ConnectionPool creates its own
    // DatabaseInitializer, so that runner can be invoked once per pool.
    return buildConnectionPool(connProps, env, configs, dataMigrationRunner);
  }

  @Bean
  public IConnectionPool analyserUserConnectionPool(AnalyserConnectionProperties connProps,
      ConfigurableEnvironment env, DataMonitoringConfigsInDMLib configs, DataMigrationRunner dataMigrationRunner) {

    return buildConnectionPool(connProps, env, configs, dataMigrationRunner);
  }

  @Bean
  public IConnectionPool insightsUserConnectionPool(InsightsConnectionProperties connProps,
      ConfigurableEnvironment env, DataMonitoringConfigsInDMLib configs, InsightsMigrationRunner insightsMigrationRunner) {

    return buildConnectionPool(connProps, env, configs, insightsMigrationRunner);
  }

  private IConnectionPool buildConnectionPool(final CommonConnectionProperties connProps, final ConfigurableEnvironment env, 
      final DataMonitoringConfigsInDMLib configs, final IMigrationRunner migrationRunner) {
    
    // When the flag is false no ConnectionPool is built, so no data source or migration is ever
    // created for this bean.
    if (!configs.isDataMonitoringEnabledFromTSM()) {
      return new NullConnectionPool();
    }
    
    return new ConnectionPool(connProps, env, configs, migrationRunner);
  }
  
  /**
   * Placeholder returned when the feature is off. It logs a warning on every call and otherwise
   * does nothing.
   */
  private static class NullConnectionPool implements IConnectionPool {
    private static final Logger LOGGER = LoggerFactory.getLogger(NullConnectionPool.class);

    @Override
    public Connection getConnection(int siteId) throws SQLException {
      LOGGER.warn("Calling getConnection on a dummy connection object. This should not happen.");
      // Callers receive null instead of an exception, so they must not assume a usable connection.
      return null;
    }

    @Override
    public void initialize() {
      LOGGER.warn("Calling initialize on a dummy connection object. This should not happen.");
    }
  }

}
