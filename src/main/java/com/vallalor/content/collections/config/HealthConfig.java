/*
 * Builds one HealthScheduler at construction. It always has a Postgres check, plus TCP connect
 * checks for the authentication provider and the search server when AppConfig enables them. A cron
 * schedule then pings every registered dependency, and getHealthScheduler hands out that same
 * scheduler instance.
 */
package com.vallalor.content.collections.config;

import com.vallalor.content.collections.health.PostgresServiceCheck;
import com.vallalor.content.collections.health.TcpConnectHealthCheck;
import com.vallalor.content.collections.persistence.IJDBCTemplateProvider;
import com.vallalor.voltron.health.HealthScheduler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * <p/>
 * Instantiates "health checks" and "schedules" them.
 * <p/>
 */
@Component
@EnableScheduling
public class HealthConfig {
    private HealthScheduler scheduler;

    @Autowired
    public HealthConfig(AppConfig config, IJDBCTemplateProvider jdbcTemplateProvider) {
        HealthScheduler.Builder builder = new HealthScheduler.Builder()
                .withServiceCheck(new PostgresServiceCheck(jdbcTemplateProvider));
        if (config.isAuthEnabled()) {
            // The location getter is passed as a method reference, so the address is obtained when
            // the check invokes it, not fixed here.
            builder.withServiceCheck(new TcpConnectHealthCheck("authentication_provider", config::getVizportalService));
        }
        if (config.isSearchServerEnabled()) {
            builder.withServiceCheck(new TcpConnectHealthCheck("search_server", config::getSearchServerService));
        }
        scheduler = builder.build();
    }

    // refresh health status every 5 seconds
    @Scheduled(cron = "0/5 * * * * *")
    public void checkHealth() {
        scheduler.pingDependencies();
    }

    public HealthScheduler getHealthScheduler() {
        return scheduler;
    }
}
