/*
 * Wires the profiling service's Spring beans: two monitored thread pools, job and result stores,
 * the query service, the profiler and job factories, the engine and the REST-side mappers. Most
 * settings are injected from dataprofilingservice.properties into the fields at the end of the
 * class, and the bean methods read them after injection. The storage property picks Redis-backed
 * or Guava-backed caches for jobs and results, while the dev profile uses Guava stores and a mock
 * query service. The engine, the profiler factory and the query service share the same
 * "ThreadPool" and "SchedulerThreadPool" executors.
 */
package com.vallalor.dataprofiling.config;

import com.vallalor.dataprofiling.engine.DataProfilingEngine;
import com.vallalor.dataprofiling.engine.DataProfilingEngineImpl;
import com.vallalor.dataprofiling.engine.commands.CommandFactoryImpl;
import com.vallalor.dataprofiling.engine.commands.interfaces.CommandFactory;
import com.vallalor.dataprofiling.engine.execution.DataProfilerFactory;
import com.vallalor.dataprofiling.engine.execution.DataProfilerFactoryImpl;
import com.vallalor.dataprofiling.engine.execution.DataProfilingJobFactory;
import com.vallalor.dataprofiling.engine.execution.DataProfilingJobFactoryImpl;
import com.vallalor.dataprofiling.engine.execution.JobQueueManager;
import com.vallalor.dataprofiling.engine.execution.JobQueueManagerImpl;
import com.vallalor.dataprofiling.engine.grpc.client.IQueryGatewayServiceClient;
import com.vallalor.dataprofiling.engine.mappers.JobSpecToProfilerMapper;
import com.vallalor.dataprofiling.engine.mappers.JobSpecToProfilerMapperImpl;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.persist.dao.GuavaKeyValueCache;
import com.vallalor.dataprofiling.engine.persist.dao.KeyValueStoreDAO;
import com.vallalor.dataprofiling.engine.persist.dao.KeyValueStoreInMemoryDAO;
import com.vallalor.dataprofiling.engine.persist.dao.RedisKeyValueCache;
import com.vallalor.dataprofiling.engine.persist.dao.jedis.JedisPoolWithLoggingAndTTL;
import com.vallalor.dataprofiling.engine.persist.service.ProfilingJobService;
import com.vallalor.dataprofiling.engine.persist.service.ProfilingJobServiceImpl;
import com.vallalor.dataprofiling.engine.persist.service.ProfilingResultService;
import com.vallalor.dataprofiling.engine.persist.service.ProfilingResultServiceImpl;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;
import com.vallalor.dataprofiling.engine.query.QueryService;
import com.vallalor.dataprofiling.engine.query.QueryServiceImpl;
import com.vallalor.dataprofiling.engine.query.mock.MockQueryService;
import com.vallalor.dataprofiling.engine.utils.MDCForkJoinPool;
import com.vallalor.dataprofiling.restservice.handlers.RequestIdGenerator;
import com.vallalor.dataprofiling.restservice.handlers.RequestIdGeneratorImpl;
import com.vallalor.dataprofiling.restservice.mappers.ProfilingEngineResultMapper;
import com.vallalor.dataprofiling.restservice.mappers.RequestMapper;
import com.vallalor.dataprofiling.restservice.mappers.ResponseMapper;
import com.vallalor.dataprofiling.restservice.mappers.RestRequestMapper;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.binder.jvm.ExecutorServiceMetrics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinWorkerThread;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.endpoint.RefreshEndpoint;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.PropertySource;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@ComponentScan({"com.vallalor.grpc", "com.vallalor.dataprofiling"})
@PropertySource("classpath:dataprofilingservice.properties")
@EnableScheduling
public class BeanConfiguration {
  private static final Logger LOGGER = LoggerFactory.getLogger(BeanConfiguration.class);
  // Cache names keep jobs and results apart when both use the same backing store.
  private static final String PROFILING_JOB_CACHE_NAME = "crls.data_profiling_service.job";
  private static final String PROFILING_RESULT_CACHE_NAME = "crls.data_profiling_service.result";

  // Returns whatever bean Spring injects for the parameter. Calls to @Bean methods from inside
  // this proxied @Configuration class return the container's bean, so the null passed in
  // queryGatewayServiceClient is not what comes back.
  @Bean
  public ProxyClientFactory getProxyClientFactory(ProxyClientFactory proxyClientFactory) {
    return proxyClientFactory;
  }

  // Registered only when the refresh property is exactly "true"; if the property is absent, no
  // periodic refresh runs.
  @Bean
  @ConditionalOnProperty(
          name = "data_profiling_service.refresh.enabled",
          havingValue = "true"
  )
  EnvironmentRefresher environmentRefresher(RefreshEndpoint refreshEndpoint) {
    return new EnvironmentRefresher(refreshEndpoint);
  }

  @Bean
  public IQueryGatewayServiceClient queryGatewayServiceClient() {
    LOGGER.info("Creating queryGatewayServiceClient");
    // Builds a gRPC proxy client for the query gateway from the shared client factory.
    return getProxyClientFactory(null).createClient(IQueryGatewayServiceClient.class);
  }

