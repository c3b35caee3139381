/*
 * Picks the stats writer bean by name from a fixed table and fails startup when the configured
 * name is not in that table.
 */
package com.vallalor.voltron.config;

import com.google.common.collect.ImmutableMap;
import com.vallalor.voltron.stats.IStatsWriter;
import com.vallalor.voltron.stats.writers.log.LoggingStatsWriter;
import com.vallalor.voltron.stats.writers.newrelic.NewRelicStatsWriter;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Config class for initializing the stats writer based on user configs
 */
@Configuration
public class StatsWriterConfig {

  /**
   * Both writers are created when the class loads, whichever one is chosen. The map keeps this
   * order, so the error message lists newrelic before logging.
   */
  private static final Map<String, IStatsWriter> STATS_WRITERS = ImmutableMap.of(
    "newrelic", new NewRelicStatsWriter(),
    "logging", new LoggingStatsWriter()
  );

  @Value("${contentexploration.stats.writer}")
  public String statsWriter;

  @Bean
  public IStatsWriter buildStatsWriter() throws Exception {
    final IStatsWriter writer = STATS_WRITERS.get(statsWriter);

    // For example, a value of foo fails with a message listing newrelic,logging. An unset property
    // fails earlier because it has no default.
    if (writer == null) {
      throw new Exception("Invalid stats writer: " + statsWriter + ", allowed values: " + String.join(",", STATS_WRITERS.keySet()));
    }
    return writer;
  }
}
