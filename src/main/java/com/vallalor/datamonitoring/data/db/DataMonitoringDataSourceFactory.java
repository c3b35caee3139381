package com.vallalor.datamonitoring.data.db;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.datamonitoring.database.CommonConnectionProperties;
import com.elverel.config.LegacyPgsqlRegistry;
import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.db.datasource.db.DataSourceFactory;
import com.elverel.db.datasource.db.RoutingDataSource;
import com.elverel.db.datasource.util.AppConfigSpringEnvironmentAdapter;
import com.elverel.service.discovery.ServiceDiscoveryClient;
import com.elverel.service.repository.user.IRepositoryUser;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.ConfigurableEnvironment;

/**
 * This class is used to create custom data sources for the data-monitoring-lib project.
 * <p>
 * If the property 'augmented.jdbc.host' is set and not empty, a Hikari connection pool is
 * created for the host, port, database, user and password given by the connection properties.
 * Otherwise a workgroup data source is created, which locates the Pgsql service through
 * service discovery and connects as the connection properties' repository user.
 */
public class DataMonitoringDataSourceFactory {
  private static final String POSTGRES_SQL_URL_TEMPLATE =
      "jdbc:postgresql://%s:%s/%s?ApplicationName=%s";

  @VisibleForTesting public static final String HOST_KEY = "augmented.jdbc.host";

  private static final Logger LOGGER = LoggerFactory.getLogger(DataMonitoringDataSourceFactory.class);

  public static DataSource createDataSource(ConfigurableEnvironment env, CommonConnectionProperties connProps) {
    // The choice rests on HOST_KEY alone. A null or empty host selects the workgroup path, and any
    // other value, even whitespace, selects the Hikari pool.
    if (useWorkgroupDatabase(env)) {
      LOGGER.debug("creating {} workgroup datasource for data-monitoring-lib", connProps.getUsername());
      return createWorkgroupDataSource(env, connProps);
    } else {
      LOGGER.debug("creating {} RDS datasource for data-monitoring-lib", connProps.getUsername());
      return createRDSDataSource(connProps);
    }
  }

  private static boolean useWorkgroupDatabase(ConfigurableEnvironment env) {
    String augmentedRdsDbHost = env.getProperty(HOST_KEY);
    return Strings.isNullOrEmpty(augmentedRdsDbHost);
  }

  private static DataSource createRDSDataSource(CommonConnectionProperties connProps) {
    // make database connection string
    String postgresConnectionString =
        String.format(POSTGRES_SQL_URL_TEMPLATE,
            connProps.getHost(),
            connProps.getPort(),
            connProps.getDatabase(),
            connProps.getApplicationName());
    LOGGER.debug("creating HikariConfig for {} on {}", connProps.getUsername(), postgresConnectionString);
    HikariConfig hikariConfig = new HikariConfig();
    hikariConfig.setJdbcUrl(postgresConnectionString);
    hikariConfig.setUsername(connProps.getUsername());
    hikariConfig.setPassword(connProps.getPassword());
    // connections held longer than this number of milliseconds are reported as possible leaks,
    // with a stack trace of where the connection was obtained
    hikariConfig.setLeakDetectionThreshold(connProps.getLeakAlertTimeout().intValue());
    // How long to wait for a connection from the pool before throwing an exception
    hikariConfig.setConnectionTimeout(connProps.getNewConnectionTimeout().intValue());
    // max number of connections is used as a pool size
    hikariConfig.setMaximumPoolSize(connProps.getMaxConnections());
    LOGGER.debug("HikariConfig created; creating HikariDataSource");
    return new HikariDataSource(hikariConfig);
  }

  private static DataSource createWorkgroupDataSource(ConfigurableEnvironment env, CommonConnectionProperties connProps) {
    // Wrapper needed to convert our app config into
    // one that the discovery client lib knows how to consume.
    IAppConfig appConfig = new AppConfigSpringEnvironmentAdapter(env);

    LegacyPgsqlRegistry legacyPgsqlRegistry = new LegacyPgsqlRegistry(appConfig);

    ServiceDiscoveryClient discoveryClient = new ServiceDiscoveryClient();
    // The pgsql entry must be registered before createDataSource, which is given this client to
    // locate the database.
    discoveryClient.register(legacyPgsqlRegistry, "pgsql");

    IRepositoryUser user = connProps.getUser();

    DataSourceOptions dataSourceOptions =
        DataSourceOptions.fromAppConfig(
            appConfig,
            "data-monitoring-lib");

    // The workgroup path connects as this repository user. getUsername and getPassword from
    // connProps are not used here.
    dataSourceOptions.setConnectionUser(user);

    // The cast expects DataSourceFactory to return a RoutingDataSource for these options. Any
    // other type throws ClassCastException here.
    RoutingDataSource dataSource =
        (RoutingDataSource)DataSourceFactory.createDataSource(appConfig, discoveryClient, dataSourceOptions);

    // The routing data source is not managed by Spring here, so init() is invoked manually.
    LOGGER.debug("manually calling init on the created {} workgroup data source", user.name());
    dataSource.init();
    // Discovery is refreshed only after init, so the source returned to the caller is already
    // initialized.
    discoveryClient.refresh(true);
    return dataSource;
  }
}
