/*
 * Runs data profiling jobs in the background: a submitted spec becomes a job that is saved as in
 * progress and queued, and a scheduled task drains the queue in batches and starts each job
 * asynchronously on the executor service. When a run ends, a callback sets the final status and
 * end time, records metrics, saves the job and frees its entry in the shared set of running jobs,
 * which keeps the same job from being started twice. Reads and cancellation go straight to the job
 * service with the caller's user. The scheduled tasks start only after init and stop in destroy.
 */
package com.vallalor.dataprofiling.engine;

import com.google.common.collect.Sets;
import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.common.metrics.PerRequestMetric;
import com.vallalor.dataprofiling.engine.exceptions.JobFailedException;
import com.vallalor.dataprofiling.engine.execution.DataProfilerFactory;
import com.vallalor.dataprofiling.engine.execution.DataProfilingJobFactory;
import com.vallalor.dataprofiling.engine.execution.JobQueueManager;
import com.vallalor.dataprofiling.engine.execution.ProfilerExecutionResult;
import com.vallalor.dataprofiling.engine.execution.ProfilerExecutor;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobSpec;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.persist.service.ProfilingJobService;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import io.micrometer.core.annotation.Timed;
import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

import java.time.Instant;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main entry point to Profiling Engine
 */
public class DataProfilingEngineImpl implements DataProfilingEngine {
  private static final Logger LOGGER = LoggerFactory.getLogger(DataProfilingEngineImpl.class);

  private final JobQueueManager jobQueueManager;
  /**
   * Written by the polling thread and by executor threads, hence a concurrent set; whether two
   * jobs match depends on how DataProfilingJob defines equality.
   */
  private final Set<DataProfilingJob> runningJobs;
  private final ExecutorService executorService;
  private final ScheduledExecutorService scheduledExecutorService;
  private ScheduledFuture<?> monitorFuture;
  private ScheduledFuture<?> requestFuture;
  /**
   * In seconds, used as both the first delay and the period of the statistics log.
   */
  private final long systemMonitorInterval;
  /**
   * In milliseconds, used as both the first delay and the period of queue polling.
   */
  private final int requestQueuePollingInterval;
  /**
   * Caps the jobs taken per poll; with a 500 ms interval at most 10 jobs start per tick, so 20 per
   * second.
   */
  private final int JOB_PROCESS_BATCH_SIZE = 10;
  private final MeterRegistry meterRegistry;

  private final DataProfilerFactory dataProfilerFactory;
  private final DataProfilingJobFactory dataProfilingJobFactory;
  private final ProfilingJobService profilingJobService;

  public DataProfilingEngineImpl(
      JobQueueManager jobQueueManager,
      ExecutorService executorService,
      ScheduledExecutorService scheduledExecutorService,
      DataProfilerFactory dataProfilerFactory,
      DataProfilingJobFactory dataProfilingJobFactory,
      ProfilingJobService jobService,
      MeterRegistry meterRegistry,
      long systemMonitorInterval,
      int requestQueuePollingInterval) {
    this.jobQueueManager = jobQueueManager;
    this.executorService = executorService;
    this.scheduledExecutorService = scheduledExecutorService;
    this.systemMonitorInterval = systemMonitorInterval;
    this.dataProfilerFactory = dataProfilerFactory;
    this.dataProfilingJobFactory = dataProfilingJobFactory;
    this.profilingJobService = jobService;
    this.requestQueuePollingInterval = requestQueuePollingInterval;
    this.runningJobs = Sets.newConcurrentHashSet();
    this.meterRegistry = meterRegistry;
  }

  @PostConstruct
  private void init() {
    // With the first delay equal to the period, the first run comes one interval after init; as
    // with any fixed-rate task, an exception escaping a run stops later runs, and a slow run
    // delays the next instead of overlapping it.
    monitorFuture =
        scheduledExecutorService.scheduleAtFixedRate(
            this::logSystemStatistic,
            systemMonitorInterval,
            systemMonitorInterval,
            TimeUnit.SECONDS);

    requestFuture =
        scheduledExecutorService.scheduleAtFixedRate(
            this::processJob,
            requestQueuePollingInterval,
            requestQueuePollingInterval,
            TimeUnit.MILLISECONDS);
  }

  /**
   * cancel(false) lets a tick already in progress finish; the executor service is not shut down
   * here, so runs already handed to it keep going.
   */
  @PreDestroy
  public void destroy() {
    if (monitorFuture != null) {
      monitorFuture.cancel(false);
    }
    if (requestFuture != null) {
      requestFuture.cancel(false);
    }
    jobQueueManager.removeAllJobs();
    runningJobs.clear();
  }

