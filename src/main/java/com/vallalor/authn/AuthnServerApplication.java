/*
 * Boots the Spring application and scans three package roots for components. Auto-configuration of
 * the JDBC data source, its transaction manager and Hibernate JPA is switched off, which leaves
 * those beans to the application's own configuration. JPA repositories are still enabled for the
 * repository package.
 */
package com.vallalor.authn;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Starts the authn service: the gRPC server of AuthnServer over the identity stores DbConfig
 * connects to.
 */
@SpringBootApplication(scanBasePackages = {"com.vallalor.authn", "com.vallalor.grpc", "com.vallalor.microservices"},
        exclude = {DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class,
                HibernateJpaAutoConfiguration.class})
@EnableJpaRepositories(basePackages = {"com.vallalor.authn.repository"})
public class AuthnServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(AuthnServerApplication.class, args);
    }
}
