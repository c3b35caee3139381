/*
 * Collects every IServiceCheck bean into one health scheduler at construction and pings the
 * dependencies every five seconds. The same scheduler instance is exposed to other components
 * through its getter.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.health.HealthScheduler;
import com.vallalor.voltron.health.IServiceCheck;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@EnableScheduling
public class HealthConfig
{
    private HealthScheduler scheduler;

    @Autowired
    public HealthConfig(List<IServiceCheck> serviceChecks)
    {
        HealthScheduler.Builder builder = new HealthScheduler.Builder();
        serviceChecks.forEach(serviceCheck -> builder.withServiceCheck(serviceCheck));
        this.scheduler = builder.build();
    }

    /**
     * The first cron field is seconds, so 0/5 fires at seconds 0, 5, 10 and so on of every minute.
     */
    @Scheduled(cron="0/5 * * * * *")
    public void checkHealth()
    {
        scheduler.pingDependencies();
    }

    public HealthScheduler getHealthScheduler()
    {
        return scheduler;
    }
}