  // Pool size comes from engine.scheduler.threadpool. Threads are named with a counter starting at
  // 1, so the first is "...SchedulerTheadPool-1".
  @Bean(name = "SchedulerThreadPool", destroyMethod = "shutdown")
  public ScheduledExecutorService schedulerThreadPool(final MeterRegistry registry) {
    AtomicInteger threadCounter = new AtomicInteger(0);
    ExecutorService executorService = Executors.newScheduledThreadPool(schedulerThreadPoolNumber, r -> {
      Thread t = new Thread(r);
      t.setName("DataProfilingServiceSchedulerTheadPool-" + threadCounter.incrementAndGet());
      return t;
    });
    // The monitored wrapper is cast back, so it must keep the ScheduledExecutorService interface
    // or this cast fails at startup.
    return (ScheduledExecutorService) ExecutorServiceMetrics.monitor(registry, executorService, "SchedulerThreadPool");
  }

  @Bean(name = "ThreadPool", destroyMethod = "shutdown")
  public ExecutorService threadPool(final MeterRegistry registry) {
    // Ten threads per available processor; for example, 8 processors give 80 workers, which suits
    // tasks that mostly wait on remote queries.
    int numberOfThreads = Runtime.getRuntime().availableProcessors() * 10;
    ExecutorService executorService = new MDCForkJoinPool(numberOfThreads, pool -> {
      ForkJoinWorkerThread worker = ForkJoinPool.defaultForkJoinWorkerThreadFactory.newThread(pool);
      // Worker names use the fork-join pool index, so names repeat if a worker at an index is
      // replaced.
      worker.setName("DPS-ThreadPool-" + worker.getPoolIndex());
      return worker;
    }, null, false);
    return ExecutorServiceMetrics.monitor(registry, executorService, "profileJobExecutor");
  }

  @Bean
  public JobQueueManager defaultJobQueueManager() {
    // Capacity comes from job.maximum.capability; the polling timeout is the fixed 100 set on
    // pollingTimeOut.
    return new JobQueueManagerImpl(this.maxCapacity, this.pollingTimeOut);
  }

  @Bean
  public ProfilingJobService profilingJobService(MeterRegistry meterRegistry,
                                                 @Qualifier("jedisPoolWithLoggingAndTTL") JedisPoolWithLoggingAndTTL jedisPool) {
    // Either branch is wrapped in KeyValueStoreInMemoryDAO. In REDIS mode the jedisPool bean must
    // not be null, since only the Guava branch works without it.
    KeyValueStoreDAO keyValueCache = null;
    if (this.externalStorage == ExternalStorage.REDIS) {
      // Jobs pass false as the last Redis cache argument, while results pass true, so the two
      // stores are configured differently.
      keyValueCache = new RedisKeyValueCache<DataProfilingJob>(
              PROFILING_JOB_CACHE_NAME, jedisPool, DataProfilingJob.class, false);
    } else {
      // Guava entries expire after the shared TTL in seconds, and the cache holds at most
      // guavaCacheSize entries (100000 by default).
      keyValueCache = new GuavaKeyValueCache<DataProfilingJob>(
              PROFILING_JOB_CACHE_NAME, this.guavaCacheSize, this.cacheExpiryDuration, TimeUnit.SECONDS);
    }
    return new ProfilingJobServiceImpl(new KeyValueStoreInMemoryDAO<DataProfilingJob>(keyValueCache), meterRegistry);
  }

  // Dev-profile variant with the same bean name; it always uses Guava, so no Redis pool is needed.
  @Bean
  @Profile("dev")
  public ProfilingJobService profilingJobService(MeterRegistry meterRegistry) {
    final GuavaKeyValueCache keyValueCache = new GuavaKeyValueCache<DataProfilingJob>(
            PROFILING_JOB_CACHE_NAME, this.guavaCacheSize, this.cacheExpiryDuration, TimeUnit.SECONDS);
    return new ProfilingJobServiceImpl(new KeyValueStoreInMemoryDAO<DataProfilingJob>(keyValueCache), meterRegistry);
  }

  @Bean
  public ProfilingResultService profilingResultService(MeterRegistry meterRegistry,
                                                       @Qualifier("jedisPoolWithLoggingAndTTL") JedisPoolWithLoggingAndTTL jedisPool) {
    KeyValueStoreDAO keyValueCache = null;
    if (this.externalStorage == ExternalStorage.REDIS) {
      keyValueCache = new RedisKeyValueCache<ProfilingResult>(
              PROFILING_RESULT_CACHE_NAME, jedisPool, ProfilingResult.class, true);
    } else {
      keyValueCache = new GuavaKeyValueCache<ProfilingResult>(
              PROFILING_RESULT_CACHE_NAME, this.guavaCacheSize, this.cacheExpiryDuration, TimeUnit.SECONDS);
    }
    return new ProfilingResultServiceImpl(new KeyValueStoreInMemoryDAO<ProfilingResult>(keyValueCache), meterRegistry);
  }

