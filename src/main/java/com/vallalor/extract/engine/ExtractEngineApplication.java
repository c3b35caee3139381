/*
 * Starts the extract engine as a standalone Spring Boot process. Components are scanned from the
 * listed packages, and JPA repositories are enabled for two DAO packages. The data source, JDBC
 * transaction manager, Hibernate JPA and JdbcTemplate auto-configurations are excluded, so Spring
 * does not create those beans on its own. Properties load from default.properties and then from
 * the files named by the config.properties and connections.properties placeholders, which must
 * resolve at startup; a later file wins when keys repeat.
 */
package com.vallalor.extract.engine;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Spring boot application class for the tableau extract engine service.
 */
@SpringBootApplication(
        exclude = { DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class,
                HibernateJpaAutoConfiguration.class, JdbcTemplateAutoConfiguration.class},
        scanBasePackages = {
            "com.vallalor.extract.engine",
            "com.vallalor.extract.util",
            "com.vallalor.extract.async",
            "com.vallalor.grpc",
            "com.vallalor.microservice",
            "com.vallalor.microservices",
            "com.vallalor.messagebus.client",
            "com.vallalor.messagebus.clients",
            "com.vallalor.datacomposition.querygateway.v1",
            "com.vallalor.keymanagement",
        })
@EnableJpaRepositories(basePackages = { "com.vallalor.extract.engine.persist.dao", "com.vallalor.extract.async.persist.dao" })
@PropertySource({
    "classpath:default.properties",
    "${config.properties}",
    "${connections.properties}"
})
public class ExtractEngineApplication {
    public static void main(String[] args) {
        // Builds and starts the full application context from the command-line arguments.
        ConfigurableApplicationContext ctx = SpringApplication.run(ExtractEngineApplication.class, args);

        // Asks the JVM to close the context on shutdown so bean destroy callbacks run when the
        // process exits.
        ctx.registerShutdownHook();
    }
}
