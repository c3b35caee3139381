/*
 * Starts the credentials service as a Spring Boot application that scans the four listed package
 * roots and excludes Spring's own JDBC, JPA and user-details auto-configuration, so data-source
 * and JPA beans come from CredentialsServiceConfig instead. Properties come from
 * default.properties and from the files named by the config.properties and connections.properties
 * placeholders, and a missing file is skipped rather than failing startup. After the context is
 * up, main schedules a log heartbeat and keeps its own thread parked.
 */
package com.vallalor.credentials;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.autoconfigure.security.servlet.UserDetailsServiceAutoConfiguration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * The entry point of application.
 */
@SpringBootApplication(scanBasePackages = {"com.vallalor.credentials", "com.vallalor.grpc", "com.vallalor.microservices", "com.vallalor.core"},
        exclude = {DataSourceAutoConfiguration.class, DataSourceTransactionManagerAutoConfiguration.class, HibernateJpaAutoConfiguration.class,
                JdbcTemplateAutoConfiguration.class, UserDetailsServiceAutoConfiguration.class})
@EnableJpaRepositories(basePackages = {"com.vallalor.credentials.repository"})
@PropertySource(value = {
        "classpath:default.properties" // lowest priority
        , "${config.properties}" // override default configuration properties
        , "${connections.properties}"}, ignoreResourceNotFound = true)
public class CredentialsServerApplication {
    // Used only by the heartbeat task below.
    private static final Logger LOGGER = LoggerFactory.getLogger(CredentialsServerApplication.class);

    public static void main(String[] args) throws InterruptedException {
        // Returns once the context has started; the web server and beans keep running on their own
        // threads.
        SpringApplication.run(CredentialsServerApplication.class, args);
        // Used here only as a Runnable for the executor, not with a java.util.Timer.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                LOGGER.info("Credentials service is running!");
            }
        };
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // Initial delay 0 logs once right away, then every 5 minutes on the executor's single
        // thread; if run ever threw, later runs would be suppressed.
        executor.scheduleAtFixedRate(timerTask, 0, 5, TimeUnit.MINUTES);
        // sleep forever
        while (true) {
            // Long.MAX_VALUE milliseconds never elapses in practice, and the loop re-sleeps if it
            // ever did; an interrupt escapes main as InterruptedException.
            Thread.sleep(Long.MAX_VALUE);
        }
    }
}
