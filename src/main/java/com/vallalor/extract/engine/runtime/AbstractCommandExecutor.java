/*
 * Runs one extract command as an asynchronous pipeline and records its outcome. execute refuses a
 * second start or a command already cancelled or aborted, marks the command in progress, then
 * chains the start notification, the parameter fetch, the subclass check, the extract lookup, the
 * subclass work, the final ERSP notification and the saving of the command. A delayed timer set
 * when the chain starts calls cancel after the configured number of seconds. The running, cancel,
 * abort and timeout flags are shared between the pipeline threads and callers of cancel and abort.
 * Failures inside executeCommand's chain become a failed CommandResult, while failures in the
 * start-up guard or in preStartExecution give a failed future.
 */
package com.vallalor.extract.engine.runtime;

import com.google.common.base.Stopwatch;
import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.engine.extractableresource.ExtractableResourceService;
import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.model.VersionedResult;
import com.vallalor.extract.engine.observe.ExtractCommandCancelledEvent;
import com.vallalor.extract.engine.observe.ExtractCommandEvent;
import com.vallalor.extract.engine.observe.ExtractCommandExecutionEventListener;
import com.vallalor.extract.engine.observe.ExtractCommandResultEvent;
import com.vallalor.extract.engine.observe.Statistic;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;
import com.vallalor.extract.engine.sos.SosRegistry;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.CommandStatus;
import com.vallalor.extract.entity.Extract;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.exceptions.AlreadyRunningException;
import com.vallalor.extract.exceptions.CancelledException;
import com.vallalor.extract.exceptions.CommandAbortException;
import com.vallalor.extract.exceptions.InvalidExtractStateException;
import com.vallalor.extract.exceptions.TimeoutException;
import com.vallalor.extract.util.WorkerIdentityRetriever;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;

/**
 * Subclasses supply the parameter check, the actual work, the extract result and the statistics;
 * an instance runs its command at most once, since running is never reset.
 */
