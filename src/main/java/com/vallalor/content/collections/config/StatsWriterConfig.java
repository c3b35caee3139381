/*
 * Chooses the IStatsWriter bean by the collectionsservice.stats.writer name, from a fixed map of
 * two writers.
 */
package com.vallalor.content.collections.config;

import com.google.common.collect.ImmutableMap;
import com.vallalor.content.collections.stats.IStatsWriter;
import com.vallalor.content.collections.stats.writers.log.LoggingStatsWriter;
import com.vallalor.content.collections.stats.writers.newrelic.NewRelicStatsWriter;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class StatsWriterConfig {

    /**
     * Both writers are created once at class load, and the chosen instance itself becomes the
     * bean. ImmutableMap keeps this order for the error message.
     */
    private static final Map<String, IStatsWriter> STATS_WRITERS = ImmutableMap.of(
        "newrelic", new NewRelicStatsWriter(),
        "logging", new LoggingStatsWriter()
    );

    @Value("${collectionsservice.stats.writer}")
    public String statsWriter;

    @Bean
    public IStatsWriter buildStatsWriter() throws Exception {
        final IStatsWriter writer = STATS_WRITERS.get(statsWriter);
        // An unknown or differently cased name fails bean creation. For example, "statsd" gives
        // "Invalid stats writer: statsd, allowed values: newrelic,logging".
        if (writer == null) {
            throw new Exception("Invalid stats writer: " + statsWriter
                + ", allowed values: " + String.join(",", STATS_WRITERS.keySet()));
        }

        return writer;
    }
}
