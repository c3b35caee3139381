/*
 * Boots the Spring application either standalone through main or inside a servlet container
 * through configure, and wires the beans the database layer is built from. The IAppConfig bean
 * feeds legacyPgsqlRegistry, whose result is then registered under the name "pgsql" with a new
 * ServiceDiscoveryClient. Spring derives that build order from the method parameters.
 * DataSourceOptions is built independently with a fixed application name.
 */
package com.vallalor.content.collections;

import com.vallalor.core.config.DefaultConfigurationImpl;
import com.vallalor.core.config.IAppConfig;
import com.elverel.config.LegacyPgsqlRegistry;
import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.service.discovery.ServiceDiscoveryClient;

import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;

/**
 * Boot's JDBC, JPA and transaction auto-configuration is turned off, so no DataSource or
 * transaction manager comes from Boot. Scanning also covers com.vallalor.grpc. Missing property
 * files are skipped rather than failing startup.
 */
@SpringBootApplication(scanBasePackages = {"com.vallalor.content.collections", "com.vallalor.grpc"},
        exclude = { DataSourceAutoConfiguration.class
                , DataSourceTransactionManagerAutoConfiguration.class
                , HibernateJpaAutoConfiguration.class
                , JdbcTemplateAutoConfiguration.class
        })
@PropertySource(value = {"classpath:default.properties", "${config.properties}", "${connections.properties}"}, ignoreResourceNotFound = true)
public class Starter extends SpringBootServletInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger(Starter.class);

    // The single application-wide IAppConfig; legacyPgsqlRegistry receives it through its
    // parameter.
    @Bean
    public IAppConfig configuration() {
        return new DefaultConfigurationImpl();
    }

    public static void main(final String[] args) {
        SpringApplication.run(Starter.class, args);
    }

    @Override
    protected SpringApplicationBuilder configure(final SpringApplicationBuilder builder) {
        // Used when deployed as a WAR instead of run through main; pointing the builder at this
        // class applies the same annotations, scanning and beans in both cases.
        return builder.sources(Starter.class);
    }

    @Bean
    public LegacyPgsqlRegistry legacyPgsqlRegistry(final IAppConfig app) {
        return new LegacyPgsqlRegistry(app);
    }

    @Bean
    public ServiceDiscoveryClient getServiceDiscoveryClient(final LegacyPgsqlRegistry legacyPgsqlRegistry) {
        final ServiceDiscoveryClient client = new ServiceDiscoveryClient();
        // The registry is registered under the name "pgsql" before the client is exposed as a
        // bean.
        client.register(legacyPgsqlRegistry, "pgsql");
        return client;
    }

    @Bean
    public DataSourceOptions dataSourceOptions() {
        final String applicationName = "Collections Service";
        LOGGER.debug("Creating DataSourceOptions with applicationName " + applicationName);
        // The fixed name is paired with a fresh, empty HashSet as the second argument.
        return new DataSourceOptions(applicationName, new HashSet<>());
    }
}
