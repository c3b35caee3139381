/*
 * Root Spring Boot configuration shared by both services. It scans the commons, grpc and context
 * packages and keeps Boot from auto-configuring JDBC, JPA and Groovy templates. Properties come
 * from a classpath defaults file plus two files whose locations come from the config.properties
 * and connections.properties placeholders, and any missing file is skipped. Its beans form a
 * chain: the environment-backed configuration feeds the legacy PostgreSQL registry, which is
 * registered with the service discovery client.
 */
package com.vallalor.datacat;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.datacat.spring.IScannedEntityPackageNames;
import com.vallalor.datacat.spring.SpringAppConfig;
import com.elverel.config.LegacyPgsqlRegistry;
import com.elverel.service.discovery.ServiceDiscoveryClient;

import java.util.Collections;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.groovy.template.GroovyTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;

@SpringBootApplication(
    scanBasePackages = {"com.vallalor.datacat.commons", "com.vallalor.grpc", "com.vallalor.microservices.context"},
    exclude = {
        DataSourceAutoConfiguration.class,
        DataSourceTransactionManagerAutoConfiguration.class,
        HibernateJpaAutoConfiguration.class,
        JdbcTemplateAutoConfiguration.class,
        GroovyTemplateAutoConfiguration.class
    }
)
@PropertySource(
    value = {"classpath:default.properties", "${config.properties}", "${connections.properties}"},
    ignoreResourceNotFound = true
)
public class RelationshipServiceCommonsApplication
{
    /**
     * Starts the services that the settings switch on, as the servlet initializer does.
     */
    public static void main(String[] args)
    {
        // Going through the servlet's configure method means a standalone run applies the same
        // enabled-service check and source selection as a container deployment, and it can call
        // the protected method because both classes share a package.
        new DataCatRelationshipServiceSpringServlet().configure(new SpringApplicationBuilder()).run(args);
    }

    // Spring injects the environment field of the returned object after construction, so its
    // lookups work only once the bean is fully created.
    @Bean
    public IAppConfig configuration()
    {
        // configuration backed by the spring environment
        return new SpringAppConfig();
    }

    @Bean
    public LegacyPgsqlRegistry legacyPgsqlRegistry(final IAppConfig app)
    {
        return new LegacyPgsqlRegistry(app);
    }

    @Bean
    public ServiceDiscoveryClient getServiceDiscoveryClient(LegacyPgsqlRegistry legacyPgsqlRegistry)
    {
        ServiceDiscoveryClient client = new ServiceDiscoveryClient();
        // The registry is registered under the key "pgsql", so discovery lookups for that key
        // reach it.
        client.register(legacyPgsqlRegistry, "pgsql");
        return client;
    }

    @Bean
    public IScannedEntityPackageNames scannedEntityPackageNames()
    {
        // no additional entity packages are scanned
        return Collections::emptyList;
    }
}
