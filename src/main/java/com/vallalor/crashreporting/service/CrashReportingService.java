/*
 * Runs a crash-reporting service around one event queue: a file watcher, an upload cron scheduler,
 * a heartbeat cron scheduler, on-demand calls and startup flags all add CrashReporterEvent values
 * to the shared LinkedBlockingQueue, and a single-thread executor drains it in runEventLoop.
 * Upload events are matched against the crash reporter executor's process state to decide whether
 * to launch, skip or wait. Heartbeat events simulate crashes. start must run before queued events
 * are handled, and stop queues stopEventLoopRequested, stops the producers, waits for the loop and
 * empties the queue. Other public methods count upload tracking files by suffix, clear dump and
 * tracking directories, and simulate crashes either one by one or in parallel.
 */
package com.vallalor.crashreporting.service;

import com.vallalor.crashreporting.filewatcher.CrashDumpsFileWatcher;
import com.vallalor.crashreporting.metrics.ExceptionMetrics;
import com.vallalor.crashreporting.metrics.UploadMetrics;
import com.vallalor.crashreporting.reporter.CrashReporterConfig;
import com.vallalor.crashreporting.reporter.CrashReporterExecutor;
import com.vallalor.crashreporting.scheduler.CrashReporterHeartbeatScheduler;
import com.vallalor.crashreporting.scheduler.CrashReporterScheduler;
import com.elverel.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CrashReportingService {

  private static final Logger LOGGER = LoggerFactory.getLogger(CrashReportingService.class);

  /**
   * Kinds of work the event loop handles: the three run-requested values lead to
   * handleUploadRequestedEvent, heartbeatRequested leads to simulated crashes, and
   * stopEventLoopRequested ends runEventLoop without being handled.
   */
  public enum CrashReporterEvent {
    onDemandRunRequested,
    onCrashRunRequested,
    onScheduleRunRequested,
    stopEventLoopRequested,
    heartbeatRequested
  }

  // Class fields initialized through injection
  private CrashReporterConfig m_crashReporterConfig;
  /**
   * Runs runEventLoop on one thread, so events are handled strictly one after another; start
   * replaces it when a previous stop has shut it down.
   */
  private ExecutorService m_eventLoopExecutorService;
  /**
   * Shared by every producer (file watcher, both cron schedulers, invokeCrashReporterRun, startup
   * flags) and drained only by runEventLoop; FIFO order means the stop event is handled after
   * everything queued before it.
   */
  private LinkedBlockingQueue<CrashReporterEvent> m_blockingQueue;
  private CrashReporterExecutor m_crashReporterExecutor;
  private CrashDumpsFileWatcher m_crashDumpsFileWatcher;
  private CrashReporterScheduler m_crashReporterScheduler;
  private CrashReporterHeartbeatScheduler m_crashReporterHeartbeatScheduler;

  public CrashReportingService(
      CrashReporterExecutor crashReporterExecutor,
      CrashReporterScheduler crashReporterScheduler,
      CrashReporterHeartbeatScheduler crashReporterHeartbeatScheduler,
      CrashDumpsFileWatcher crashDumpsFileWatcher,
      CrashReporterConfig crashReporterConfig,
      LinkedBlockingQueue<CrashReporterEvent> blockingQueue) {

    LOGGER.info("CrashReportingService is being initialized.");

    m_blockingQueue = blockingQueue;
    m_crashReporterExecutor = crashReporterExecutor;
    m_crashReporterConfig = crashReporterConfig;
    m_crashReporterScheduler = crashReporterScheduler;
    m_crashDumpsFileWatcher = crashDumpsFileWatcher;
    m_crashReporterHeartbeatScheduler = crashReporterHeartbeatScheduler;
    // The event-loop thread is created but not used here; start submits runEventLoop to it.
    m_eventLoopExecutorService = Executors.newSingleThreadExecutor();
  }

  /**
   * Called only from the event loop, so the reads of the process state and the launches below
   * never overlap with the handling of another event.
   */
  @Instrumented("microservice.crashreporting.handleUploadRequestedEvent.{event}")
  private void handleUploadRequestedEvent(CrashReporterEvent event) {
    switch (m_crashReporterExecutor.getProcessState()) {
      case NotRunning:
        // If crash reporter is not running already then schedule it.
        LOGGER.info(
            "Received event: '{}'. CrashReporter is not running. It will be started now to handle this event.",
            event.name());

        // The launch is delayed by the configured pending wait time in seconds; for example, with
        // a wait of 30, events that arrive while the state reads RunPending fall into the next
        // case and are served by this one launch.
        m_crashReporterExecutor.startDelayLaunchOfCrashReporter(
            m_crashReporterConfig.getPendingWaitTime(), TimeUnit.SECONDS);
        break;
      case RunPending:
        // If crash reporter has been scheduled, but is not yet running then do nothing.
        // The process can be scheduled only once, to avoid crunching on system resources.
        LOGGER.info(
            "Received Event: '{}'. CrashReporter is already scheduled to run, and will this event will be handled in the already scheduled run.",
            event.name());
        break;
      case Running:
        // If crash reporter is already running then wait for current run to complete and
        // schedule a new run.
        LOGGER.info(
            "Received Event: '{}'. CrashReporter is already running, hence waiting for its completion, before scheduling another run to handle this event. ",
            event.name());
        // This blocks the event-loop thread, so every later event, including
        // stopEventLoopRequested, waits in the queue until the current run finishes.
        m_crashReporterExecutor.waitForProcessComplete();
        m_crashReporterExecutor.startDelayLaunchOfCrashReporter(
            m_crashReporterConfig.getPendingWaitTime(), TimeUnit.SECONDS);
        break;
    }
  }

  @Instrumented("microservice.crashreporting.handleHeartbeatRequestedEvent")
  public void handleHeartbeatRequestedEvent() throws InterruptedException {
    // Simulate a crash; a Java crash is simulated too if the Java heartbeat is enabled.
    asyncSimulateCrash(1);
    // asyncSimulateCrash(1) above uses a one-thread pool and returns only after the simulated
    // crash finishes, so the Java crash, when enabled, follows it and gets the crash dumps
    // directory as its base path.
    if (m_crashReporterConfig.getCrashReportingJavaHeartbeatEnabled()) {
      simulateJavaCrashes(1, true, m_crashReporterConfig.getCrashDumpsDirectory());
    }
  }

  @Instrumented("microservice.crashreporting.runEventLoop")
  private void runEventLoop() {

    LOGGER.info("Starting event loop.");

    // Producers can enqueue before this thread starts; such events are only logged here and are
    // then handled normally by the loop.
    if (m_blockingQueue.size() > 0) {
      LOGGER.warn(
          "Event queue already has '{}' events before the event loop has even started.",
          m_blockingQueue.size());
    }

    try {
      CrashReporterEvent event;
      // take blocks until an event arrives; the loop ends when it takes stopEventLoopRequested,
      // which is never passed to a handler.
      while ((event = m_blockingQueue.take()) != CrashReporterEvent.stopEventLoopRequested) {
        // Not throwing exceptions from inside the loop, we don't want to bring the loop down, and
        // fail to handle all
        // further events.
        try {
          switch (event) {
            case onDemandRunRequested:
            case onCrashRunRequested:
            case onScheduleRunRequested:
              handleUploadRequestedEvent(event);
              break;
            // After the heartbeat handler returns, control continues into the default case, which
            // does nothing more.
            case heartbeatRequested:
              handleHeartbeatRequestedEvent();
            default:
              break;
          }
        } catch (InterruptedException e) {
          // Only an InterruptedException from a handler is caught; it is logged with the event
          // name and the loop goes on to take the next event.
          LOGGER.warn(
              "Exception occurred in event loop, while handling an event. Loop will continue. Details: {{ event: {}, exception: {} }}",
              event.name(),
              e.getMessage());
        }
      }
    } catch (InterruptedException e) {
      // Unless reading from the queue fails (which should never happen), the loop is exited
      // through the stop event rather than this exception.
      LOGGER.warn("Exception reading an event. Loop will stop. Details: {{ exception: {} }}", e.getMessage());
    }
  }

  @Instrumented("microservice.crashreporting.invokeCrashReporterRun")
  public void invokeCrashReporterRun() {
    LOGGER.info("Invoking an on demand request to upload crashes.");
    // Only queues the request; the upload decision happens later on the event-loop thread in
    // handleUploadRequestedEvent, so this returns at once.
    m_blockingQueue.add(CrashReporterEvent.onDemandRunRequested);
  }

  @Instrumented("microservice.crashreporting.clearCrashDumpsAndTrackingInfo")
  public void clearCrashDumpsAndTrackingInfo() {
    LOGGER.info("Clearing crash dumps and crash dump tracking information.");

    Path dumpsDirectory = m_crashReporterConfig.getCrashDumpsDirectory();
    LOGGER.info("Clearing crash dumps directory: " + dumpsDirectory.toString());
    // Only the directory's contents are removed; the dumps directory itself is kept.
    deleteFiles(dumpsDirectory);

    Path dataDirectory = m_crashReporterConfig.getCrashUploadDataDirectory();
    LOGGER.info("Clearing crash dumps data directory: " + dataDirectory.toString());
    deleteFiles(dataDirectory);

    // The metrics are cleared after both directories, even if some files could not be deleted.
    ExceptionMetrics.getInstance().clearExceptionMetrics();
    LOGGER.info("Cleared exception metrics.");
  }

  @Instrumented("microservice.crashreporting.start")
  public void start() {
    try {
      LOGGER.info("Service starting...");

      // stop shuts this executor down, and a shut-down executor rejects execute, so a start after
      // stop needs a fresh executor.
      if (m_eventLoopExecutorService.isShutdown()) {
        m_eventLoopExecutorService = Executors.newSingleThreadExecutor();
      }
      // The loop is started before any producer, so events from the watcher and schedulers already
      // have a consumer.
      m_eventLoopExecutorService.execute(this::runEventLoop);

      if (m_crashReporterConfig.getFileWatcherEnabled()) {
        // The watcher only enqueues onCrashRunRequested; whether and when an upload runs is
        // decided by the event loop.
        m_crashDumpsFileWatcher.setRunnable(
            () -> m_blockingQueue.add(CrashReporterEvent.onCrashRunRequested));
        // newWatchService can throw IOException, which is rethrown unchecked at the end of start.
        m_crashDumpsFileWatcher.start(FileSystems.getDefault().newWatchService());
      }

      if (m_crashReporterConfig.getScheduleEnabled()) {
        // Each firing of the configured upload cron enqueues onScheduleRunRequested rather than
        // uploading directly.
        m_crashReporterScheduler.start(
            () -> m_blockingQueue.add(CrashReporterEvent.onScheduleRunRequested),
            m_crashReporterConfig.getCrashUploadCron());
      }

      if (m_crashReporterConfig.getCrashReportingHeartbeatEnabled()) {
        m_crashReporterHeartbeatScheduler.start(
            () -> m_blockingQueue.add(CrashReporterEvent.heartbeatRequested),
            m_crashReporterConfig.getCrashReporterHeartbeatCron());
      }

      LOGGER.info("Service started.");
      // Startup requests go through the same queue as every other event, so they follow the same
      // process-state rules.
      if (m_crashReporterConfig.getUploadOnStartup()) {
        LOGGER.info("UploadOnStartup is set to true, adding an upload request to the queue");
        m_blockingQueue.add(CrashReporterEvent.onCrashRunRequested);
      }

      if (m_crashReporterConfig.getHeartbeatOnStartup()) {
        LOGGER.info("HeartbeatOnStartup is set to true, adding a heartbeat request to the queue");
        m_blockingQueue.add(CrashReporterEvent.heartbeatRequested);
      }

    } catch (IOException e) {
      // Wraps the checked IOException so start declares no checked exceptions.
      throw new RuntimeException(e);
    }
  }

  @Instrumented("microservice.crashreporting.stop")
  public void stop() {
    try {
      LOGGER.info("Service stopping...");

      // Ask the event loop to stop.
      m_blockingQueue.add(CrashReporterEvent.stopEventLoopRequested);
      // The stop event was queued before the producers are stopped, so events they add after it
      // land behind it; the loop never handles those, and the clear below removes them.
      if (m_crashReporterConfig.getFileWatcherEnabled()) {
        m_crashDumpsFileWatcher.stop();
      }

      if (m_crashReporterConfig.getScheduleEnabled()) {
        m_crashReporterScheduler.stop();
      }

      if (m_crashReporterConfig.getCrashReportingHeartbeatEnabled()) {
        m_crashReporterHeartbeatScheduler.stop();
      }
      // shutdown lets the loop thread finish; that thread exits once it takes the stop event,
      // after every event queued ahead of it.
      m_eventLoopExecutorService.shutdown();
      // stop carries on after 10 seconds even if the loop is still busy, for example blocked in
      // waitForProcessComplete.
      m_eventLoopExecutorService.awaitTermination(10, TimeUnit.SECONDS);
      // Drops whatever is left, so a later start begins with an empty queue.
      m_blockingQueue.clear();

      LOGGER.info("Service stopped.");
    } catch (IOException | InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Counts files in the upload data directory by their lowercased suffix; when listFiles returns
   * null for a missing or unreadable directory, every count stays zero.
   */
  public UploadMetrics getUploadMetrics() {
    int successCount = 0;
    int failCount = 0;
    int pendingCount = 0;
    int pendingRetryCount = 0;
    int startedCount = 0;
    int unknownCount = 0;

    File[] files = new File((m_crashReporterConfig.getCrashUploadDataDirectory()).toString()).listFiles();
    if (files != null) {
      for (File file : files) {
        // Suffix checks are case-insensitive, so 'a.COMPLETE' counts as a success; '.pending' does
        // not match 'x.pendingretry', so the order of those two tests does not change the result.
        if (file.toString().toLowerCase().endsWith(".complete")) {
          successCount++;
        } else if (file.toString().toLowerCase().endsWith(".failed")) {
          failCount++;
        } else if (file.toString().toLowerCase().endsWith(".pending")) {
          pendingCount++;
        } else if (file.toString().toLowerCase().endsWith(".pendingretry")) {
          pendingRetryCount++;
        } else if (file.toString().toLowerCase().endsWith(".started")) {
          startedCount++;
        } else {
          // Any other name, including subdirectories, counts as unknown.
          unknownCount++;
        }
      }
    }
    return new UploadMetrics(successCount, failCount, pendingCount, pendingRetryCount, startedCount, unknownCount);
  }

  public ExceptionMetrics getExceptionMetrics() {
    // Returns the shared singleton, so callers see the same metrics that
    // clearCrashDumpsAndTrackingInfo resets.
    return ExceptionMetrics.getInstance();
  }

  /**
   * With async false the crashes run one by one on the caller's thread; with async true they all
   * run at once on a pool sized to numOfCrashes. Both paths return only after every crash has been
   * simulated.
   */
  public void simulateCrashes(int numOfCrashes, boolean async) {
    try {
      LOGGER.info("Simulating '{}' crash(es).", numOfCrashes);
      if (async) {
        asyncSimulateCrash(numOfCrashes);
      } else {
        syncSimulateCrash(numOfCrashes);
      }
    } catch (IOException | InterruptedException e) {
      // Checked failures from the sync path, or an interruption while waiting on the async pool,
      // become a RuntimeException.
      throw new RuntimeException(e);
    }
  }

  private void syncSimulateCrash(int numOfCrashes) throws IOException, InterruptedException {
    for (int i = 0; i < numOfCrashes; i++) {
      m_crashReporterExecutor.simulateCrash();
    }
  }

  @Instrumented("microservice.crashreporting.asyncSimulateCrash.{numOfCrashes}")
  private void asyncSimulateCrash(int numOfCrashes) throws InterruptedException {
    executeRunnableAsync(
        () -> {
          try {
            // Runnable cannot throw checked exceptions, so failures are wrapped in
            // IllegalStateException inside the task.
            m_crashReporterExecutor.simulateCrash();
          } catch (InterruptedException | IOException e) {
            throw new IllegalStateException(e);
          }
        },
        numOfCrashes);
  }

  /**
   * Makes the same sync or parallel choice as simulateCrashes, passing basePath to every simulated
   * Java crash.
   */
  public void simulateJavaCrashes(int numOfCrashes, boolean async, Path basePath) {
    try {
      LOGGER.info("Simulating '{}' crash(es).", numOfCrashes);
      if (async) {
        asyncSimulateJavaCrash(numOfCrashes, basePath);
      } else {
        syncSimulateJavaCrash(numOfCrashes, basePath);
      }
    } catch (IOException | InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  private void asyncSimulateJavaCrash(int numOfCrashes, Path basePath) throws InterruptedException {
    executeRunnableAsync(
        () -> {
          try {
            m_crashReporterExecutor.simulateJavaCrash(basePath);
          } catch (InterruptedException | IOException e) {
            throw new IllegalStateException(e);
          }
        },
        numOfCrashes);
  }

  private void syncSimulateJavaCrash(int numOfCrashes, Path basePath) throws IOException, InterruptedException {
    for (int i = 0; i < numOfCrashes; i++) {
      m_crashReporterExecutor.simulateJavaCrash(basePath);
    }
  }

  private void executeRunnableAsync(Runnable runnable, int invocationCount) throws InterruptedException {
    // One thread per invocation, so all copies of the runnable start together; for example, a
    // count of 3 gives a pool of 3 threads running 3 calls. A count of 0 or less makes
    // newFixedThreadPool throw IllegalArgumentException.
    ExecutorService executor = Executors.newFixedThreadPool(invocationCount);
    ArrayList<Callable<Object>> taskList = new ArrayList<>();
    for (int i = 0; i < invocationCount; i++) {
      taskList.add(Executors.callable(runnable));
    }
    // invokeAll blocks until every task has finished, whether it completed or threw.
    executor.invokeAll(taskList);
    // Shutting down after invokeAll lets the pool threads end instead of staying idle.
    executor.shutdown();
  }

  private void deleteFiles(Path directory) {
    // listFiles returns null when the directory does not exist or cannot be read; the else branch
    // handles that case.
    File[] contentList = directory.toFile().listFiles();
    if (contentList != null) {
      for (File file : contentList) {
        try {
          // forceDelete removes subdirectories together with their contents; a failure is logged
          // and the loop moves on to the next entry.
          FileUtils.forceDelete(file);
        } catch (IOException e) {
          LOGGER.warn("Unable to delete file: " + e.toString());
        }
      }
      LOGGER.info("Cleared directory: " + directory.toString());
    } else {
      LOGGER.info("No contents to clear.");
    }
  }

}
