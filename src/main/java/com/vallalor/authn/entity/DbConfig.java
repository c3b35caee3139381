/*
 * Spring configuration that sets up Hibernate with transactions in AspectJ advice mode through the
 * imported data source configuration, and wires the beans it depends on. An IAppConfig view of the
 * Spring Environment feeds two paths: a LegacyPgsqlRegistry, which is then registered on a
 * ServiceDiscoveryClient, and the DataSourceOptions. JPAOptions receives a fixed set of packages.
 */
package com.vallalor.authn.entity;

import com.vallalor.core.config.IAppConfig;
import com.elverel.config.LegacyPgsqlRegistry;
import com.elverel.db.annotations.Features;
import com.elverel.db.annotations.ImportDataSourceConfiguration;
import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.db.datasource.util.AppConfigSpringEnvironmentAdapter;
import com.elverel.db.jpa.config.JPAOptions;
import com.elverel.service.discovery.ServiceDiscoveryClient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ImportDataSourceConfiguration(features = Features.HIBERNATE_AND_TX, txAdviceMode = AdviceMode.ASPECTJ)
public class DbConfig {

  private static final Logger S_LOGGER = LoggerFactory.getLogger(DbConfig.class);

  @Autowired
  private ConfigurableApplicationContext m_appContext;

  /**
   * Package names handed to JPAOptions in jpaOptions(): the repository package and this entity
   * package.
   */
  private static final Set<String> PACKAGES_TO_SCAN =
      new HashSet<String>(
          Arrays.asList(
              "com.vallalor.authn.repository",
              "com.vallalor.authn.entity"));

  /**
   * Creates the AppConfig bean.
   * @return the bean
   */
  @Bean
  public IAppConfig springAppConfig(final ConfigurableApplicationContext context) {

    // Reads values from the Environment of the injected application context, so Spring properties
    // reach every bean below that takes IAppConfig.
    return new AppConfigSpringEnvironmentAdapter(m_appContext.getEnvironment());
  }

  @Bean
  public LegacyPgsqlRegistry legacyPgsqlRegistry(IAppConfig appConfig)
  {
    return new LegacyPgsqlRegistry(appConfig);
  }

  @Bean
  public ServiceDiscoveryClient getServiceDiscoveryClient(LegacyPgsqlRegistry legacyPgsqlRegistry)
  {
    ServiceDiscoveryClient client = new ServiceDiscoveryClient();
    // Binds the configuration-backed registry to the name "pgsql" on this client before the client
    // is exposed as a bean.
    client.register(legacyPgsqlRegistry, "pgsql");
    return client;
  }

  @Bean
  public JPAOptions jpaOptions() {
    return new JPAOptions(PACKAGES_TO_SCAN);
  }

  @Bean
  public DataSourceOptions dataSourceOptions(final IAppConfig appConfig) {
    // Options are read from app config under the name AuthnServerApplication. The setter runs
    // after that read, so the fixed name workgroup replaces any database name the read may have
    // set.
    DataSourceOptions dataSourceOptions = DataSourceOptions.fromAppConfig(appConfig, "AuthnServerApplication");
    dataSourceOptions.setDatabaseName("workgroup");
    return dataSourceOptions;
  }
}
