/*
 * Watches service discovery for "pgsql" instances and treats the first one that has a "primary"
 * port as the master. For that master it keeps a Holder whose SqlgGraph is built asynchronously,
 * and when the chosen master changes it destroys the old holder and starts building a graph
 * against the new one. Building waits until a write probe succeeds and retries with exponential
 * backoff within sqlgCreateGraphMax ms. A Postgres advisory lock wraps SqlgGraph.open so that only
 * one opener runs at a time. getGraph and get poll the shared holder reference until a master
 * appears or waitForMasterMax ms pass: getGraph then throws, and get returns null.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.utils.ExponentialBackoff;
import com.vallalor.leader.postgres.PgAdvisoryLocker;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
import com.vallalor.service.discovery.IServiceInstanceWatcher;
import com.vallalor.service.discovery.ServiceInstanceInfo;

import java.sql.SQLException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.PrimitiveIterator;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.sql.DataSource;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.MapConfiguration;
import org.apache.commons.dbcp2.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;
import org.umlg.sqlg.structure.SqlgGraph;

/**
 * A graph source that ensures that a SqlgGraph object only talks to the postgres master. In particular:
 * <ol>
 *   <li>The SqlgGraph object reconnects to postgres if the master changes.</li>
 *   <li>The SqlgGraph object is not created until master becomes available.</li>
 * </ol>
 */
public class PostgresRoutingGraphSource extends AbstractGraphSource implements Supplier<DataSource> {
  private static final Logger LOGGER = LoggerFactory.getLogger(PostgresRoutingGraphSource.class);
  /**
   * Port name whose presence marks an instance as the master.
   */
  private static final String PORT_TYPE = "primary";
  private static final String POSTGRES_SERVICE_NAME = "pgsql";

  private final IServiceDiscoveryClient discoveryClient;
  /**
   * Written by the discovery callback through update and read by getGraph callers; null means no
   * master is known.
   */
  private final AtomicReference<Holder> graphHolder;
  /**
   * Routes every instance-list change for the watched service into update.
   */
  private final IServiceInstanceWatcher watcher = (service, instances) -> update(instances);
  private final JdbcProperties jdbcProperties;
  private final boolean isDistributed;
  private final int waitForMasterMax;
  private final int waitForMasterSleep;
  private final int sqlgCreateGraphMax;
  private final int sqlgCreateGraphSleep;
  /**
   * Supplies the random pauses between advisory-lock attempts in openGraph.
   */
  private final Random pgAdvisoryLockRandomizer;
  private final CommonConfiguration commonConfiguration;

  /**
   * Create a {@link PostgresRoutingGraphSource} object.
   */
  public PostgresRoutingGraphSource(
      final IServiceDiscoveryClient discoveryClient,
      final PropertyResolver propertyResolver,
      final CommonConfiguration commonConfiguration) {
    super("PostgresRouting SqlgGraph");
    this.discoveryClient = discoveryClient;
    this.commonConfiguration = commonConfiguration;

    this.graphHolder = new AtomicReference<>(null);
    this.jdbcProperties = new JdbcProperties(propertyResolver);
    this.isDistributed = propertyResolver.getRequiredProperty("relationship.sqlg.is_distributed", Boolean.class);

    // These four values are milliseconds: they serve both as sleep lengths and as limits on summed
    // sleep time.
    this.waitForMasterMax = propertyResolver.getRequiredProperty(
        "relationship.graphsource.wait_for_master_max",
        Integer.class);
    this.waitForMasterSleep = propertyResolver.getRequiredProperty(
        "relationship.graphsource.wait_for_master_sleep",
        Integer.class);
    this.sqlgCreateGraphMax = propertyResolver.getRequiredProperty(
        "relationship.sqlg.create_graph_max",
        Integer.class);
    this.sqlgCreateGraphSleep = propertyResolver.getRequiredProperty(
        "relationship.sqlg.create_graph_sleep",
        Integer.class);

    this.pgAdvisoryLockRandomizer = new Random();
  }