  void logSystemStatistic() {
    LOGGER.info("Current running job(s): {}", runningJobs.size());
  }

  @Timed("add_job")
  @Override
  public DataProfilingJob addDataProfilingJob(DataProfilingJobSpec jobSpec) {
    DataProfilingJob job = dataProfilingJobFactory.createDataProfilingJob(jobSpec);
    // The start time is the baseline for the job latency and scheduler latency recorded when the
    // job ends. The job is saved in progress before it is queued, so a job that ends at once is
    // not set back in progress.
    job.setStartTime(Instant.now().toEpochMilli());
    job.setStatus(DataProfilingJobStatus.IN_PROGRESS);
    profilingJobService.saveOrUpdateDataProfilingJob(job);
    DataProfilingJob enqueuedJob = jobQueueManager.enqueueJob(job);

    LOGGER.info("job was persisted. request = {}, job = {}", job.getDataProfilingJobSpec().requestId(), job.getId());
    return enqueuedJob;
  }

  @Timed("get_job")
  @Override
  public DataProfilingJob getDataProfilingJob(User user, UUID jobId) {
    Objects.requireNonNull(user, "User id is mandatory");
    Objects.requireNonNull(jobId, "DataProfilingJob id is mandatory");

    return profilingJobService.getDataProfilingJob(user, jobId.toString());
  }

  @Timed("cancel_job")
  @Override
  public void cancelDataProfilingJob(User user, UUID jobId) {
    Objects.requireNonNull(user, "User id is mandatory");
    Objects.requireNonNull(jobId, "DataProfilingJob id is mandatory");
    // Only the stored record is removed through the job service; this method does not touch the
    // queue or the running set.
    profilingJobService.removeDataProfilingJob(user, jobId.toString());
  }

  @Timed("get_job_result")
  @Override
  public ProfilingResult getDataProfilingJobResult(User user, UUID jobId) {
    DataProfilingJob job = getDataProfilingJob(user, jobId);
    // Any status but COMPLETED, such as IN_PROGRESS or FAILED, yields null rather than an error.
    if (job.getStatus() != DataProfilingJobStatus.COMPLETED) {
      LOGGER.info("Jot is not completed and profiling result is not available. Job status: {}", job.getStatus());
      return null;
    }
    // A new executor is built for the stored job only to read its cached result; join blocks until
    // that future completes and throws CompletionException if it failed.
    ProfilerExecutor jobExecutor = dataProfilerFactory.createProfilerAndExecutor(job);
    ProfilerExecutionResult profilerExecutionResult = jobExecutor.getCachedProfilingResult().join();
    if (profilerExecutionResult != null) {
      return profilerExecutionResult.getProfilingResult();
    }
    LOGGER.info("Job executor does not return any profiling result.");
    return null;
  }

  /**
   * Runs on the scheduler thread; since executeJob only hands work to the executor service, a tick
   * does not wait for profiling to finish.
   */
  private void processJob() {
    //  Process up to N jobs in queue
    for (int i = 0; i < JOB_PROCESS_BATCH_SIZE; i++) {
      Optional<DataProfilingJob> optionalJob = jobQueueManager.getNextJob();
      //  if a job exists, proceed with it. Otherwise, break.
      if (optionalJob.isPresent()) {
        DataProfilingJob job = optionalJob.get();
        LOGGER.info("job is running. request = {}, job = {}", job.getDataProfilingJobSpec().requestId(), job.getId());
        executeJob(job);
      } else {
        break;
      }
    }
  }

  private void markJobAsFailed(DataProfilingJob job, Throwable exp) {
    LOGGER.error("Job failed, request = {}, job = {}, exception = {}", job.getDataProfilingJobSpec().requestId(), job.getId(), exp);
    job.setStatus(DataProfilingJobStatus.FAILED);
    // Async failures arrive wrapped; fall back to the exception itself when there is no cause
    Throwable cause = exp.getCause() != null ? exp.getCause() : exp;
    // For example, a CompletionException wrapping an exception with message "timeout" yields a
    // JobFailedException with message "timeout".
    job.setException(new JobFailedException(cause.getMessage()));
  }

