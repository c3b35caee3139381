/*
 * Builds the executor tree that runs a data profiling job. createProfilerAndExecutor derives a
 * QueryContext when the spec is a QueryJobSpec and builds an ExecutionContext from the meter
 * registry, request id and request user. It then asks JobSpecToProfilerMapper for the root
 * profiler. createProfilerExecutor walks that profiler tree: a QueryProfiler becomes a leaf
 * QueryProfilerExecutor, and any other profiler becomes a DefaultProfilerExecutor that holds
 * executors built recursively for its sub-profilers. Every executor gets the same thread pool,
 * scheduler, result service, job and check interval from the fields.
 */
package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.mappers.JobSpecToProfilerMapper;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobSpec;
import com.vallalor.dataprofiling.engine.model.QueryJobSpec;
import com.vallalor.dataprofiling.engine.persist.service.ProfilingResultService;
import com.vallalor.dataprofiling.engine.profilers.DataProfiler;
import com.vallalor.dataprofiling.engine.profilers.QueryProfiler;
import com.vallalor.dataprofiling.engine.query.ImmutableQueryContext;
import com.vallalor.dataprofiling.engine.query.QueryContext;
import com.vallalor.dataprofiling.engine.query.QueryService;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.stream.Collectors;

public class DataProfilerFactoryImpl implements DataProfilerFactory {

  private final QueryService queryService;

  private final ExecutorService threadPool;

  private final ScheduledExecutorService scheduledExecutorService;

  private final ProfilingResultService profilingResultService;

  private final JobSpecToProfilerMapper jobSpecToProfilerMapper;

  private final MeterRegistry meterRegistry;

  /**
   * Interval handed unchanged to every executor built here.
   */
  private final int checkInterval;

  public DataProfilerFactoryImpl(ExecutorService threadPool,
                                 ScheduledExecutorService scheduledExecutorService,
                                 ProfilingResultService profilingResultService,
                                 QueryService queryService,
                                 JobSpecToProfilerMapper specToProfilerMapper,
                                 MeterRegistry meterRegistry,
                                 int checkInterval) {
    this.threadPool = threadPool;
    this.scheduledExecutorService = scheduledExecutorService;
    this.profilingResultService = profilingResultService;
    this.queryService = queryService;
    this.jobSpecToProfilerMapper = specToProfilerMapper;
    this.checkInterval = checkInterval;

    this.meterRegistry = meterRegistry;
  }

  @Override
  public ProfilerExecutor createProfilerAndExecutor(DataProfilingJob job) {
    DataProfilingJobSpec jobSpec = job.getDataProfilingJobSpec();

    // Stays null for specs that are not a QueryJobSpec, and that null is passed on to the mapper
    // and to every executor built below.
    QueryContext queryContext = null;
    if (jobSpec instanceof QueryJobSpec) {
      QueryJobSpec queryJobSpec = (QueryJobSpec) jobSpec;
      // The builder inverts bypassSecurityPolicies into applyPolicy, so a spec that bypasses
      // policies gets applyPolicy false.
      queryContext = ImmutableQueryContext.builder()
              .sessionId(queryJobSpec.sessionId())
              .connectionId(queryJobSpec.connectionId())
              .requestUser(queryJobSpec.requestUser())
              .alternateUser(queryJobSpec.alternateUser())
              .applyPolicy(!queryJobSpec.bypassSecurityPolicies())
              .policyRevision(queryJobSpec.policyRevision())
              .table(queryJobSpec.table())
              .build();
    }

    ExecutionContext executionContext = ImmutableExecutionContext.builder()
        .meterRegistry(meterRegistry)
        .requestId(jobSpec.requestId())
        .requestUser(jobSpec.requestUser())
        .build();

    // The mapper receives the spec together with the possibly null query context; the profiler it
    // returns is the root that createProfilerExecutor expands.
    DataProfiler rootProfiler = jobSpecToProfilerMapper.map(jobSpec, queryContext);

    return createProfilerExecutor(rootProfiler, queryContext, executionContext, job);
  }

  /**
   * Recursion stops at a QueryProfiler, which gets no sub-executors. For any other profiler, each
   * sub-profiler is converted first, so a root with two QueryProfiler children yields one
   * DefaultProfilerExecutor mapping each child to its own QueryProfilerExecutor.
   */
  private ProfilerExecutor createProfilerExecutor(DataProfiler<?> profiler,
                                                  QueryContext queryContext,
                                                  ExecutionContext executionContext,
                                                  DataProfilingJob job) {
    if (profiler instanceof QueryProfiler) {
      return new QueryProfilerExecutor((QueryProfiler) profiler, queryContext, executionContext,
          queryService, threadPool, scheduledExecutorService,
          profilingResultService, job, checkInterval);
    }

    // Collectors.toMap throws IllegalStateException on duplicate keys, so sub-profilers must be
    // distinct under equals; a profiler with no sub-profilers gets an empty map.
    Map<DataProfiler, ProfilerExecutor> subExecutors = profiler.getSubProfilers().stream().collect(
        Collectors.toMap(subProfiler -> subProfiler,
            subProfiler -> createProfilerExecutor(subProfiler, queryContext, executionContext, job)));

    return new DefaultProfilerExecutor(profiler, subExecutors, profilingResultService,
        threadPool, scheduledExecutorService, checkInterval, job, executionContext);
  }
}
