package com.vallalor.loom.execution.engine;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.exceptions.FlowInterruptedException;
import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationJob;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationListener;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * This is a simple class that just knows how to start and execute a loom flow evaluation.
 */
public class FlowRunner implements Callable<List<? extends EndpointEvaluationResult>> {

  final FlowEvaluationJob evaluator;
  final FlowEvaluationListener listener;
  /**
   * Create a new callable Loom Flow
   *
   * @param evaluator the Job that will perform the loom evaluation
   * @param listener the listener that will receive feedback during the evaluation
   */
  public FlowRunner(FlowEvaluationJob evaluator, FlowEvaluationListener listener) {
    this.listener = listener;
    this.evaluator = evaluator;
  }

  @Override
  public List<? extends EndpointEvaluationResult> call() throws LoomException {
    try {
      // start() can reject the job when there is no capacity left, and get() blocks this thread
      // until the evaluation finishes, fails or is cancelled.
      final Future<List<? extends EndpointEvaluationResult>> resultsFuture = evaluator.start(listener);
      return resultsFuture.get();
    } catch (RejectedExecutionException e) {
      // A rejection is reported as LoomNoMoreCapacityException, a transient failure with
      // RESOURCE_EXHAUSTED status.
      throw new LoomEngine.LoomNoMoreCapacityException(new ServerStatusInfo(
          new TableauErrorCode(-1631055081),
          TableauErrorSource.System,
          TableauStatusCode.RESOURCE_EXHAUSTED));

    } catch (InterruptedException | CancellationException e) {
      // An interrupted wait and a cancelled future are treated alike and reported as an aborted
      // flow.
      throw new FlowInterruptedException(new ServerStatusInfo(
          new TableauErrorCode(1319472809),
          TableauErrorSource.System,
          TableauStatusCode.ABORTED));
    } catch (ExecutionException e) {
      e.printStackTrace();
      // Unwrapping to the innermost LoomException, or else the innermost cause, lets a
      // LoomException thrown inside the evaluation reach the caller unchanged, whatever wrapped it
      // on the way and whatever it wraps itself.
      Throwable rootException = ExceptionUtils.getRootCause(e);
      for (Throwable cause : ExceptionUtils.getThrowableList(e)) {
        if (cause instanceof LoomException) {
          rootException = cause;
        }
      }
      LoomException loomException;
      if (rootException instanceof LoomException) {
        loomException = (LoomException) rootException;
      } else {
        // Any other root cause is wrapped with UNKNOWN status, keeping it as the cause and reusing
        // its localized message.
        loomException = new LangSystemException(
            new ServerStatusInfo(
                new TableauErrorCode(-99138957),
                TableauErrorSource.System,
                TableauStatusCode.UNKNOWN),
            rootException,
            rootException.getLocalizedMessage());
      }
      throw loomException;
    }
  }
}
