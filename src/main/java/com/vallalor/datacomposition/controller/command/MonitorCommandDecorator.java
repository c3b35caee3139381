/*
 * Times each command execution and writes one structured log entry when it ends, whether it
 * succeeded or threw. execute starts an operation monitor, delegates to the wrapped command, and
 * in a finally block builds the log message from the monitor's duration and path plus values read
 * from the SLF4J MDC of the current thread. Failures are rethrown unchanged after being recorded,
 * and the optional classifier only decides how the exception is attached. getResult is passed
 * straight through and is not timed.
 */
package com.vallalor.datacomposition.controller.command;

import com.vallalor.datacomposition.exceptionclassifier.IExceptionClassifier;
import com.vallalor.datacomposition.logging.StructuredLogMessage;
import com.vallalor.datacomposition.monitoring.OperationMonitor;
import com.vallalor.datacomposition.monitoring.OperationMonitorFactory;
import com.vallalor.datacomposition.monitoring.ThreadContextKeys;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/*
 ******************************************************************************************************
 * MonitorCommandDecorator logs and collects execution lifecycle for command objects.
 * Collected measures are logged.
 *
 ******************************************************************************************************
 */
public class MonitorCommandDecorator<RequestT, ResponseT> extends CommandDecorator<RequestT, ResponseT> {
  private final OperationMonitorFactory monitorFactory;
  private final IExceptionClassifier iExceptionClassifier;

  public MonitorCommandDecorator(final Command<RequestT, ResponseT> delegate, OperationMonitorFactory monitorFactory) {
    super(delegate);
    this.monitorFactory = monitorFactory;
    this.iExceptionClassifier = null;
  }

  public MonitorCommandDecorator(final Command<RequestT, ResponseT> delegate, OperationMonitorFactory monitorFactory, IExceptionClassifier iExceptionClassifier) {
    super(delegate);
    this.monitorFactory = monitorFactory;
    this.iExceptionClassifier = iExceptionClassifier;
  }

  @Override
  public void execute(final RequestT request) {
    // The monitor is started before delegating so the logged duration covers the whole delegated
    // execute call.
    final OperationMonitor operationMonitor = monitorFactory.startMonitor(getExecutePath());

    Optional<Throwable> executeException = Optional.empty();
    try {
      super.execute(request);
    } catch (Throwable ex) {
      executeException = Optional.ofNullable(ex);
      throw ex;
    } finally {
      logExecuteResult(operationMonitor, executeException);
    }

  }

  // Operation path of the monitored command's execute call
  private String getExecutePath() {
    // Uses the wrapped command's class, not the decorator's, so a delegate class named LoadCommand
    // yields LoadCommand/execute().
    return delegate.getClass().getSimpleName() + "/execute()";
  }

  private void logExecuteResult(OperationMonitor operationMonitor, Optional<Throwable> executeException) {
    // getCopyOfContextMap may return null when nothing was put in the context, so an empty map
    // stands in for it.
    final Map<String, String> copiedContext = MDC.getCopyOfContextMap();
    final Map<String, String> context = copiedContext != null ? copiedContext : Collections.emptyMap();
    final String topLevel = (context.get(("serviceName"))) != null ? (context.get("serviceName")) : "unknown_service";
    // Status starts as OK and is overwritten with EXCEPTION only when execute threw.
    final StructuredLogMessage logMessage = new StructuredLogMessage("Execution of command is complete")
        .withDuration(operationMonitor.getDuration())
        .withOperationPath(operationMonitor.getOperationPath())
        .withTopLevel(topLevel)
        .withStatus(CommandResultStatus.OK.name());

    // Each key is looked up by its enum name, the same string ThreadContextPopulator uses with
    // MDC.put; absent keys leave the field unset.
    setIfPresent(ThreadContextKeys.SITE_NAME, logMessage::withSiteName, context);
    setIfPresent(ThreadContextKeys.WORKGROUP_SESSION_ID, logMessage::withWorkgroupSessionId, context);
    setIfPresent(ThreadContextKeys.RESOURCE_LOCATOR, logMessage::withResourceLocator, context);
    setIfPresent(ThreadContextKeys.REQUEST_ID, logMessage::withRequestId, context);
    setIfErrorPresent(executeException, logMessage);

    logMessage.log(logger);
  }

  private static void setIfPresent(ThreadContextKeys key, Consumer<String> setter, Map<String, String> context) {
    Optional.ofNullable(context.get(key.name())).ifPresent(setter);
  }

  private void setIfErrorPresent(Optional<Throwable> executeException, StructuredLogMessage logMessage) {
    if (executeException.isPresent()) {
      Throwable throwable = executeException.get();
      // Only exceptions the classifier labels Client go through withException; everything else,
      // including every failure when no classifier is set, goes through withExceptionAsError.
      if (iExceptionClassifier != null
          && iExceptionClassifier.getExceptionType(throwable) == IExceptionClassifier.ExceptionSourceType.Client) {
        logMessage.withStatus(CommandResultStatus.EXCEPTION.name())
            .withException(throwable);
      } else {
        logMessage.withStatus(CommandResultStatus.EXCEPTION.name())
            .withExceptionAsError(throwable);
      }
    }
  }

  private final Logger logger = LoggerFactory.getLogger(MonitorCommandDecorator.class);
}
