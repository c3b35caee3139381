/*
 * Marks the Spring Boot configuration root and scans components from three package trees.
 */
package com.vallalor.metrics.gateway

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration
import org.springframework.context.annotation.ComponentScan

/**
 * The JDBC data source, Hibernate JPA, transaction-manager and JdbcTemplate auto-configurations
 * are excluded, so startup needs no database settings.
 */
@SpringBootApplication(exclude = [DataSourceAutoConfiguration::class, HibernateJpaAutoConfiguration::class, DataSourceTransactionManagerAutoConfiguration::class, JdbcTemplateAutoConfiguration::class])
@ComponentScan(basePackages = ["com.vallalor.metrics.gateway", "com.vallalor.grpc", "com.vallalor.microservices"])
class MetricsEdgeServerApplication
