/*
 * Collects observability stats on a fixed schedule and passes them to the configured IStatsWriter.
 * The constructor builds four generators from injected dependencies. writeServiceStats runs them
 * in order: content counts, Elasticsearch index stats, message bus counters, then downstream
 * dependency metrics. The component is registered unless contentexploration.stats.enabled is set
 * to a value other than true.
 */
package com.vallalor.voltron.config;

import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.health.IElasticLowLevelClient;
import com.vallalor.voltron.logging.ServiceVersionReader;
import com.vallalor.voltron.stats.ElasticSearchMetrics.ElasticSearchIndexStatsGenerator;
import com.vallalor.voltron.stats.HealthCheckMetrics.DependencyStatsGenerator;
import com.vallalor.voltron.stats.IStatsWriter;
import com.vallalor.voltron.stats.MessageBusMetrics.ICounterObserver;
import com.vallalor.voltron.stats.MessageBusMetrics.MessageBusStatsGenerator;
import com.vallalor.voltron.stats.generators.datastore.DataStoreStatsGenerator;
import com.vallalor.voltron.types.registration.IContentRegistration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Config class for controlling the periodic writing down of stats for observability.
 */
@Component
@EnableScheduling
@ConditionalOnProperty(
  value = "contentexploration.stats.enabled",
  havingValue = "true",
  matchIfMissing = true)
public class StatsConfig {
  private IStatsWriter writer;
  private DataStoreStatsGenerator dataStoreStatsGenerator;
  private ElasticSearchIndexStatsGenerator elasticSearchIndexStatsGenerator;
  private MessageBusStatsGenerator messageBusStatsGenerator;
  private DependencyStatsGenerator dependencyStatsGenerator;
  private final static Logger LOGGER = LoggerFactory.getLogger(StatsConfig.class);

  /**
   * The generators are created once here and reused by every scheduled run; the stats writer is
   * stored as given.
   */
  public StatsConfig(
    final IStatsWriter statsWriter,
    final IContentDataStore dataStore,
    final IContentRegistration contentRegistration,
    final ServiceVersionReader serviceVersionReader,
    final IElasticLowLevelClient elasticLowLevelClient,
    final ICounterObserver counterObserver,
    final HealthConfig healthConfig) {

    writer = statsWriter;
    elasticSearchIndexStatsGenerator = new ElasticSearchIndexStatsGenerator(elasticLowLevelClient);
    dataStoreStatsGenerator = new DataStoreStatsGenerator(dataStore, contentRegistration, serviceVersionReader);
    messageBusStatsGenerator = new MessageBusStatsGenerator(counterObserver);
    dependencyStatsGenerator = new DependencyStatsGenerator(healthConfig);
  }

  /**
   * A fixed delay is measured from the end of one run to the start of the next, so a slow run
   * postpones later runs instead of overlapping them. The interval property has no default and
   * must be set.
   */
  @Scheduled(fixedDelayString = "${contentexploration.stats.writeIntervalMs}")
  public void writeServiceStats() {
    // Each generator-and-write pair has its own try block. A failure in one is logged, and the
    // remaining stats are still written in the same run.
    try {
      writer.writeStats(dataStoreStatsGenerator.getTotalContentCounts());
    } catch (Exception e) {
      LOGGER.error("Something went wrong while logging content count stats to new relic", e);
    }
    try {
      writer.writeStats(elasticSearchIndexStatsGenerator.getIndexStats());
    } catch (Exception e) {
      LOGGER.error("Something went wrong while logging elastic stats to new relic", e);
    }
    try {
      writer.writeStats(messageBusStatsGenerator.recordMBStats());
    } catch (Exception e) {
      LOGGER.error("Something went wrong while logging message bus stats to new relic", e);
    }
    try {
      writer.writeStats(dependencyStatsGenerator.getDownstreamDependencyMetrics());
    } catch (Exception e) {
      LOGGER.error("Something went wrong while logging downstream dependencies stats to new relic", e);
    }
  }
}
