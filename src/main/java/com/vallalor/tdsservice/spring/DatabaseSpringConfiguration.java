/*
 * Wires the persistence beans, loaded only when tdsservice.persistence.enabled is set. An
 * IAppConfig adapter over the Spring environment feeds most of the other beans, so they all read
 * the same settings. A pgsql registry is registered with service discovery. Data source and JPA
 * options, a stored-object registry with its "tds_xml" access, and a blob storage service chosen
 * by blobstorage.type complete the set. The blob storage service is wrapped in a delegate and shut
 * down together with the context.
 */
package com.vallalor.tdsservice.spring;

import com.google.common.base.Strings;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.tdsservice.repository.sos.TdsXmlSosType;
import com.elverel.blobstorage.BlobStorageServiceDelegate;
import com.elverel.blobstorage.IBlobStorageService;
import com.elverel.blobstorage.NullBlobStorageService;
import com.elverel.blobstorage.s3.S3BasedBlobStorageService;
import com.elverel.blobstorage.s3.S3BlobStorageServiceConfig;
import com.elverel.blobstorage.s3.S3Client;
import com.elverel.config.LegacyPgsqlRegistry;
import com.elverel.config.ServiceRegistrationHolder;
import com.elverel.db.annotations.Features;
import com.elverel.db.annotations.ImportDataSourceConfiguration;
import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.db.datasource.util.AppConfigSpringEnvironmentAdapter;
import com.elverel.db.jpa.config.JPAOptions;
import com.elverel.service.discovery.ServiceDiscoveryClient;
import com.elverel.sos.IAccess;
import com.elverel.sos.IRegistry;
import com.elverel.sos.Registry;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.ApplicationContext;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.core.env.AbstractEnvironment;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@ConditionalOnProperty(DatabaseSpringConfiguration.PERSISTENCE_ENABLED_PROPERTY_NAME)
@ComponentScan(
    basePackages = {
      "com.vallalor.siteisolation",
      "com.elverel.blobstorage",
      "com.elverel.model.repository",
      "com.elverel.sos",
      "com.elverel.tdfs"
    })
@ImportDataSourceConfiguration(
    features = Features.HIBERNATE_AND_TX,
    txAdviceMode = AdviceMode.ASPECTJ)
@EnableTransactionManagement
@Slf4j
public class DatabaseSpringConfiguration {

  // Used by the class-level @ConditionalOnProperty, so every bean here appears only when this
  // property is present and not "false".
  public static final String PERSISTENCE_ENABLED_PROPERTY_NAME =
      "tdsservice.persistence.enabled";
  public static final String AUTO_PERSISTENCE_UNIT_NAME = "workgroup";
  private static final String BLOB_STORAGE_SERVICE_CONFIG = "blobstorage.type";

  // Package names handed to JPAOptions; it is a set, so order is not kept and duplicates would
  // collapse.
  private static final Set<String> PACKAGES_TO_SCAN =
      new HashSet<>(
          Arrays.asList("com.vallalor.tdsservice.repository", "com.elverel.model.repository"));

  @Bean
  public IAppConfig getIAppConfig(final AbstractEnvironment environment) {
    return new AppConfigSpringEnvironmentAdapter(environment);
  }

  @Bean
  public LegacyPgsqlRegistry legacyPgsqlRegistry(IAppConfig app) {
    return new LegacyPgsqlRegistry(app);
  }

  @Bean
  public ServiceDiscoveryClient getServiceDiscoveryClient(LegacyPgsqlRegistry legacyPgsqlRegistry) {
    ServiceDiscoveryClient client = new ServiceDiscoveryClient();
    // The registry is filed under the name "pgsql", which is the key the discovery client uses to
    // find it.
    client.register(legacyPgsqlRegistry, "pgsql");
    return client;
  }

  @Bean
  public DataSourceOptions getDataSourceOptions(IAppConfig appConfig) {
    // "tds_service" selects which group of app config entries the data source options are read
    // from.
    return DataSourceOptions.fromAppConfig(appConfig, "tds_service");
  }

  @Bean
  public JPAOptions getJPAOptions() {
    return new JPAOptions(PACKAGES_TO_SCAN);
  }

  // The stored-object registry the tds_xml access comes from (objects under the setting sos.root).
  @Bean
  public IRegistry getRegistry(ApplicationContext applicationContext) {
    return new Registry(applicationContext);
  }

  // Skipped under the local profile, where LocalPlaygroundConfiguration supplies a bean with the
  // same name; it is also created only if a TdsXmlSosType bean exists.
  @Profile("!local")
  @Bean("tdsXmlAccess")
  @ConditionalOnBean(TdsXmlSosType.class)
  public IAccess getTdsXmlAccess(IRegistry registry) {
    return registry.getAccess("tds_xml");
  }

  @Bean(destroyMethod = "shutdown")
  public IBlobStorageService createBlobStorageService(IAppConfig app) {
    // The value is trimmed before the check below, so a setting made only of spaces counts as
    // empty.
    final String blobStorageServiceType = app.getString(BLOB_STORAGE_SERVICE_CONFIG).trim();
    // An empty type falls back to the null storage service instead of failing startup.
    if (Strings.isNullOrEmpty(blobStorageServiceType)) {
      log.info(
          String.format(
              "Initializing NullBlobStorageService for blobStorageServiceType: %s",
              blobStorageServiceType));
      return new BlobStorageServiceDelegate(new NullBlobStorageService());
    } else if (blobStorageServiceType.equalsIgnoreCase("AmazonS3")) {
      log.info(
          String.format(
              "Initializing S3BasedBlobStorageService for blobStorageServiceType: %s",
              blobStorageServiceType));
      // One config object is built from the app config and shared by both the client and the
      // service, so they agree on their settings.
      final S3BlobStorageServiceConfig config = new S3BlobStorageServiceConfig(app);
      final S3Client s3Client = new S3Client(config);
      return new BlobStorageServiceDelegate(new S3BasedBlobStorageService(s3Client, config));
    }

    // Any other value, for example "Azure", makes bean creation throw, and context startup fails
    // with it.
    throw new IllegalArgumentException(
        String.format("BlobStorageServiceType: %s is not supported.", blobStorageServiceType));
  }

  @Bean
  public ServiceRegistrationHolder getServiceRegistrationHolder() {
    return ServiceRegistrationHolder.createGenericHolder();
  }
}