  /**
   * Start the graph source.
   */
  @PostConstruct
  public void init() {
    // Until a callback reports a master, graphHolder stays null and getGraph keeps sleeping.
    discoveryClient.register(watcher, POSTGRES_SERVICE_NAME);
  }

  /**
   * Close the graph source.
   */
  @Override
  @PreDestroy
  public void close() {
    discoveryClient.unregister(watcher, POSTGRES_SERVICE_NAME);
    // The reference is cleared before destroy, so later getGraph calls see no master instead of a
    // closing graph.
    Holder currentGraphHolder = graphHolder.getAndSet(null);
    if (currentGraphHolder != null) {
      currentGraphHolder.destroy();
    }
  }

  /**
   * Returns a SqlgGraph. Blocks if the master is not available.
   */
  @Override
  public SqlgGraph getGraph() {
    return getOrWaitForGraph();
  }

  @Override
  public IGraphDateTimeConverter getDateTimeConverter() {
    // A new converter is built on every call.
    return (new SqlgGraphDateTimeConverter());
  }

  /**
   * Returns a `DataSource` object that connects to the master.
   */
  @Override
  public DataSource get() {
    // Unlike getGraph, any failure here, including a timeout, yields null.
    SqlgGraph graph = tryGetOrWaitForGraph();

    return graph == null ? null : graph.getSqlgDataSource().getDatasource();
  }

  private SqlgGraph tryGetOrWaitForGraph() {
    try {
      return getOrWaitForGraph();
    } catch (Exception exp) {
      return null;
    }
  }

  private SqlgGraph getOrWaitForGraph() {
    long elapsed = 0;
    // elapsed grows only in the sleeping branch. Once a holder exists, the first attempt either
    // returns or throws through onFailureToGetGraph, and the future wait adds up to
    // waitForMasterMax more. For example, with a max of 10000 and a sleep of 500, about 20 sleeps
    // happen before the failure.
    while (elapsed < waitForMasterMax) {
      Holder currentGraphHolder = this.graphHolder.get();
      if (currentGraphHolder != null && currentGraphHolder.getInstance() != null) {
        try {
          return currentGraphHolder.getGraph(waitForMasterMax);
        } catch (Exception exp) {
          onFailureToGetGraph(exp);
        }
      } else {
        LOGGER.trace("Cannot determine master, sleeping for {} ms", waitForMasterSleep);
        elapsed += sleepAndReportElapsedTime(waitForMasterSleep);
      }
    }

    // onFailure always throws, so reaching this point ends in a RuntimeException.
    onFailureToGetGraph(null);

    return null;
  }

  private void onFailureToGetGraph(Exception exp) {
    onFailure(String.format(
        "Unable to determine master in more than %d ms",
        waitForMasterMax), exp);
  }

  private void onFailure(String message, Exception exp) {
    LOGGER.error(message, exp);

    // Callers depend on this throw to leave their retry loops.
    throw new RuntimeException(message, exp);
  }

  /**
   * synchronized so that overlapping discovery callbacks swap holders one at a time.
   */
  private synchronized void update(List<ServiceInstanceInfo> instances) {
    Holder currentGraphHolder = graphHolder.get();
    ServiceInstanceInfo currentMaster = currentGraphHolder == null ? null : currentGraphHolder.getInstance();

    Optional<ServiceInstanceInfo> newMasterOptional = Optional.empty();
    // The first non-null instance with a primary port wins and later ones are ignored. If none
    // qualifies, newMaster is null and the current graph is torn down without a replacement.
    for (ServiceInstanceInfo instance : instances) {
      if (instance != null && instance.hasPort(PORT_TYPE)) {
        newMasterOptional = Optional.of(instance);
        break;
      }
    }

    ServiceInstanceInfo newMaster = newMasterOptional.orElse(null);

    // Uses ServiceInstanceInfo equality: the same master, or no master before and after, leaves
    // the running graph alone.
    if (Objects.equals(currentMaster, newMaster)) {
      return;
    }

    LOGGER.info("Master changed from {} to {}.", currentMaster, newMaster);
    // Destroy the current sqlggraph
    if (currentMaster != null) {
      currentGraphHolder = graphHolder.getAndSet(null);
      currentGraphHolder.destroy();
    }

    // Create a new sqlggraph
    if (newMaster != null) {
      // Creation starts as soon as the Holder is built. Publishing it lets getGraph stop sleeping
      // and wait on the future instead.
      Holder newGraphHolder = new Holder(newMaster, () -> createSqlgGraph(newMaster));

      graphHolder.set(newGraphHolder);
    }

    LOGGER.info("update: leaving");
  }

