package com.vallalor.messagebus.spring;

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

import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.AbstractEnvironment;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Spring Configuration for the Datasource configuration
 *
 */

@Configuration
@ComponentScan(basePackages = {"com.elverel.model.repository"})
@PropertySource(
        value = {"classpath:default.properties",
                "${config.properties}",
                "${connections.properties}"},
        ignoreResourceNotFound = true)
@ImportDataSourceConfiguration(features = Features.HIBERNATE_AND_TX, txAdviceMode = AdviceMode.ASPECTJ)
@EnableTransactionManagement
public class DatabaseSpringConfiguration {

    /**
     * The packages are being scanned to identify the entities
     */
    private static final Set<String> PACKAGES_TO_SCAN = new HashSet<>(Arrays.asList("com.elverel.model.repository", "com.vallalor.messagebus"));

    /**
     * @return an {@link IAppConfig} bean that is capable of query the current
     *         Spring environment for property values
     */
    @Bean
    public IAppConfig getIAppConfig(AbstractEnvironment environment) {
        // Values come from the Spring environment, including the property files declared above;
        // files that are not found are skipped without error, so their keys are simply absent.
        return new AppConfigSpringEnvironmentAdapter(environment);
    }

    @Bean
    public LegacyPgsqlRegistry legacyPgsqlRegistry(IAppConfig app) {
        return new LegacyPgsqlRegistry(app);
    }

    @Bean
    public ServiceDiscoveryClient getServiceDiscoveryClient(LegacyPgsqlRegistry legacyPgsqlRegistry) {
        ServiceDiscoveryClient client = new ServiceDiscoveryClient();
        // The registry is registered under the name "pgsql", and lookups through this client must
        // use that same name.
        client.register(legacyPgsqlRegistry, "pgsql");
        return client;
    }

    /**
     * @param appConfig an app config instance
     * @return an options bean to configure the datasource
     */
    @Bean
    public DataSourceOptions getDataSourceOptions(IAppConfig appConfig) {
        // The datasource options are built from app config for the name "messagebus"; changing
        // this string changes which settings are read.
        return DataSourceOptions.fromAppConfig(appConfig, "messagebus");
    }

    /**
     * @return an JPAOptions bean to configure JPA with the entities found in the given packages
     */
    @Bean
    public JPAOptions getJPAOptions() {
        // Entities are mapped only from these two packages, while component scanning covers only
        // the repository package. The set is a HashSet, so the scan order is not fixed.
        return new JPAOptions(PACKAGES_TO_SCAN);
    }
}
