/*
 * Wraps another workflow so that each validate and execute call runs as a named step through
 * metric.run. An exception from either step goes to the failure handler together with the input
 * and is then rethrown unchanged. Only execute reports success, after its step returns.
 */
package com.vallalor.publishing.orchestration.workflows.monitoring;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.orchestration.api.IWorkflow;

import static java.util.Objects.requireNonNull;

public final class MonitoredWorkflow<TInput, TOutput> implements IWorkflow<TInput, TOutput> {
  private final IWorkflow<TInput, TOutput> delegateWorkflow;
  private final FailureMonitoringHandler failureMonitoringHandler;
  private final SuccessMonitoringHandler successMonitoringHandler;

  public MonitoredWorkflow(
      IWorkflow<TInput, TOutput> delegateWorkflow,
      FailureMonitoringHandler failureMonitoringHandler,
      SuccessMonitoringHandler successMonitoringHandler) {
    this.delegateWorkflow = requireNonNull(delegateWorkflow);
    this.failureMonitoringHandler = requireNonNull(failureMonitoringHandler);
    this.successMonitoringHandler = requireNonNull(successMonitoringHandler);
  }

  @Override
  public void validate(IMetric metric, TInput input) throws Exception {
    try {
      metric.run(
          "Validate",
          () -> {
            try {
              delegateWorkflow.validate(metric, input);
            } catch (Throwable e) {
              // An Error is rethrown here too, but the outer catch takes only Exception, so an
              // Error skips failure reporting.
              throw rethrowUnchecked(e);
            }
          });
    } catch (Exception e) {
      failureMonitoringHandler.reportError(metric, e, input);
      throw e;
    }
  }

  @Override
  public TOutput execute(IMetric metric, TInput input) throws Exception {
    try {
      final var output =
          metric.run(
              "Execute",
              () -> {
                try {
                  return delegateWorkflow.execute(metric, input);
                } catch (Throwable e) {
                  throw rethrowUnchecked(e);
                }
              });
      // If reportSuccess throws, for example from its annotator, the catch below also reports the
      // same run as a failure.
      successMonitoringHandler.reportSuccess(metric, input);
      return output;
    } catch (Exception e) {
      failureMonitoringHandler.reportError(metric, e, input);
      throw e;
    }
  }

  // Lets a checked exception escape a lambda without being wrapped.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
    // The cast to T is erased, so no check happens at runtime and e is thrown as it is. The method
    // never returns, and its RuntimeException return type only lets callers write throw.
    throw (T) e;
  }
}
