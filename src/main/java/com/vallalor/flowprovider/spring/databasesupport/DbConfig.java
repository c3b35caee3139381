/*
 * Spring configuration for the data layer that imports data source setup with
 * Features.HIBERNATE_AND_TX and AspectJ advice mode, and supplies a LegacyPgsqlRegistry,
 * DataSourceOptions and JPAOptions as beans. Spring resolves the IAppConfig parameter of each bean
 * method from the context, so such a bean must exist for these to be created.
 */
package com.vallalor.flowprovider.spring.databasesupport;

import com.vallalor.core.config.IAppConfig;
import com.elverel.config.LegacyPgsqlRegistry;
import com.elverel.db.annotations.Features;
import com.elverel.db.annotations.ImportDataSourceConfiguration;
import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.db.jpa.config.JPAOptions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ImportDataSourceConfiguration(features = Features.HIBERNATE_AND_TX, txAdviceMode = AdviceMode.ASPECTJ)
public class DbConfig
{
  /**
   * Name handed to DataSourceOptions.fromAppConfig together with the app config.
   */
  private static final String FLOW_PROVIDER = "flow-provider";

  /**
   * Packages given to JPAOptions; being a set, a repeated entry would be kept only once.
   */
  private static final Set<String> PACKAGES_TO_SCAN = new HashSet<>(Arrays.asList(
      "com.elverel.model.repository","com.elverel.sos", "com.vallalor.siteisolation"));


  @Bean
  public LegacyPgsqlRegistry legacyPgsqlRegistry(final IAppConfig app)
  {
    return new LegacyPgsqlRegistry(app);
  }


  @Bean
  public DataSourceOptions dataSourceOptions(final IAppConfig appContext)
  {
    return DataSourceOptions.fromAppConfig(appContext, FLOW_PROVIDER);
  }

  @Bean
  public JPAOptions jpaOptions()
  {
    return new JPAOptions(PACKAGES_TO_SCAN);
  }
}
