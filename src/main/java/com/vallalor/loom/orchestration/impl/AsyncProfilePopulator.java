/*
 * Feeds rows from a running endpoint into an analysis evaluator in steps and reports each step's
 * results through a callback. The endpoint listener methods are expected in order: endpointStarted
 * records the entity and start time, endpointUpdated records the latest high water mark and starts
 * a periodic timer on its first non-null mark, and endpointDone stores the completion callback and
 * runs a last update on the caller's thread. Each doUpdate, from the timer or from endpointDone,
 * processes rows between the last processed mark and the current one, and the first run after
 * endpointDone also runs final-result analyzers, stops the timer and hands the evaluator's timings
 * to the completion callback.
 */
package com.vallalor.loom.orchestration.impl;

import com.vallalor.loom.analyzers.api.FinalResultAnalyzer;
import com.vallalor.loom.analyzers.api.runtime.AnalysisEvaluationResults;
import com.vallalor.loom.analyzers.api.runtime.AnalysisEvaluator;
import com.vallalor.loom.analyzers.api.runtime.AnalysisResultCallback;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerTaskCreator;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomSystemException;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.orchestration.api.EndpointAnalysisListener;
import com.vallalor.loom.orchestration.execution.SecurityContextScheduledThreadPoolExecutor;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ThreadSafe
public class AsyncProfilePopulator implements EndpointAnalysisListener,
                                              AutoCloseable
{

  private static final Logger logger = LoggerFactory.getLogger(
    AsyncProfilePopulator.class);
  /**
   * One worker thread shared by every instance, so timed updates of all populators run one after
   * another and the wrappers carry the scheduling thread's security and session context.
   */
  private static final ScheduledThreadPoolExecutor POPULATION_POOL =
    new SecurityContextScheduledThreadPoolExecutor(1);
  private static final Consumer< AnalyzerEvaluationTimings > NO_OP_FUN =
    (ignored) ->
    {};

  /**
   * Minus two means no update has arrived yet; minus one means the endpoint reported a null mark,
   * which is later passed to the evaluator as an open end bound.
   */
  private static final long UNSET_HIGH_WATER_MARK = -2L;
  private static final long NO_HIGH_WATER_MARK = -1L;
  // How long after zero seconds to populate until, the first time that we
  // receive notification that more results are available from the
  // output query.
  private static final long initialTimeInterval = 100L;
  // How frequently to check if there are new results available for
  // processing
  private static final long periodicTimeInterval = 1000L;

  private final AnalysisEvaluator profileEvaluator;
  private final AnalysisResultCallback resultCallback;
  private ScheduledFuture timerTask;
  private Entity baseEntity = null;
  private String orderingColumnName = null;

  /**
   * End bound of the last processed range, read and written only while holding the evaluator's
   * lock.
   */
  @GuardedBy("profileEvaluator")
  private long highestRowSeen = UNSET_HIGH_WATER_MARK;

  @GuardedBy("this")
  private long highWaterMark = UNSET_HIGH_WATER_MARK;
  /**
   * Stays null until endpointDone, and a non-null value is what makes the next doUpdate the final
   * one.
   */
  private AtomicReference<Consumer< AnalyzerEvaluationTimings >>
    callbackReference = new AtomicReference<>();

  private long timeStarted = NO_HIGH_WATER_MARK;
  private boolean done = false;

  public AsyncProfilePopulator(AnalysisEvaluator profileEvaluator,
                               AnalysisResultCallback resultCallback
                               )
  {
    this.profileEvaluator = profileEvaluator;
    this.resultCallback = resultCallback;
  }

  /**
   * Only meaningful after endpointStarted, since timeStarted still holds minus one before it.
   */
  public final long timeSinceStarted()
  {
    return System.currentTimeMillis() - timeStarted;
  }

  /**
   * Cancels the timer without interrupting a running update, then closes the evaluator.
   */
  @Override
  public synchronized void close() throws Exception
  {
    if (timerTask != null) {
      timerTask.cancel(false);
    }
    if (profileEvaluator != null) {
      profileEvaluator.close();
    }
  }

  private Predicate< AnalyzerTaskCreator > getAnalyzerFilter(
    final boolean runAnalyzers,
    final boolean runFinalAnalyzers
    )
  {
    // Regular analyzers run only when new rows arrived and final-result analyzers only on the
    // final update; with both flags true every analyzer passes.
    return analyzerTaskCreator ->
    {
      boolean isFinalResultAnalyzer = analyzerTaskCreator.getAnalyzer() instanceof FinalResultAnalyzer;
      return runAnalyzers && !isFinalResultAnalyzer ||
        runFinalAnalyzers && isFinalResultAnalyzer;
    };
  }

  private void doUpdate()
  {
    try {
      boolean isFinalUpdate = false;
      long newHighwaterMark;
      synchronized (this) {

        newHighwaterMark = this.highWaterMark;
        // Only the first update after endpointDone passes this check, because done is then set, so
        // later timer ticks cannot repeat the final pass.
        if (!done
          && callbackReference.get() != null
          && newHighwaterMark == this.highWaterMark) {

          if (timerTask != null) {
            timerTask.cancel(false);
            timerTask = null;
          }
          done = true;
          isFinalUpdate = true;
        }
      }
      synchronized (profileEvaluator) {
        boolean runAnalyzers = newHighwaterMark > highestRowSeen;
        // Example: with 40 rows already processed and a new mark of 90, the range is 40 to 90; on
        // the first pass the start is null, and a mark of minus one gives a null end.
        Long start =
          ((highestRowSeen != UNSET_HIGH_WATER_MARK) ? highestRowSeen : null);
        Long end =
          ((newHighwaterMark != NO_HIGH_WATER_MARK) ? newHighwaterMark : null);
        try {
          if (runAnalyzers || isFinalUpdate) {
            assert !done || isFinalUpdate;
            profileEvaluator.processResults(baseEntity, orderingColumnName,
              start, end, getAnalyzerFilter(runAnalyzers, isFinalUpdate)
              );
            // Recorded before fetching results so the same range is not processed again on the
            // next tick.
            highestRowSeen = newHighwaterMark;
            AnalysisEvaluationResults results = profileEvaluator
              .resultsAtQuiescentPoint();
            resultCallback.onSuccess(results, isFinalUpdate);
          }
        } catch (Exception exception) {
          logger.error("Analysis results failed", exception);
          if (timerTask != null) {
            timerTask.cancel(false);
            timerTask = null;
          }
          // Exceptions that are not LoomException are wrapped in a system exception so the
          // callback always receives a LoomException.
          LoomException loomEx;
          if (exception instanceof LoomException) {
            loomEx = (LoomException)exception;
          } else {
            loomEx = new LoomSystemException(
              new ServerStatusInfo(
                new TableauErrorCode(916467498),
                TableauErrorSource.NeedsClassification,
                TableauStatusCode.UNKNOWN
              ),
              "Error", exception
            );
          }
          resultCallback.onError(loomEx);
        }
      }
      // Runs after the evaluator lock is released, and in the same call that passed the final
      // check, so callbackReference is already set.
      if (isFinalUpdate) {
        synchronized (this) {
          AnalyzerEvaluationTimings timings = profileEvaluator.end();
          callbackReference.get().accept(timings);
        }
      }
    } catch (Exception e) {
      // This is very bad, we are dropping results on the floor
      logger.error("Problem doing update in populator", e);
    }

  }

  /**
   * Must be called once, before any endpointUpdated, since the timer delay is measured from the
   * time stored here.
   */
  @Override
  public void endpointStarted(@Nonnull Entity entity,
                              @Nullable String orderingColumn
                              )
  {
    assert this.baseEntity == null && this.orderingColumnName == null;
    assert entity != null;
    assert this.timeStarted == NO_HIGH_WATER_MARK;
    this.timeStarted = System.currentTimeMillis();
    this.baseEntity = entity;
    this.orderingColumnName = orderingColumn;
  }

  @Override
  public void endpointUpdated(Long newHighWaterMark)
  {
    assert this.timeStarted != NO_HIGH_WATER_MARK;
    boolean startTimer;
    synchronized (this) {
      // Only the first update starts the timer; later ones just move the mark that the next tick
      // reads.
      startTimer = (this.highWaterMark == UNSET_HIGH_WATER_MARK);
      if (newHighWaterMark == null) {
        assert this.highWaterMark == UNSET_HIGH_WATER_MARK;
        this.highWaterMark = NO_HIGH_WATER_MARK;
      } else {
        this.highWaterMark = newHighWaterMark.longValue();
      }
    }
    // Go ahead and register the timer, see doUpdate for where it gets cancelled
    if (startTimer && (this.highWaterMark != NO_HIGH_WATER_MARK)) {
      // The first tick aims at 100 ms after start: at 30 ms elapsed the delay is 70 ms, and at 250
      // ms elapsed it is clamped to 1 ms.
      long initialDelay = Math.max(1, initialTimeInterval - timeSinceStarted());
      this.timerTask = POPULATION_POOL
        .scheduleAtFixedRate(this::doUpdate, initialDelay,
          periodicTimeInterval, TimeUnit.MILLISECONDS
          );
    }
  }

  @Override
  public void endpointDone(@Nullable Consumer< AnalyzerEvaluationTimings > onDone)
  {
    synchronized (this) {
      assert this.highWaterMark != UNSET_HIGH_WATER_MARK;
    }
    // A null argument becomes a no-op consumer so the final update still sees a non-null callback
    // and finishes.
    this.callbackReference.set(((onDone != null) ? onDone : NO_OP_FUN));
    doUpdate();
  }


  /**
   * Null until endpointStarted has been called.
   */
  public Entity getBaseEntity()
  {
    return baseEntity;
  }

}