  // Dev-profile counterpart for results, again Guava-only with the same size and TTL as jobs.
  @Bean
  @Profile("dev")
  public ProfilingResultService profilingResultService(MeterRegistry meterRegistry) {
    final GuavaKeyValueCache keyValueCache =
            new GuavaKeyValueCache<ProfilingResult>(
                    PROFILING_RESULT_CACHE_NAME, this.guavaCacheSize, this.cacheExpiryDuration, TimeUnit.SECONDS);
    return new ProfilingResultServiceImpl(new KeyValueStoreInMemoryDAO<ProfilingResult>(keyValueCache), meterRegistry);
  }

  @Bean
  @Profile("!dev")
  public QueryService queryService() {
    // The null arguments are ignored: these calls return the registered pool beans, so the query
    // service shares the engine's executors.
    return new QueryServiceImpl(queryGatewayServiceClient(), threadPool(null),
            schedulerThreadPool(null), this.checkInterval);
  }

  @Bean
  @Profile("dev")
  public QueryService mockQueryService() {
    // In dev, queries go to a mock instead of the gateway, so no gRPC client is used.
    return new MockQueryService(null);
  }

  @Bean
  public JobSpecToProfilerMapper defaultJobSpecToProfilerMapper() {
    // The property caps distinct domain values per histogram.
    return new JobSpecToProfilerMapperImpl(maxDistinctDomainValues);
  }

  @Bean
  public DataProfilerFactory dataProfilerFactory(
          MeterRegistry meterRegistry,
          @Qualifier("ThreadPool") ExecutorService threadPool,
          @Qualifier("SchedulerThreadPool") ScheduledExecutorService schedulerThreadPool,
          ProfilingResultService profilingResultService, QueryService queryService,
          JobSpecToProfilerMapper defaultJobSpecToProfilerMapper) {
    // checkInterval is the same query.check.interval value given to the query service.
    return new DataProfilerFactoryImpl(
            threadPool,
            schedulerThreadPool,
            profilingResultService,
            queryService,
            defaultJobSpecToProfilerMapper,
            meterRegistry,
            checkInterval
    );
  }

  @Bean
  public DataProfilingJobFactory dataProfilingJobFactory() {
    return new DataProfilingJobFactoryImpl();
  }


  @Bean
  public DataProfilingEngine dataProfilingEngine(
          MeterRegistry meterRegistry,
          DataProfilerFactory dataProfilerFactory,
          @Qualifier("ThreadPool") ExecutorService threadPool,
          @Qualifier("SchedulerThreadPool") ScheduledExecutorService schedulerThreadPool,
          DataProfilingJobFactory dataProfilingJobFactory,
          ProfilingJobService profilingJobService,
          JobQueueManager defaultJobQueueManager
  ) {
    // systemMonitorInterval is the fixed 1000, and the request-queue polling interval is the
    // constant 10 from Constants.
    return new DataProfilingEngineImpl(
            defaultJobQueueManager, // job queue manager
            threadPool,
            schedulerThreadPool,
            dataProfilerFactory,
            dataProfilingJobFactory,
            profilingJobService,
            meterRegistry,
            this.systemMonitorInterval,
            Constants.RequestQueuePollingInterval
    );
  }

  @Bean
  public CommandFactory defaultCommandFactory(DataProfilingEngine dataProfilingEngine) {
    // Commands run against the single engine bean created above.
    return new CommandFactoryImpl(dataProfilingEngine);
  }

  @Bean
  public RequestIdGenerator requestIdGenerator() {
    return new RequestIdGeneratorImpl();
  }

  @Bean
  RequestMapper restRequestMapper() {
    return new RestRequestMapper();
  }

  @Bean
  ResponseMapper responseMapper() {
    return new ProfilingEngineResultMapper();
  }

  // Parsed by name from data_profiling_service.external.storage, so the property must read
  // IN_MEMORY or REDIS exactly. Any value other than REDIS selects the Guava caches.
  public enum ExternalStorage {
    IN_MEMORY,  // Use local memory to store job and result.
    REDIS       // Use Redis to store job and result.
  }

  @Value("${engine.scheduler.threadpool}")
  private int schedulerThreadPoolNumber;

  @Value("${job.maximum.capability}")
  private int maxCapacity;

  // A literal value rather than a property lookup, so it can only change in code; the same holds
  // for systemMonitorInterval.
  @Value("100")
  private int pollingTimeOut;

  @Value("1000")
  private int systemMonitorInterval;

  @Value("${query.check.interval}")
  private int checkInterval;

  @Value("${histogram.max.distinct.domain.values}")
  private int maxDistinctDomainValues;

  @Value("${guava.cache.size:100000}")
  private int guavaCacheSize;

  // One TTL serves both the Guava expiry here and the Redis TTL in JedisPoolConfig.
  @Value("${data_profiling_service.ttl.in.seconds}")
  private int cacheExpiryDuration;

  @Value("${data_profiling_service.external.storage}")
  private ExternalStorage externalStorage;
}