  private void executeJob(DataProfilingJob job) {
    ProfilerExecutor jobExecutor;
    try {
      // A job still in the set from an earlier start is skipped without any change to its status
      // or record.
      if (runningJobs.contains(job)) {
        LOGGER.error("Job already exists. Should not execute again. request = {}, job = {}", job.getDataProfilingJobSpec().requestId(), job.getId());
        return;
      }
      runningJobs.add(job);
      jobExecutor = dataProfilerFactory.createProfilerAndExecutor(job);
    } catch (Exception exp) {
      markJobAsFailed(job, exp);
      try {
        profilingJobService.saveOrUpdateDataProfilingJob(job);
      } catch (Exception ex) {
        LOGGER.error("Save job failed, request = {}, job = {}, exception = {}", job.getDataProfilingJobSpec().requestId(), job.getId(), ex);
      }
      runningJobs.remove(job);
      return;
    }

    // The scheduled time marks the hand-off to the executor, ending scheduler latency and starting
    // executor latency.
    job.setScheduledTime(Instant.now().toEpochMilli());
    // execute runs on the executor service and returns a future of the result, so exp holds only
    // what execute itself threw.
    CompletableFuture.supplyAsync(jobExecutor::execute, executorService)
        .handle(
            (result, exp) -> {
              if (exp != null) {
                markJobAsFailed(job, exp);
              } else {
                try {
                  // join waits for the inner run on the thread running this callback; its failure
                  // is caught below and marks the job failed.
                  ProfilerExecutionResult profilerExecutionResult = result.join();
                  // Only a non-null result with an exception and a state other than COMPLETED
                  // fails the job; a null result, or a COMPLETED state with an exception attached,
                  // counts as completed.
                  if (profilerExecutionResult != null && profilerExecutionResult.getException() != null && profilerExecutionResult.getState() != ProfilerExecutionResult.ProfilerExecutionState.COMPLETED) {
                    markJobAsFailed(job, profilerExecutionResult.getException());
                  } else {
                    job.setStatus(DataProfilingJobStatus.COMPLETED);
                  }
                } catch (Exception joinExp) {
                  markJobAsFailed(job, joinExp);
                }
              }

              // Latency is end minus start time in milliseconds, so a job started at 1000 and
              // ended at 4500 is tagged with the string 3500.
              job.setEndTime(Instant.now().toEpochMilli());
              String jobLatency = String.valueOf(job.getEndTime() - job.getStartTime());
              // One counter per job carries its request id, end time, spec class name, final
              // status, latency and the async job type as tags.
              Counter jobEnded = new PerRequestMetric()
                      .tag(MetricAttributes.REQUEST_ID, job.getDataProfilingJobSpec().requestId())
                      .tag(MetricAttributes.REQUEST_TIME, String.valueOf(job.getEndTime()))
                      .tag(MetricAttributes.OPERATION, job.getDataProfilingJobSpec().getClass().getSimpleName())
                      .tag(MetricAttributes.REQUEST_STATUS, job.getStatus().name())
                      .tag(MetricAttributes.REQUEST_LATENCY, jobLatency)
                      .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_ASYNC_JOB)
                      .build(meterRegistry);

              jobEnded.increment();
              // The registry publishes no per-request meters and keeps every meter it is given, so
              // the job's own counter is removed once counted; the timers below are shared by all jobs.
              meterRegistry.remove(jobEnded);

              // The recorded value is scheduled time minus start time, for example 1200 minus 1000
              // gives 200 ms spent waiting in the queue.
              Timer schedulerLatencyTimer =
                      Timer.builder(MetricNameHelper.generate("schedulerLatency", MetricUnits.TIME))
                              .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_ASYNC_JOB)
                              .register(meterRegistry);

              schedulerLatencyTimer.record(job.getScheduledTime() - job.getStartTime(), TimeUnit.MILLISECONDS);
              schedulerLatencyTimer.close();

              Timer executorLatencyTimer =
                      Timer.builder(MetricNameHelper.generate("executorLatency", MetricUnits.TIME))
                              .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_ASYNC_JOB)
                              .register(meterRegistry);

              // Executor latency runs from the scheduled time to the execution time held on the
              // job.
              executorLatencyTimer.record(job.getExecutionTime() - job.getScheduledTime(), TimeUnit.MILLISECONDS);
              executorLatencyTimer.close();

              try {
                profilingJobService.saveOrUpdateDataProfilingJob(job);
                LOGGER.info("Job is done, Setting job status to completed. request = {}, job = {}", job.getDataProfilingJobSpec().requestId(), job.getId());
                LOGGER.info("");
              } catch (Exception ex) {
                LOGGER.error("Save job failed, request = {}, job = {}, exception = {}", job.getDataProfilingJobSpec().requestId(), job.getId(), ex);
                // After a failed save the job is marked failed in memory only; it is not saved
                // again.
                markJobAsFailed(job, ex);
              }

              // Removal comes last, so the duplicate check in executeJob covers the whole run,
              // including saving.
              runningJobs.remove(job);
              LOGGER.info("Job is removed, request = {}, job = {} status = {}", job.getDataProfilingJobSpec().requestId(), job.getId(), job.getStatus());

              return CompletableFuture.completedFuture(null);
            });
  }
}
