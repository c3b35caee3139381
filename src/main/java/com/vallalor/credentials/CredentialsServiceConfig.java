/*
 * Builds the data-layer beans for every profile except test. The Spring Environment is wrapped as
 * an IAppConfig, which feeds a LegacyPgsqlRegistry, which is registered with a service-discovery
 * client under the key "pgsql". DataSourceOptions named after the service and JPAOptions holding
 * the entity packages configure what @ImportDataSourceConfiguration brings in, with proxy-based
 * transaction advice. Only in local-dev with db.runinitscripts=true are schema and data scripts
 * run against the DataSource at startup.
 */
package com.vallalor.credentials;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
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
import java.util.UUID;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AdviceMode;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.core.io.PathResource;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * With the test profile active none of these beans exist, so the other beans' dependencies must be
 * satisfied some other way.
 */
@Profile("!test")
@Configuration
@EnableTransactionManagement
@ImportDataSourceConfiguration(features = {Features.HIBERNATE_AND_TX}, txAdviceMode = AdviceMode.PROXY)
public class CredentialsServiceConfig {

    // Built once at class load and handed to JPAOptions in jpaOptions().
    private static final Set<String> PACKAGES_TO_SCAN =
            new HashSet<>(Arrays.asList("com.vallalor.credentials.entity",
                    "com.vallalor.core.encryption",
                    "com.vallalor.core.basedao"));

    @Bean
    public Supplier<UUID> uuidSupplier() {
        // Each get() returns a fresh random UUID; consumers depend on the Supplier, so a different
        // generator can be bound as the bean.
        return UUID::randomUUID;
    }

    @Bean
    public IAppConfig springAppConfig(ConfigurableApplicationContext context) {
        // Lets IAppConfig readers see the same properties, including those from the
        // @PropertySource files, that Spring resolved.
        return new AppConfigSpringEnvironmentAdapter(context.getEnvironment());
    }

    // Provide a config registry for bootstrapping dsconfig.
    @Bean
    public LegacyPgsqlRegistry legacyPgsqlRegistry(IAppConfig appConfig) {
        return new LegacyPgsqlRegistry(appConfig);
    }

    // Same config registry provides bootstrap settings for scoping in dsconfig package
    @Bean
    public IServiceDiscoveryClient serviceDiscoveryClient(LegacyPgsqlRegistry legacyPgsqlRegistry) {
        ServiceDiscoveryClient client = new ServiceDiscoveryClient();
        // The "pgsql" key is how this registry is registered with the client.
        client.register(legacyPgsqlRegistry, "pgsql");
        return client;
    }

    @Bean
    public DataSourceOptions dataSourceOptions() {
        // Ties the data-source configuration to the "credentials-service" name.
        return new DataSourceOptions(CredentialsServiceConstants.SERVICE_NAME);
    }

    @Bean
    public JPAOptions jpaOptions() {
        return new JPAOptions(PACKAGES_TO_SCAN);
    }

    // Both conditions must hold: the local-dev profile and the property set exactly to "true"; an
    // absent property means no initializer.
    @Profile("local-dev")
    @ConditionalOnProperty(value = "db.runinitscripts", havingValue = "true")
    @Bean
    public DataSourceInitializer dataSourceInitializer(final DataSource dataSource) {
        ResourceDatabasePopulator resourceDatabasePopulator = new ResourceDatabasePopulator();
        // PathResource resolves against the working directory, not the classpath, so the process
        // must start where config/ exists.
        resourceDatabasePopulator.addScript(new PathResource("config/schema.sql"));
        // Scripts run in the order added, so schema.sql creates tables before data.sql fills them.
        resourceDatabasePopulator.addScript(new PathResource("config/data.sql"));

        // Once Spring has set its properties it runs the populator during startup, before the
        // context finishes refreshing.
        DataSourceInitializer dataSourceInitializer = new DataSourceInitializer();
        dataSourceInitializer.setDataSource(dataSource);
        dataSourceInitializer.setDatabasePopulator(resourceDatabasePopulator);

        return dataSourceInitializer;
    }
}
