package com.vallalor.messagebus.service.restoration;

import com.vallalor.messagebus.service.instrumentation.ServiceMetrics;
import com.elverel.instrumentation.Instrumentation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.ExecutionContext;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.SyncFailsafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Manages the restoration of subscriptions previously defined (but now lost)
 * by the service. It restores the subscriptions in the background using a
 * separate thread.
 */
@Component
public class SubscriptionRestorationService {
  private static final Logger LOGGER =
      LoggerFactory.getLogger(SubscriptionRestorationService.class);

  private final RestoreManager m_restoreManager;
  /**
   * A single thread, so repeated startRestore calls run their passes one after another, never at
   * the same time.
   */
  private final ExecutorService m_executorService =
      Executors.newSingleThreadExecutor();

  private static final int BACKOFF_INTERVAL = 1;
  private static final int BACKOFF_MAX = 60;
  /**
   * Every exception is retryable. Waits start at 1 second and double up to the 60 second cap: 1,
   * 2, 4, 8, 16, 32, 60, 60. No attempt limit is set here.
   */
  private static final RetryPolicy RETRY_POLICY = new RetryPolicy()
      .retryOn(Exception.class)
      .withBackoff(BACKOFF_INTERVAL, BACKOFF_MAX, TimeUnit.SECONDS);


  /**
   * Construct the restoration service.
   *
   * @param restoreManager for the restoration process.
   *
   */
  @Autowired
  SubscriptionRestorationService(final RestoreManager restoreManager) {
    m_restoreManager = restoreManager;
  }

  /**
   * Initiates the restoration of subscriptions using a separate thread. Retries
   * re-attempts to restore the subscriptions in the background.
   *
   */
  public void startRestore() {
    // Returns at once. The returned Future is discarded, so an exception escaping restore is seen
    // only through the log line there.
    m_executorService.submit(this::restore);
  }

  /**
   * Runs the restoration and retries on error.
   *
   */
  private void restore() {
    try {
      // The whole pass reruns only when restoreSubscriptions itself throws.
      createFailsafeExecutor().run(m_restoreManager::restoreSubscriptions);
    } catch (Exception e) {
      LOGGER.error("Error encountered in Failsafe Restore", e);
      // Rethrowing only ends the background task, since nothing reads the discarded Future.
      throw e;
    }
  }

  /**
   * Create a retry wrapper for restoring subscriptions.
   *
   * <p>On a failed attempt to restore subscriptions, it will try
   * again after 1 second. For each subsequent try, the wait time will double
   * up to a max of 60 seconds.
   *
   * @return a Failsafe combination having a synchronized executor.
   */
  private SyncFailsafe<Void> createFailsafeExecutor() {
    // A new executor is built per run, sharing the static retry policy. The listeners only log and
    // meter; they do not change retry decisions.
    return Failsafe.<Void>with(RETRY_POLICY)
        .onSuccess((nada, context) -> logRestoreSuccess(context))
        .onRetry((nada, exception, context)
            -> logRestoreRetry(exception, context));
  }

  /**
   * Logging for restoration success.
   *
   * @param context of RestoreRunnable in Failsafe.
   */
  private void logRestoreSuccess(ExecutionContext context) {
    // Runs once a pass completes without throwing. getExecutions counts every attempt, including
    // the successful one.
    String log = "Restoration process successfully started: " + "tryCount = "
        + context.getExecutions() + ", duration = "
        + context.getElapsedTime();
    LOGGER.info(log);
  }

  /**
   * Logging for restore retries.
   *
   * @param e error
   * @param context of RestoreRunnable in Failsafe.
   */
  private void logRestoreRetry(Throwable e, ExecutionContext context) {
    // Metered once per retry, whatever exception caused it.
    Instrumentation.meter(ServiceMetrics
        .join("microservice.messagebus.restorationService.pgsqlRetry"));

    String log = "Error starting restoration process: " + "tryCount="
        + context.getExecutions() + ", errorCause: ";
    LOGGER.warn(log, e);
  }
}
