/*
 * Builds the HealthChecker from every HealthReporter bean and provides a database-connection
 * reporter backed by DbSessionFactory.
 */
package com.vallalor.querypolicy.config.grpc;

import com.vallalor.querypolicy.health.DbConnectionHealthReporter;
import com.vallalor.querypolicy.health.HealthChecker;
import com.vallalor.querypolicy.health.HealthReporter;
import com.vallalor.querypolicy.persistence.DbSessionFactory;

import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class BeanConfigurationForHealthCheck {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                              HealthChecker
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Bean
    @Lazy
    HealthChecker healthChecker(HealthReporter[] reporters) {
        // Spring fills the array with all HealthReporter beans in the context, so a new reporter
        // bean reaches the checker without any change here.
        return new HealthChecker(reporters);
    }

    @Bean
    @Lazy
    DbConnectionHealthReporter dbConnectionHealthReporter(final DbSessionFactory dbSessionFactory) {
        // The reporter's logger is named after DbSessionFactory, so its log lines appear under
        // that class name.
        return new DbConnectionHealthReporter(dbSessionFactory, LoggerFactory.getLogger(DbSessionFactory.class));
    }
}