  private SqlgGraph createSqlgGraph(ServiceInstanceInfo master) {
    final String host = master.getHost();
    final int port = master.getPort(PORT_TYPE);
    final Configuration sqlgConfig = buildSqlgConfiguration(host, port);

    LOGGER.info(
      "Creating sqlg Graph using {} as postgres instance username hash '{}'",
      master, jdbcProperties.getUsername().hashCode());


    // Grows by a factor of 2 from sqlgCreateGraphSleep. The third argument is the smaller of
    // sqlgCreateGraphMax and ten times the base sleep: a sleep of 1000 and a max of 60000 give
    // 10000.
    ExponentialBackoff sqlgCreateGraphSleepBackoffMillis = new ExponentialBackoff(
      2.0,
      sqlgCreateGraphSleep,
      Math.min(sqlgCreateGraphMax, sqlgCreateGraphSleep * 10));
    long sleepDurationMillis = sqlgCreateGraphSleep;
    // One health checker serves every attempt and is closed when the loop exits by return or by
    // throw.
    try (PostgresHealthChecker postgresHealthChecker = new PostgresHealthChecker(
        jdbcProperties,
        host,
        port)) {
      long elapsed = 0;
      Exception lastExp = null;
      String lastErrorMsg = null;
      while (elapsed < sqlgCreateGraphMax) {
        // The write probe runs first, so openGraph is tried only after the server accepts a table
        // create and drop.
        if (!postgresHealthChecker.canWrite()) {
          sleepDurationMillis = sqlgCreateGraphSleepBackoffMillis.next();
          String errorMsg = String.format(
              "Cannot write to postgres, sleeping for %d ms",
              sleepDurationMillis);
          // The probe's stored SQLException becomes the cause reported if all attempts fail.
          lastExp = postgresHealthChecker.getLastSQLException();
          LOGGER.warn(errorMsg, lastExp);
          lastErrorMsg = errorMsg;
          elapsed += sleepAndReportElapsedTime(sleepDurationMillis);

          continue;
        }

        try {
          return openGraph(master.getHost(), master.getPort(PORT_TYPE), sqlgConfig);
        } catch (Exception exp) {
          String errorMsg = String.format("Cannot create sqlg Graph, sleeping for %d ms", sleepDurationMillis);
          LOGGER.warn(errorMsg, exp);
          lastExp = exp;
          lastErrorMsg = errorMsg;
          sleepDurationMillis = sqlgCreateGraphSleepBackoffMillis.next();
          elapsed += sleepAndReportElapsedTime(sleepDurationMillis);
        }
      }

      // Reports the last error seen and throws, ending graph creation for this holder.
      onFailure(String.format("Failed to create sqlg Graph in more than %d ms. Error: %s",
          sqlgCreateGraphMax, lastErrorMsg), lastExp);
    }

    return null;
  }

  /**
   * Returns the measured wall-clock time, which can exceed the requested sleep. An interrupt
   * becomes a RuntimeException.
   */
  private long sleepAndReportElapsedTime(long sleepDuration) {
    long start = System.currentTimeMillis();
    try {
      Thread.sleep(sleepDuration);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }

    return System.currentTimeMillis() - start;
  }