abstract class AbstractCommandExecutor implements CommandExecutor {

  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractCommandExecutor.class);

  @Autowired
  protected ExecutorService threadPool;

  @Autowired
  protected ExtractableResourceService erspService;

  @Autowired
  protected SosRegistry sosRegistry;

  @Autowired
  protected ExtractEntityService entityService;

  @Autowired
  protected ExtractCommandExecutionEventListener extractCommandEventListener;

  @Autowired
  protected WorkerIdentityRetriever workerIdentityRetriever;

  @Autowired
  protected ERSPFinalResultNotifier finalResultNotifier;

  @Autowired
  @Qualifier("ExtractServiceScheduler")
  protected ScheduledExecutorService scheduledExecutorService;

  /**
   * Reassigned to the instance returned by each saveCommand call, so later updates work on
   * whatever that call returned.
   */
  protected Command command;
  /**
   * Retry counter from the caller, passed unchanged into every start, failure and result event.
   */
  protected final int retryTime;
  protected final Stopwatch stopwatch;

  /**
   * Future returned by execute; assigned only after the whole chain is built.
   */
  protected CompletableFuture<CommandResult> result;

  protected Instant startProcessTime;
  /**
   * Set once by execute and never cleared, which makes a second execute call fail with
   * AlreadyRunningException.
   */
  protected final AtomicBoolean running;
  protected final AtomicBoolean cancelled;
  protected final AtomicBoolean failed;
  protected final AtomicBoolean aborted;
  /**
   * Set only by the timer; a timeout also sets cancelled through cancel, so code that must tell
   * the two apart checks this flag first.
   */
  protected final AtomicBoolean timeout;
  protected Extract extract;
  protected ExtractRequestParams requestParams;
  protected ExtractResult extractResult;
  protected String cancelReason;
  protected User cancelRequester;
  /**
   * Volatile because it is written on the calling thread and read by a later pipeline stage that
   * may run on another thread.
   */
  protected volatile CompletableFuture<Void> timeoutFuture;

  /**
   * Seconds before the timer cancels the command; for a value of 300, a command still in the chain
   * after five minutes is cancelled with reason "time out".
   */
  @Value("${extractservice.command.execution.timeout}")
  protected long timeOutSeconds;

  /**
   * Accumulated nanoseconds spent in the parameter fetch and in the final ERSP notification,
   * reported through the command status.
   */
  protected final AtomicLong erspGetParamsTimer;
  protected final AtomicLong erspFinalNotificationTimer;

  /**
   * Fails fast on a null command; all flags start false and both timers start at zero.
   */
  AbstractCommandExecutor(Command command, final int retryTime) {
    Objects.requireNonNull(command, "Command is mandatory");
    this.command = command;
    this.retryTime = retryTime;
    this.stopwatch = Stopwatch.createUnstarted();
    this.running = new AtomicBoolean(false);
    this.cancelled = new AtomicBoolean(false);
    this.failed = new AtomicBoolean(false);
    this.aborted = new AtomicBoolean(false);
    this.timeout = new AtomicBoolean(false);
    this.erspGetParamsTimer = new AtomicLong(0);
    this.erspFinalNotificationTimer = new AtomicLong(0);
    this.timeoutFuture = null;
  }

  /**
   * Execute extract command
   */
  @Override
  public CompletableFuture<CommandResult> execute() {
    try {
      // Checks cancel and abort before the compareAndSet, so a cancelled or aborted executor never
      // flips running; a cancelled one also saves the CANCELED state before throwing.
      if (cancelled.get() || aborted.get() || !running.compareAndSet(false, true)) {
        if (cancelled.get()) {
          command.setState(CommandState.CANCELED);
          command = entityService.saveCommand(command);
          throw new CancelledException(command.getLuid().toString());
        }
        if (aborted.get()) {
          throw new CommandAbortException(command.getLuid().toString());
        }
        throw new AlreadyRunningException(command.getLuid().toString(),
            "Command execution already canceled or started.");
      }
      LOGGER.debug("Executing extract command {}.", command);
      // The start time is taken before preStartExecution, so the saved duration and the status
      // timestamp include that save.
      this.startProcessTime = Instant.now();
      this.stopwatch.start();

      preStartExecution();

      // The last stage raises the completion event, runs the subclass hook and only then stops the
      // stopwatch, so the run time in the event counts the pipeline up to that point.
      this.result = executeCommand()
          .thenApplyAsync(cmdResult -> {
            LOGGER.debug("Command execution main logic done");
            notifyCommandFullyComplete(cmdResult);
            postExecutionDone();
            this.stopwatch.stop();
            return cmdResult;
          }, threadPool);

      return this.result;
    } catch (Throwable exp) {
      // Reached if preStartExecution or building the chain throws after the stopwatch started; any
      // throwable, including the guard exceptions above, is returned as a failed future rather
      // than thrown to the caller.
      if (stopwatch.isRunning()) {
        stopwatch.stop();
      }
      return CompletableFuture.failedFuture(exp);
    }
  }

  private CompletableFuture<CommandResult> executeCommand() {
    // The timer runs on the thread pool after timeOutSeconds; compareAndSet makes it act at most
    // once, and cancel only records the flag, the reason and the owner as requester, without
    // interrupting work in progress.
    timeoutFuture = CompletableFuture
        .runAsync(() -> {
          LOGGER.debug("Command {} execution timeout, start time: {}, timeout value: {} seconds",
              command.getLuid(), startProcessTime, timeOutSeconds);
          if (timeout.compareAndSet(false, true)) {
            LOGGER.debug("Cancel command {} from executing.", command);
            cancel(command.getOwner(), "time out");
          }
        }, CompletableFuture.delayedExecutor(timeOutSeconds, TimeUnit.SECONDS, threadPool));

    // Parameters are fetched asynchronously, checked by the subclass on the pool, and used to load
    // or create the extract before the subclass work starts.
    return CompletableFuture
        .runAsync(this::notifyCommandExecutionStart, threadPool)
        .thenCompose(__ -> getExtractRequestParams())
        .thenApplyAsync(this::verifyExtractRequestParams, threadPool)
        .thenApply(params -> {
          lookUpExtract(params.getResult());
          requestParams = params;
          return params;
        })
        .thenCompose(this::executeCommandInternal)
        .exceptionally(exp -> {
          final Instant now = Instant.now();
          // A plain cancel turns any later exception into a cancel result with the stored reason;
          // on timeout cancelled is also true, so the timeout flag routes it to a failure result
          // carrying the exception.
          if (cancelled.get() && !timeout.get()) { // Command got canceled while get execution exception
            LOGGER.debug("Command got cancelled while getting exception. Ignore it.");
            LOGGER.trace("Exception stack:", exp);
            return new CommandResult(command, cancelReason, startProcessTime, now);
          } else {
            LOGGER.debug("Get exception when execute command.", exp);
            return new CommandResult(command, exp, startProcessTime, now);
          }
        })
        .thenCompose(commandResult -> {
          // Cancelling the pending timer once a result exists keeps it from cancelling a command
          // that has already finished.
          if (timeoutFuture != null && !timeoutFuture.isDone()) {
            timeoutFuture.cancel(true);
          }
          // An aborted command skips building the extract result and the final ERSP notification.
          if (!aborted.get()) {
            final ExtractResult extractResult = createExtractResult(commandResult);
            // Elapsed time is added whether the notification succeeds or fails; a failed
            // notification skips the next step, and the following exceptionally handler replaces
            // the command result with a failure result.
            final long sTime = System.nanoTime();
            return finalResultNotifier.notifyERSPOnFinalResult(command, extractResult)
                .whenComplete((result, exp) -> erspFinalNotificationTimer.addAndGet(System.nanoTime() - sTime))
                .thenApply(__ -> commandResult);
          } else {
            LOGGER.debug("Command get aborted, will not send final result notification.");
            return CompletableFuture.completedFuture(commandResult);
          }
        })
        .exceptionally(exp -> new CommandResult(command, exp, startProcessTime, Instant.now()))
        .thenApply(this::updateCommand)
        .exceptionally(exp -> new CommandResult(command, exp, startProcessTime, Instant.now()));
  }

  protected CompletableFuture<ExtractRequestParams> getExtractRequestParams() {
    // For example, a fetch started at nanoTime 1_000 and finished at 5_000 adds 4_000 to
    // erspGetParamsTimer, on success or failure.
    final long sTime = System.nanoTime();
    return erspService.getExtractRequestParamsAsync(command)
        .whenComplete((result, exp) -> erspGetParamsTimer.addAndGet(System.nanoTime() - sTime));
  }

  /**
   * Performs the command's actual work with the checked parameters; its failure becomes a failure
   * or cancel result in the pipeline.
   */
  protected abstract CompletableFuture<CommandResult> executeCommandInternal(ExtractRequestParams params);

  protected abstract ExtractResult createExtractResult(final CommandResult commandResult);

  /**
   * Runs on the pool before the extract lookup; throwing here skips the lookup and the subclass
   * work.
   */
  protected abstract ExtractRequestParams verifyExtractRequestParams(ExtractRequestParams params);

  /**
   * Keeps the current extract when the params carry no result, and falls back to a new Extract for
   * the command's site and owner when nothing is found.
   */
  protected void lookUpExtract(VersionedResult extractResult) {
    if (extractResult != null) {
      LOGGER.debug("Lookup extract by extract id: {}", extractResult.getExtractId());
      extract = entityService.findExtractBySiteAndLuid(command.getSite(), extractResult.getExtractId());
    }

    if (extract == null) {
      LOGGER.debug("Creating new extract instance.");
      extract = new Extract(command.getSite(), command.getOwner());
    }
  }

  /**
   * Listener errors are logged and swallowed, so a failed start event never stops the command.
   */
  private void notifyCommandExecutionStart() {
    try {
      final ExtractCommandEvent event = new ExtractCommandEvent(command, workerIdentityRetriever.retrieveWorkerId(),
          Instant.now(), retryTime);
      extractCommandEventListener.onCommandStart(event);
    } catch (Throwable exp) {
      LOGGER.warn("Error happened when notify command execution start for command {}. Ignore it.", command, exp);
    }
  }

  /**
   * Lets subclasses report a non-fatal error without changing the command state; errors from the
   * listener are only logged.
   */
  protected void notifyCommandMinorFailure(final Throwable exp) {
    try {
      final ExtractCommandEvent event = new ExtractCommandEvent(command, workerIdentityRetriever.retrieveWorkerId(),
          Instant.now(), retryTime);
      extractCommandEventListener.onCommandMinorFailure(event, exp);
    } catch (Throwable ex) {
      LOGGER.warn("Error happened when notify extract command result for command {}.", command, ex);
    }
  }

  /**
   * Picks the listener call from the result state; a FAILED result of an aborted command is
   * reported as an abort, and a CANCELED one carries the requester id and the reason stored by
   * cancel.
   */
  protected void notifyCommandFullyComplete(CommandResult result) {
    try {
      final Statistic statistic = collectStatistic();
      final CommandStatus status = getCommandStatusBuilder(result, statistic).build();
      final ExtractCommandResultEvent event = new ExtractCommandResultEvent(status,
          workerIdentityRetriever.retrieveWorkerId(), Instant.now(), result, retryTime);
      switch (result.getState()) {
        case COMPLETED:
          extractCommandEventListener.onCommandFullyComplete(event);
          break;
        case FAILED:
          if (aborted.get()) {
            extractCommandEventListener.onCommandAbort(event);
          } else {
            extractCommandEventListener.onCommandFailed(event, result.getError());
          }
          break;
        case CANCELED:
          final ExtractCommandCancelledEvent cancelledEventV2 = new ExtractCommandCancelledEvent(status,
              workerIdentityRetriever.retrieveWorkerId(), Instant.now(), result, cancelRequester.getUserId(),
              cancelReason);
          extractCommandEventListener.onCommandCanceled(cancelledEventV2);
          break;
        // Any other state throws, which the catch below logs along with every listener error, so
        // completion always proceeds.
        default:
          throw new InvalidExtractStateException(result.getState());
      }
    } catch (Throwable exp) {
      LOGGER.warn("Error happened when raise extract command event for command {}, status {}.",
          command, result.getState());
      LOGGER.debug("Exception stack", exp);
    }
  }

  /**
   * Counts and table timers come from the subclass statistic, while the ERSP timers and the run
   * time come from this executor; the run time is the stopwatch reading at the moment of the call.
   */
  protected CommandStatus.Builder getCommandStatusBuilder(final CommandResult result, final Statistic statistic) {
    return CommandStatus.newBuilder(result.getCommand())
        .withTimestamp(startProcessTime)
        .withNumberOfPagesRead(statistic.getNumberOfRead())
        .withNumberOfRecordsConverted(statistic.getNumberOfConverted())
        .withNumberOfRecordsWrote(statistic.getNumberOfWrote())
        .withHyperWriteTimer(statistic.getHyperWriteTimer())
        .withQgsPrepareQueryTimer(statistic.getQgsPrepareQueryTimer())
        .withQgsGetNextRowSetTimer(statistic.getQgsGetNextRowSetTimer())
        .withConvertRecordTimer(statistic.getConvertRecordTimer())
        .withErspGetParamsTimer(erspGetParamsTimer.get())
        .withErspFinalNotificationTimer(erspFinalNotificationTimer.get())
        .withRunTime(getDuration())
        .withNumberOfTableQueued(statistic.getNumberOfTableQueued())
        .withNumberOfTableUpdating(statistic.getNumberOfTableUpdating())
        .withNumberOfTableCompleted(statistic.getNumberOfTableCompleted())
        .withNumberOfTableFailed(statistic.getNumberOfTableFailed())
        .withNumberOfTableCanceled(statistic.getNumberOfTableCanceled());
  }

  /**
   * Failures while deleting the SOS file are logged and ignored.
   */
  protected void deleteSosFile(final String dataId) {
    LOGGER.debug("Delete sos file for dataId: {}.", dataId);
    try {
      sosRegistry.deleteExtractFile(command.getSite(), dataId);
    } catch (Throwable exp) {
      LOGGER.warn("Error happened when delete SOS file. Ignore it.", exp);
    }
  }

  /**
   * Aborted commands are not saved here, so their stored state stays whatever it was before this
   * call.
   */
  protected CommandResult updateCommand(CommandResult commandResult) {
    if (!aborted.get()) {    
      LOGGER.debug("Update command result: {}", commandResult);
      command.setState(commandResult.getState());
      command.setMessage(commandResult.getMessage());
      // Duration is wall-clock time since startProcessTime, separate from the stopwatch used for
      // events.
      command.setDuration(Duration.between(startProcessTime, Instant.now()));
      // Only a completed result links the command to the extract and records the result version.
      if (CommandState.COMPLETED.equals(commandResult.getState())) {
        command.setExtractId(extract.getLuid());
        command.setResultVersion(commandResult.getResultVersion());
      }
      command = entityService.saveCommand(command);
    } else {
      LOGGER.debug("Command got aborted, will not update command reuslt: {}", commandResult);    
    }

    return commandResult;
  }

  /**
   * Saves IN_PROGRESS and the worker id before any asynchronous work starts.
   */
  protected void preStartExecution() {
    command.setState(CommandState.IN_PROGRESS);
    command.setExecuteNode(workerIdentityRetriever.retrieveWorkerId());
    command = entityService.saveCommand(command);
  }

  protected void postExecutionDone() {
    // Nothing to do by default
  }

  /**
   * Abort wins over timeout and timeout over cancel; timeout must be checked before cancelled
   * because a timeout sets both flags.
   */
  protected void checkCancelled() throws CancelledException, TimeoutException {
    if (aborted.get()) {
      throw new CommandAbortException(command.getLuid().toString());
    } else if (timeout.get()) {
      throw new TimeoutException(command, timeOutSeconds);
    } else if (cancelled.get()) {
      throw new CancelledException(command.getLuid().toString());
    }
  }

  @Override
  public Command getCommand() {
    return this.command;
  }

  /**
   * The reason and the requester are overwritten on every call, but only the first call returns
   * true.
   */
  @Override
  public boolean cancel(final User cancelRequester, final String cancelReason) {
    LOGGER.debug("Current command {} got canceled for reason: {} by user {}", command, cancelReason, cancelRequester);
    this.cancelReason = cancelReason;
    this.cancelRequester = cancelRequester;
    return cancelled.compareAndSet(false, true);
  }

  /**
   * The reason is only logged; the flag makes execute refuse to start and, for a running command,
   * skips the final notification and the command save.
   */
  @Override
  public boolean abort(final String abortReason) {
    LOGGER.debug("Current command {} got aborted for reason: {}", command, abortReason);
    return aborted.compareAndSet(false, true);
  }

  /**
   * Sets a flag that this class only reports through isFailed.
   */
  @Override
  public void failed() {
    failed.set(true);
  }

  @Override
  public boolean isCancelled() {
    return cancelled.get();
  }

  @Override
  public boolean isFailed() {
    return failed.get();
  }

  @Override
  public boolean isAbort() {
    return aborted.get();
  }

  protected abstract Statistic collectStatistic();

  /**
   * Stopwatch elapsed time: zero before execute starts it, frozen once it stops.
   */
  protected Duration getDuration() {
    return stopwatch.elapsed();
  }
}
