/*
 * On a fixed delay, collects version statistics through a VersionStatsGenerator built from the
 * injected ServiceVersionReader. It passes them to the IStatsWriter chosen by StatsWriterConfig.
 * The component exists unless collectionsservice.stats.enabled is set to something other than
 * "true".
 */
package com.vallalor.content.collections.config;

import com.vallalor.content.collections.health.ServiceVersionReader;
import com.vallalor.content.collections.stats.IStatsWriter;
import com.vallalor.content.collections.stats.versionmetrics.VersionStatsGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@EnableScheduling
@ConditionalOnProperty(value = "collectionsservice.stats.enabled", havingValue = "true", matchIfMissing = true)
public class StatsConfig {

    private IStatsWriter writer;
    private VersionStatsGenerator versionStatsGenerator;
    private ServiceVersionReader serviceVersionReader;

    private static final Logger LOGGER = LoggerFactory.getLogger(StatsConfig.class);

    public StatsConfig(IStatsWriter statsWriter, ServiceVersionReader serviceVersionReader) {
        this.writer = statsWriter;
        this.versionStatsGenerator = new VersionStatsGenerator(serviceVersionReader);
    }

    @Scheduled(fixedDelayString = "${collectionsservice.stats.writeIntervalMs}")
    public void writeServiceStats() {
        try {
            this.writer.writeStats(versionStatsGenerator.getVersions());
        } catch (Exception e) {
            // Any Exception from collecting or writing is logged here instead of reaching the
            // scheduler, and the next run still follows after the configured delay.
            LOGGER.error("Something went wrong while logging version stats to new relic", e);
        }
    }
}