  /**
   * Sqlg receives the same credentials and pool size as the JDBC properties, pointed at the
   * master's host and port.
   */
  private Configuration buildSqlgConfiguration(String host, int port) {
    Map<String, String> configProperties = new HashMap<>();

    configProperties.put("jdbc.url", jdbcProperties.getUrl(host, port));
    configProperties.put("jdbc.username", jdbcProperties.getUsername());
    configProperties.put("jdbc.password", jdbcProperties.getPassword());
    configProperties.put("maxPoolSize", Integer.toString(jdbcProperties.getMaxTotalConnections()));
    configProperties.put("distributed", (isDistributed ? "true" : "false"));

    return new MapConfiguration(configProperties);
  }

  private SqlgGraph openGraph(String host, int port, Configuration sqlgConfig) throws SQLException {
    // A short-lived pool kept apart from Sqlg's own pool; the finally block below closes it.
    BasicDataSource dataSource = new DataSourceBuilder(jdbcProperties)
        .withHost(host)
        .withPort(port)
        .withMaxTotalConnections(2)
        .build();

    DatabaseConfigInitializer databaseConfigInitializer = new DatabaseConfigInitializer(jdbcProperties,
        commonConfiguration);
    // Database settings are applied through this pool before the lock is taken and the graph is
    // opened.
    databaseConfigInitializer.setDatabaseConfigs(dataSource);

    PgAdvisoryLocker pgAdvisoryLocker = new PgAdvisoryLocker(dataSource);

    boolean success = false;
    try {
      // An endless stream of random waits, at least 100 ms and below 5000 ms.
      PrimitiveIterator.OfLong randomSleepDurationsInMillis = pgAdvisoryLockRandomizer.longs(100, 5000).iterator();
      // Retries without any time limit until the lock named "sqlg graph init" is acquired.
      while (!pgAdvisoryLocker.acquireLock("sqlg graph init")) {
        long sleepDurationInMillis = randomSleepDurationsInMillis.next();
        LOGGER.info(
          "Cannot acquire postgres advisory lock to init sqlg graph. Sleeping for {} before trying again.",
          Duration.ofMillis(sleepDurationInMillis));
        Thread.sleep(sleepDurationInMillis);
      }

      LOGGER.info("Acquired postgres advisory lock. Initializing sqlg graph.");
      SqlgGraph graph = SqlgGraph.open(sqlgConfig);
      success = true;

      return graph;
    } catch (InterruptedException ie) {
      throw new RuntimeException(ie);
    } finally {
      LOGGER.info("Releasing postgres advisory lock. Graph open is {}", success ? "success" : "fail");
      // Runs on success and failure alike, so neither the locker's connection nor the pool
      // outlives the attempt.
      pgAdvisoryLocker.closeConnection();
      dataSource.close();
    }
  }

  /**
   * Pairs a master instance with the asynchronous creation of its graph.
   */
  private static class Holder {
    private final ServiceInstanceInfo instance;
    private final Future<SqlgGraph> graphFuture;
    private final CompletableFuture<SqlgGraph> creation;

    Holder(ServiceInstanceInfo instance, Supplier<SqlgGraph> graphCreator) {
      this.instance = instance;
      // With no executor given, supplyAsync runs the creator on the common ForkJoinPool.
      this.creation = CompletableFuture.supplyAsync(graphCreator);
      // A dependent stage: cancelling it fails the waiters in getGraph without cancelling
      // creation, which still finishes so its graph can be closed.
      this.graphFuture = creation.thenApply(graph -> graph);
    }

    void destroy() {
      graphFuture.cancel(true);
      // Runs only if creation succeeds; a failed creation leaves nothing to close.
      creation.thenAccept(graph -> {
        try {
          graph.close();
        } catch (Exception e) {
          // ignore exception.
        }
      });
    }

    ServiceInstanceInfo getInstance() {
      return instance;
    }

    SqlgGraph getGraph(long waitTimeInMillis) throws InterruptedException, ExecutionException, TimeoutException {
      // A creation failure arrives wrapped in ExecutionException, and a destroyed holder raises
      // CancellationException.
      return graphFuture.get(waitTimeInMillis, TimeUnit.MILLISECONDS);
    }
  }
}
