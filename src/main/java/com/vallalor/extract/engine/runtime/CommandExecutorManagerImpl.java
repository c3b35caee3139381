/*
 * Runs extract commands taken from an asynchronous request service and keeps at most maxCapacity
 * of them started by polling at a time. A self-rescheduling polling loop (start,
 * retrieveRequestIfCurrent, retrieveRequest) fetches one request per round, hands each live
 * command to an executor bean chosen by its operation, and reschedules itself with a delay that
 * drops to zero while requests keep arriving. The loop pauses at capacity, and cleanupStep
 * restarts it when a finished command frees a slot; getNextCommand can restart it early when the
 * service announces a new request. retrieveLock, retrieveGeneration and retrieving let a newer
 * loop retire older scheduled rounds, while protectedLock guards the map of running executors that
 * cancel and abort look up.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.async.AsyncRequestService;
import com.vallalor.extract.async.RequestExceptionHandler;
import com.vallalor.extract.async.RequestHandler;
import com.vallalor.extract.async.RequestProcessCrashListener;
import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.entity.RequestExecution;
import com.vallalor.extract.engine.command.CommandPublisher;
import com.vallalor.extract.engine.command.CommandQueueManager;
import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.observe.ExtractCommandEvent;
import com.vallalor.extract.engine.observe.ExtractCommandExecutionEventListener;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;
import com.vallalor.extract.engine.user.UserService;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.exceptions.CommandAbortException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.StampedLock;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class CommandExecutorManagerImpl implements CommandExecutorManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommandExecutorManagerImpl.class);
    /**
     * Keys of the logging MDC entries that initialMDC sets and cleanupStep removes, so log lines
     * written while a command runs carry its request, site, service and owner name.
     */
    private final static String REQUEST_ID_KEY = "requestId";
    private final static String SITE_ID_KEY = "siteId";
    private final static String SERVICE_NAME_KEY = "serviceName";
    private final static String USERNAME_KEY = "userName";

    private final ObjectProvider<DeleteCommandExecutor> deleteCommandExecutorProvider;
    private final ObjectProvider<CreateCommandExecutor> createCommandExecutorProvider;
    private final ObjectProvider<FullRefreshCommandExecutor> fullRefreshCommandExecutorProvider;
    private final ObjectProvider<IncrementalRefreshCommandExecutor> incrementalRefreshCommandExecutorProvider;
    private final ObjectProvider<RekeyCommandExecutor> rekeyCommandExecutorProvider;
    private final CommandQueueManager commandQueueManager;
    private final CommandPublisher commandPublisher;
    private final ERSPFinalResultNotifier finalResultNotifier;
    private final ExtractEntityService entityService;
    /**
     * Running executors keyed by command; every access here happens under protectedLock, and
     * cleanupStep removes an entry once its execution completes.
     */
    private final Map<Command, CommandExecutor> executingCommands;
    private final StampedLock protectedLock;
    /**
     * Upper bound for cmdCounter; reaching it pauses polling until a command finishes.
     */
    private final int maxCapacity;
    private final AsyncRequestService requestService;
    private final ExecutorService threadPool;
    private final ExtractCommandExecutionEventListener extractCommandEventListener;
    private final String serviceName;
    /**
     * Poll interval in milliseconds, used when a poll returns no request or when a done command
     * was skipped.
     */
    private final int getMessageCheckInterval;
    private final RetrieveDelayCalculator retrieveDelayCalculator;
    /**
     * Commands started by polling rounds and not yet cleaned up; retrieveRequest increments it
     * after executeCommand, and cleanupStep decrements it.
     */
    private final AtomicInteger cmdCounter;
    private final RequestProcessCrashListener<Command> executeCrashListener;
    private final RequestExceptionHandler<Command> requestExceptionHandler;
    private final RequestHandler<Command> requestHandler;
    /**
     * Latest scheduled round; every scheduleRetrieveRequest call replaces it, and stop and
     * getNextCommand cancel it.
     */
    private CompletableFuture<?> retrieveRequestFuture;
    private final UserService userService;
    /**
     * Set when a poll returns a request and cleared by the next poll that returns none; while set,
     * getNextCommand ignores service notices because the running loop is already picking up
     * requests.
     */
    private final AtomicBoolean havingCommand;
    // Guards retrieveGeneration and retrieving. A scheduled round runs only while its generation
    // is current, and retrieving is true while a round runs.
    private final Object retrieveLock = new Object();
    /**
     * Bumped by cleanupStep and getNextCommand to start a new loop; rounds that captured an older
     * value return without polling.
     */
    private int retrieveGeneration;
    private boolean retrieving;

    @Autowired
    public CommandExecutorManagerImpl(ObjectProvider<DeleteCommandExecutor> deleteCommandExecutorProvider,
                                      ObjectProvider<CreateCommandExecutor> createCommandExecutorProvider,
                                      ObjectProvider<FullRefreshCommandExecutor> fullRefreshCommandExecutorProvider,
                                      ObjectProvider<IncrementalRefreshCommandExecutor> incrementalRefreshCommandExecutorProvider,
                                      ObjectProvider<RekeyCommandExecutor> rekeyCommandExecutorProvider,
                                      CommandQueueManager commandQueueManager,
                                      CommandPublisher commandPublisher,
                                      ERSPFinalResultNotifier finalResultNotifier,
                                      ExtractEntityService entityService,
                                      @Value("${extractservice.command.maximum.capacity}") int maxCapacity,
                                      AsyncRequestService requestService,
                                      ExecutorService threadPool,
                                      ExtractCommandExecutionEventListener extractCommandEventListener,
                                      @Value("${extractservice.service.name}") String serviceName,
                                      @Value("${extractservice.request.check.message.idle.interval}") int getMessageCheckInterval,
                                      UserService userService,
                                      Map<Command, CommandExecutor> executingCommands,
                                      RetrieveDelayCalculator retrieveDelayCalculator
                                      ) {
        this.deleteCommandExecutorProvider = deleteCommandExecutorProvider;
        this.createCommandExecutorProvider = createCommandExecutorProvider;
        this.fullRefreshCommandExecutorProvider = fullRefreshCommandExecutorProvider;
        this.incrementalRefreshCommandExecutorProvider = incrementalRefreshCommandExecutorProvider;
        this.rekeyCommandExecutorProvider = rekeyCommandExecutorProvider;
        this.commandQueueManager = commandQueueManager;
        this.commandPublisher = commandPublisher;
        this.finalResultNotifier = finalResultNotifier;
        this.entityService = entityService;
        this.maxCapacity = maxCapacity;
        this.requestService = requestService;
        this.threadPool = threadPool;
        this.extractCommandEventListener = extractCommandEventListener; 
        this.getMessageCheckInterval = getMessageCheckInterval;
        this.retrieveDelayCalculator = retrieveDelayCalculator;
        this.serviceName = serviceName;
        this.userService = userService;
        this.executingCommands = executingCommands;
        this.protectedLock = new StampedLock();
        this.cmdCounter = new AtomicInteger(0);
        this.havingCommand = new AtomicBoolean(false);
        // Crash events become ExtractCommandEvents with the timestamp read as UTC; any Throwable
        // is only logged, so nothing propagates back into the request service.
        this.executeCrashListener = (request, node, retryTime, timestamp) -> {
            try {
                Command command = request.getData();
                ExtractCommandEvent event = new ExtractCommandEvent(command, node, 
                    timestamp.toInstant(ZoneOffset.UTC), retryTime);
                this.extractCommandEventListener.onCommandExecutionCrashed(event);
            } catch (Throwable exp) {
                LOGGER.warn("Error happened when try to handle execution crashed event", exp);
            }
        };
        // Errors the service reports before execution take the same path as a rejected request:
        // fail the command if not done, publish the next queued command, complete the request.
        this.requestExceptionHandler = this::handlePreExecutionError;
        // Cancel and abort act only on commands running in this instance and return whether one
        // was found; a new-request notice may restart polling early.
        this.requestHandler = new RequestHandler<Command>() {

            @Override
            public boolean onCancelRequest(Request<Command> request, UUID userLuid, String reason, UUID acceptNode,
                    LocalDateTime acceptTime) {
                LOGGER.debug("Get cancel request for request: {}, user: {}, reason: {}, acceptNode: {}, acceptTime: {}", 
                        request, userLuid, reason, acceptNode, acceptTime);
                return cancelRequest(request, userLuid, reason);
            }

            @Override
            public boolean onAbortRequest(Request<Command> request, String reason) {
                LOGGER.debug("Get abort request for request: {}, reason: {}", request, reason);
                return abortExtractCommand(request, reason);
            }

            @Override
            public void onGetRequest(UUID requestLuid, UUID userLuid, UUID acceptNode, LocalDateTime acceptTime) {
                LOGGER.debug("Get request id: {}, user id: {}, accept node: {}, accept time: {}", 
                        requestLuid, userLuid, acceptNode, acceptTime);
                getNextCommand(requestLuid);
            }
            
        };
    }
    
    @PostConstruct
    public void start() {
        this.requestService.registerExecutionCrashListener(serviceName, executeCrashListener);
        this.requestService.registerExceptionHandler(serviceName, requestExceptionHandler);
        this.requestService.registerRequestHandler(serviceName, requestHandler);
        LOGGER.debug("Start to retrieve request.");
        // scheduleRetrieveRequest expects retrieveLock to be held; the first round runs on
        // threadPool without delay under generation 0.
        synchronized (retrieveLock) {
            scheduleRetrieveRequest(threadPool);
        }
    }

    /**
     * One polling round. The delay starts at the idle interval and becomes zero when a request
     * arrives; after a command is started it comes from retrieveDelayCalculator for the new count.
     * Done commands are not executed: a CANCELED one is completed without saving, and any other
     * done state goes to handlePreExecutionError with a null cause, which, as the state is already
     * done, only publishes the next command and completes the request.
     */
    private void retrieveRequest() {
        RequestExecution<Command> requestExecution = requestService.retrieveRequest();
        Duration delay = Duration.ofMillis(getMessageCheckInterval);
        if (requestExecution != null) {
            // Only the first request after an idle stretch flips the flag, so this is logged once
            // per burst.
            if (havingCommand.compareAndSet(false, true)) {
                LOGGER.debug("Start to getting request from message bus.");
            }
            delay = Duration.ZERO;
            try {
                LOGGER.debug("Get request: {} from message bus server.", requestExecution);
                Command command = requestExecution.getRequest().getData();
                LOGGER.trace("Request contains command: {}", command);
                if (command.getState().isDone()) {
                    if (CommandState.CANCELED.equals(command.getState())) {
                        LOGGER.info("Command with id {} already got cancelled.", command.getLuid());
                        this.handleCanceledCommand(requestExecution.getRequest());
                    } else {
                        LOGGER.info("Command with id: {} already done, state: {}", command.getLuid(), command.getState());
                        this.handlePreExecutionError(requestExecution.getRequest(), null);
                    }
                } else {
                    // If executeCommand throws, for example for an operation createCommandExecutor
                    // rejects, the counter is not raised, so the catch below leaves no slot
                    // counted.
                    this.executeCommand(command, requestExecution.getRetryTime());
                    int numOfCmds = cmdCounter.incrementAndGet();
                    // Example with maxCapacity 3: the third started command makes numOfCmds 3; if
                    // none finished meanwhile, the round ends without a successor and cleanupStep
                    // restarts polling later. If one did finish, pauseAtCapacity sees 2 and the
                    // round goes on with the calculator delay.
                    if (numOfCmds >= maxCapacity && pauseAtCapacity()) {
                        LOGGER.debug("Reach maximum capacity, pause retrieve request.");
                        return;
                    } else {
                        delay = retrieveDelayCalculator.getRetrieveRequestDelay(numOfCmds);
                    }
                }
                
            } catch (RuntimeException exp) {
                LOGGER.debug("Error happened when process request, will skip it.", exp);
                this.handlePreExecutionError(requestExecution.getRequest(), exp);
            }
        } else if (havingCommand.compareAndSet(true, false)) {
            LOGGER.debug("Not getting new request.");
        }
        // A zero delay submits straight to threadPool; otherwise a delayed executor hands the
        // round to threadPool after the delay.
        Executor executor = delay.isZero() ? threadPool :
            CompletableFuture.delayedExecutor(delay.toMillis(), TimeUnit.MILLISECONDS, threadPool);
        LOGGER.debug("Schedule next retrieve request after {}", delay);
        // Clearing retrieving and scheduling in one lock hold means cleanupStep and getNextCommand
        // either see the round still running and leave rescheduling to it, or see it finished with
        // its successor scheduled, which their generation bump then retires.
        synchronized (retrieveLock) {
            retrieving = false;
            scheduleRetrieveRequest(executor);
        }
    }

    /**
     * Runs a round only if no newer loop has replaced the one that scheduled it.
     */
    private void retrieveRequestIfCurrent(int generation) {
        synchronized (retrieveLock) {
            if (generation != retrieveGeneration) {
                return;
            }
            // Set under the same lock as the generation check, so no restart can slip in between
            // the check and the poll.
            retrieving = true;
        }
        try {
            retrieveRequest();
        } catch (RuntimeException | Error exp) {
            synchronized (retrieveLock) {
                retrieving = false;
            }
            throw exp;
        }
    }

    /**
     * Schedules a round of the current loop. Callers hold retrieveLock.
     */
    private void scheduleRetrieveRequest(Executor executor) {
        // The generation is captured at scheduling time, so a bump before the round runs makes it
        // return without polling.
        int generation = retrieveGeneration;
        this.retrieveRequestFuture = CompletableFuture.runAsync(() -> retrieveRequestIfCurrent(generation), executor);
    }

    /**
     * Ends the running round when still at capacity. A command that finished meanwhile could not
     * restart polling while this round ran, so the round goes on then.
     */
    private boolean pauseAtCapacity() {
        synchronized (retrieveLock) {
            // cleanupStep decrements before taking this lock, so either the drop is visible here
            // and the round continues, or cleanupStep takes the lock afterwards, finds retrieving
            // false and restarts polling itself.
            if (cmdCounter.get() < maxCapacity) {
                return false;
            }
            retrieving = false;
            return true;
        }
    }

    @PreDestroy
    public void stop() {
        this.requestService.unregisterExceptionHandler(serviceName);
        this.requestService.unregisterExecutionCrashListener(serviceName);
        this.requestService.unregisterRequestHandler(serviceName);
        // cancel(true) reaches only the most recently scheduled round.
        if (retrieveRequestFuture != null) {
            retrieveRequestFuture.cancel(true);
        }
    }

    @Override
    public CommandExecutor executeCommand(Command command, int retryTime) {
        CommandExecutor commandExecutor;
        // Lookup under a read lock, upgraded to a write lock only when the command is absent. If
        // conversion fails, the read lock is released and a full write lock taken; the next
        // iteration converts that write stamp to itself, so the loop ends there. computeIfAbsent
        // covers another thread inserting the command between unlockRead and writeLock.
        long stamp = protectedLock.readLock();
        try {

            commandExecutor = executingCommands.get(command);
            if (commandExecutor == null) {
                while(true) {
                    long ws = protectedLock.tryConvertToWriteLock(stamp);
                    if (ws != 0L) {
                        stamp = ws;
                        commandExecutor = executingCommands.computeIfAbsent(command, 
                                key -> createCommandExecutor(command, retryTime)
                        );
                        break;
                    } else {
                        protectedLock.unlockRead(stamp);
                        stamp = protectedLock.writeLock();
                    }
                }
            }
        } finally {
            // unlock accepts a read or a write stamp, matching whichever mode the code ends in.
            protectedLock.unlock(stamp);
        }

        // MDC is set on the calling thread before execute; cleanupStep clears the same keys on the
        // thread that runs the completion callback.
        this.initialMDC(command);
        commandExecutor
            .execute()
            .whenComplete((result, exp) -> cleanupStep(command, result, exp));
        return commandExecutor;
    }

    @Override
    public boolean cancelExtractCommand(Command command, String reason, User user) {
        Objects.requireNonNull(command, "Command is mandatory");
        Objects.requireNonNull(user, "User is mandatory");
        LOGGER.debug("Trying to cancel command {} for user: {}", command, user);

        CommandExecutor cmdExecutor;
        // The read lock covers only the get; cancel itself runs outside it.
        long stamp = protectedLock.readLock();
        try {
            cmdExecutor = executingCommands.get(command);
        } finally {
            protectedLock.unlockRead(stamp);
        }
        if (cmdExecutor != null) {
            LOGGER.debug("Command {} is running here, cancel it.", command);
            cmdExecutor.cancel(user, reason);
            return true;
        } else {
            LOGGER.debug("Command {} is not running here, ignore it.", command);
            return false;
        }
    }

    /**
     * Same lookup as cancelExtractCommand, but calls abort with the service's reason and returns
     * false when the command is not running here.
     */
    private boolean abortExtractCommand(Request<Command> request, String reason) {
        Objects.requireNonNull(request, "Command is mandatory");
        Command command = request.getData();
        LOGGER.debug("Trying to abort command {}", command);

        CommandExecutor cmdExecutor;
        long stamp = protectedLock.readLock();
        try {
            cmdExecutor = executingCommands.get(command);
        } finally {
            protectedLock.unlockRead(stamp);
        }
        if (cmdExecutor != null) {
            LOGGER.debug("Command {} is running here, abort it.", command);
            cmdExecutor.abort(reason);
            return true;
        } else {
            LOGGER.debug("Command {} is not running here, ignore it.", command);
            return false;
        }
    }

    @Override
    public void handlePrePublishError(Command command, Throwable exception) {
        LOGGER.warn("Pre-publish command {} failed.", command, exception);
        this.completeCommand(command, CommandState.FAILED, exception.getMessage());
        this.handleNextCommand(command);
    }

    @Override
    public void cancelUnexecutedCommand(Command command, String reason, User user) {
        // Unlike handlePrePublishError, the queue is not advanced here.
        LOGGER.info("Command {} got canceled before execute.", command);
        this.completeCommand(command, CommandState.CANCELED, reason);
        // The command was never executed: emit the result only, no request needs to be published.
    }

    /**
     * If the owner lookup throws, the username key is removed so a value left by earlier work on
     * this thread is not reused.
     */
    private void initialMDC(Command command) {
        MDC.put(REQUEST_ID_KEY, command.getLuid().toString());
        MDC.put(SITE_ID_KEY, Integer.toString(command.getSite().getId()));
        MDC.put(SERVICE_NAME_KEY, serviceName);
        try {
            User user = userService.lookupUserByLuid(command.getSite(), command.getOwner().getLuid());
            MDC.put(USERNAME_KEY, user.getUsername());
        } catch (Throwable __) {
            MDC.remove(USERNAME_KEY);
        }
    }

    /**
     * completeCanceledCommand keeps the command's stored state and message without saving; the
     * next queued command is published before the request is completed.
     */
    private void handleCanceledCommand(Request<Command> request) {
        LOGGER.debug("Request {} got canceled before retrieve it from message bus.", request);
        Command command = request.getData();
        this.completeCanceledCommand(command);
        this.handleNextCommand(command);
        this.completeRequest(command);
    }

    /**
     * Already-done commands keep their state; others become FAILED with the cause's message, or
     * "Unknown error" for a null cause. The queue is advanced and the request completed in both
     * cases.
     */
    private void handlePreExecutionError(Request<Command> request, Throwable exception) {
        LOGGER.warn("Pre execute command error for request {}.", request, exception);
        Command command = request.getData();
        if (!command.getState().isDone()) {
            this.completeCommand(command, CommandState.FAILED, exception == null ? "Unknown error" : exception.getMessage());
        }
        this.handleNextCommand(command);
        this.completeRequest(command);
    }

    private void completeCanceledCommand(Command command) {
        this.completeCommand(command, command.getState(), command.getMessage(), false);
    }

    private void completeCommand(Command command, CommandState state, String message) {
        this.completeCommand(command, state, message, true);
    }

    /**
     * With updateCommand, state and message are written and the saved copy returned by
     * entityService replaces the local reference, so the result is built from it. The notifier's
     * future is not awaited: its failures are logged in exceptionally, while synchronous failures,
     * including the save, are caught below.
     */
    private void completeCommand(Command command, CommandState state, String message, boolean updateCommand) {
        try {
            if (updateCommand) {
                command.setState(state);
                command.setMessage(message);
                command = this.entityService.saveCommand(command);
            }
            ExtractResult result = ExtractResult.newBuilder()
                        .withCommand(command)
                        .withState(command.getState())
                        .withMessage(message)
                        .build();
            // Effectively final copy for the lambda, since command may have been reassigned above.
            Command cmd = command;
            finalResultNotifier.notifyERSPOnFinalResult(command, result)
                                .exceptionally(exp -> {
                                    LOGGER.warn("Error happened when notify ERSP on command {}.", cmd, exp);
                                    return null;
                                });
        } catch (Throwable exp) {
            LOGGER.error("Error happened when complete command: {} with state: {} and message: {}", 
                    command, state, message);
        }
    }

    /**
     * Each operation maps to a prototype executor bean created with command and retryTime as
     * constructor arguments. An unlisted operation throws IllegalArgumentException inside
     * computeIfAbsent, so no map entry is added and the exception reaches the caller of
     * executeCommand.
     */
    private CommandExecutor createCommandExecutor(Command command, int retryTime) {
        Objects.requireNonNull(command, "Command is mandatory");
        
        switch(command.getOperation()) {
            case CREATE:
                return createCommandExecutorProvider.getObject(command, retryTime);
            case DELETE:
                return deleteCommandExecutorProvider.getObject(command, retryTime);
            case FULL_REFRESH:
                return fullRefreshCommandExecutorProvider.getObject(command, retryTime);
            case INCREMENTAL_REFRESH:
                return incrementalRefreshCommandExecutorProvider.getObject(command, retryTime);
            case REKEY:
                return rekeyCommandExecutorProvider.getObject(command, retryTime);
            default:
                throw new IllegalArgumentException("Cannot create command executor for command : " + command);
        }
    }

    private void cleanupStep(Command command, CommandResult result, Throwable exp) {
        try {
            if (result != null) {
                LOGGER.trace("Cleaning up for command: {}, command result: {}", command, result);
            } else {
                LOGGER.trace("Cleaning up for command: {}, command execution got exception", command, exp);
            }
            // The cause is the completion exception if any, else the error carried by the result;
            // both null means success.
            Throwable exception = exp == null ? (result == null ? null : result.getError()) : exp;
            // Subclasses count too; an aborted command only aborts its request and neither
            // advances the queue nor completes the request.
            boolean aborted = exception != null && CommandAbortException.class.isAssignableFrom(exception.getClass());
            long stamp = protectedLock.writeLock();
            try {
                LOGGER.trace("Remove command {} from current running commands.", command);
                executingCommands.remove(command);
            } finally {
                protectedLock.unlockWrite(stamp);
            }
            // Only the decrement from exactly maxCapacity restarts polling, since that one ends a
            // pause. Example with maxCapacity 3: 3 to 2 restarts, 2 to 1 does not.
            if (cmdCounter.getAndDecrement() == maxCapacity) {
                LOGGER.debug("Below maximum capacity, resume retrieve request.");
                synchronized (retrieveLock) {
                    // A running round schedules the next one itself.
                    if (!retrieving) {
                        retrieveGeneration++;
                        scheduleRetrieveRequest(threadPool);
                    }
                }
            }
            if (!aborted) {
                this.handleNextCommand(command);
                this.completeRequest(command);
            } else {
                this.abortRequest(command);
            }
            
        } catch (Throwable ex) {
            LOGGER.warn("Cleanup step throw exception!", ex);
        } finally {
            // Removed even when cleanup failed, so the callback thread does not carry this
            // command's context into later work.
            MDC.remove(REQUEST_ID_KEY);
            MDC.remove(SITE_ID_KEY);
            MDC.remove(USERNAME_KEY);
            MDC.remove(SERVICE_NAME_KEY);
        }
    }

    /**
     * Failures are logged and swallowed so the cleanup and error paths calling this still finish.
     */
    private void completeRequest(Command command) {
        try {
            Request<?> request = requestService.completeRequest(command.getLuid(), serviceName, command.getSite().getLuid());
            LOGGER.debug("Complete request for command {} done. Request: {}", command, request);
        } catch (Throwable exp) {
            LOGGER.error("Complete request for command {} throw exception!", command, exp);
        }
    }

    private void abortRequest(Command command) {
        try {
            requestService.abortRequest(command.getLuid());
            LOGGER.debug("Abort request for command {} done", command);
        } catch (Throwable exp) {
            LOGGER.error("Abort request for command {} throw exception!", command, exp);
        }
    }

    /**
     * Publishes the command queued behind this one; a publish failure fails that next command
     * through handlePrePublishError, and a queue failure is only logged.
     */
    private void handleNextCommand(Command command) {
        try {
            Command nextCommand = commandQueueManager.getNextCommand(command);
            if (nextCommand != null) {
                try {
                    commandPublisher.publishCommandAsRequest(nextCommand);
                } catch (Throwable exp) {
                    LOGGER.error("Error happened when publish command {} as request", command, exp);
                    this.handlePrePublishError(nextCommand, exp);
                }
            }
        } catch (Throwable exp) {
            LOGGER.error("Error happened getting next command for command {}", command, exp);
        }
    }

    /**
     * A user the user service cannot find becomes a placeholder User with the given luid, so the
     * cancel still proceeds; other lookup exceptions propagate to the service callback.
     */
    private boolean cancelRequest(Request<Command> request, UUID userLuid, String reason) {
        LOGGER.debug("Got cancel request for {}", request);
        Command command = request.getData();
        User user;
        try {
            user = userService.lookupUserByLuid(command.getSite(), userLuid);
        } catch (RemoteResourceNotFoundException exp) {
            LOGGER.warn("Cannot find user by luid: {} from user service. Use unkonwn_account", userLuid);
            LOGGER.debug("Exception stack:", exp);
            user = new User(command.getSite(), userLuid, "unknown_account", 0);
        }
        return this.cancelExtractCommand(command, reason, user);
    }

    /**
     * Early restart on a service notice. It is ignored while polls keep finding requests, at
     * capacity, or while a round runs; otherwise pending rounds are retired and a new one is
     * scheduled with the calculator's delay for the current count.
     */
    private void getNextCommand(UUID requestLuid) {
        LOGGER.debug("Got request for {}", requestLuid);
        if (havingCommand.get()) {
            LOGGER.debug("Was getting commands from message bus, ignore this event.");
            return;
        }
        if (cmdCounter.get() >= maxCapacity) {
            LOGGER.debug("Already reach maximum capacity, ignore this event.");
            return;
        }
        synchronized (retrieveLock) {
            if (retrieving) {
                LOGGER.debug("A retrieve round is running and schedules the next one, ignore this event.");
                return;
            }
            // Rounds scheduled before this point no longer run.
            retrieveGeneration++;
            // The generation bump already makes a cancelled round that still starts return without
            // polling.
            if (retrieveRequestFuture != null && !retrieveRequestFuture.isDone()) {
                LOGGER.debug("Cancel current scheduled retrieve command from message bus task.");
                retrieveRequestFuture.cancel(false);
                retrieveRequestFuture = null;
            }
            Duration delay = retrieveDelayCalculator.getRetrieveRequestDelay(cmdCounter.get());
            Executor executor = delay.isZero() ? threadPool :
                CompletableFuture.delayedExecutor(delay.toMillis(), TimeUnit.MILLISECONDS, threadPool);
            LOGGER.debug("Schedule retrieve request after {}", delay);
            scheduleRetrieveRequest(executor);
        }
    }
}
