package com.vallalor.extract.engine;

import com.vallalor.extract.engine.backgrounder.BackgrounderJobService;
import com.vallalor.extract.engine.command.CommandPublisher;
import com.vallalor.extract.engine.command.CommandQueueManager;
import com.vallalor.extract.engine.command.CommandStatusManager;
import com.vallalor.extract.engine.encrypt.EncryptionKey;
import com.vallalor.extract.engine.encrypt.EncryptionKeyManagerFactory;
import com.vallalor.extract.engine.extractableresource.ExtractableResourceService;
import com.vallalor.extract.engine.model.ExtractObjectWithResult;
import com.vallalor.extract.engine.model.TransactionLevel;
import com.vallalor.extract.engine.model.VersionedResult;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;
import com.vallalor.extract.engine.runtime.CommandExecutorManager;
import com.vallalor.extract.engine.util.HyperConnectionUtils;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.CommandStatus;
import com.vallalor.extract.entity.Connection;
import com.vallalor.extract.entity.ConnectionAttribute;
import com.vallalor.extract.entity.Extract;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.Operation;
import com.vallalor.extract.entity.Result;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.exceptions.CommandAlreadyDoneException;
import com.vallalor.extract.exceptions.NoExtractException;
import com.vallalor.extract.util.WorkerIdentityRetriever;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Extract service implementation.
 */
@Component
public class ExtractServiceImpl implements ExtractService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExtractServiceImpl.class);

    // command queue: customer extract operation command queue;
    private final CommandQueueManager commandQueueManager;

    // manager of currently running extract commands
    private final CommandExecutorManager commandExecutorManager;

    // worker identity retriever
    private final WorkerIdentityRetriever workerIdentityRetriever;

    // tableau service
    private final ExtractableResourceService erspService;

    // extract entity service
    private final ExtractEntityService extractEntityService;

    // hyper connection utils
    private final HyperConnectionUtils hyperConnectionUtils;

    // message queue publish util
    private final CommandPublisher commandPublisher;

    // command status manager
    private final CommandStatusManager commandStatusManager;

    // encryption key manager
    private final EncryptionKeyManagerFactory encryptionKeyManagerFactory;

    // backgrounder job service
    private final BackgrounderJobService backgrounderJobService;

    // ERSP service
    private final ExtractableResourceService extractableResourceService;

    // current worker id
    private UUID nodeId;

    @Autowired
    ExtractServiceImpl(CommandQueueManager commandQueueManager,
                       CommandExecutorManager commandExecutorManager,
                       WorkerIdentityRetriever workerIdentityRetriever,
                       ExtractableResourceService erspService,
                       ExtractEntityService extractEntityService,
                       HyperConnectionUtils hyperConnectionUtils,
                       CommandPublisher commandPublisher,
                       CommandStatusManager commandStatusManager,
                       EncryptionKeyManagerFactory encryptionKeyManagerFactory,
                       BackgrounderJobService backgrounderJobService,
                       ExtractableResourceService extractableResourceService) {
        this.commandQueueManager = commandQueueManager;
        this.commandExecutorManager = commandExecutorManager;
        this.workerIdentityRetriever = workerIdentityRetriever;
        this.erspService = erspService;
        this.extractEntityService = extractEntityService;
        this.hyperConnectionUtils = hyperConnectionUtils;
        this.commandPublisher = commandPublisher;
        this.commandStatusManager = commandStatusManager;
        this.encryptionKeyManagerFactory = encryptionKeyManagerFactory;
        this.backgrounderJobService = backgrounderJobService;
        this.extractableResourceService = extractableResourceService;
    }

    /*
     * Initialization: retrieves the current worker id.
     */
    @PostConstruct
    void init() {
        // Runs after injection and before any request. Every command this service creates is
        // stamped with this worker id.
        this.nodeId = this.workerIdentityRetriever.retrieveWorkerId();
    }

    /*
     * Submits a command request to create a new extract.
     */
    public Command createExtract(ExtractableResourceObject object,
            List<String> startingItems, TransactionLevel transactionLevel, User user,
            String caller) {
        return issueExtractOperation(object, startingItems, Operation.CREATE, transactionLevel,
                null, user, caller, false);
    }

    /*
     * Submits a command request to issue a full refresh to an existing extract.
     */
    public Command fullRefreshExtract(ExtractableResourceObject object, List<String> startingItems,
            TransactionLevel transactionLevel, User user, String caller) {
        return issueExtractOperation(object, startingItems, Operation.FULL_REFRESH,
                transactionLevel, null, user, caller, false);
    }

    /*
     * Submits a command request to issue an incremental refresh to an existing extract.
     */
    public Command incrementalRefreshExtract(ExtractableResourceObject object,
            List<String> startingItems, TransactionLevel transactionLevel, User user,
            String caller) {
        return issueExtractOperation(object, startingItems, Operation.INCREMENTAL_REFRESH,
                transactionLevel, null, user, caller, false);
    }

    /*
     * Returns a list of command objects for the current active command for the site object.
     */
    public List<Command> getCurrentExtractCommands(ExtractableResourceObject object, User user,
            String caller) {
        return null;
    }

    /*
     * Attempt to cancel queued commands for the site object by removing them from the queue.
     */
    public List<Command> cancelExtractCommands(ExtractableResourceObject object, String reason,
            User user, String caller) {
        // Only queued commands are removed here. Running commands are left untouched.
        return this.commandQueueManager.removeAllCommandsForObject(object);
    }

    /*
     * Attempt to cancel a command by commandId.  A successful cancel will return a Command object
     * with state = CANCELED.
     */
    public Command cancelExtractCommand(UUID commandId, String reason, User user, String caller) {
        LOGGER.info("Get request to cancel command: {} by user: {}", commandId, user);
        // The queue is checked first, so a command still waiting is cancelled locally and never
        // reaches an executor or the message bus.
        Command command = this.commandQueueManager.removeCommandById(commandId);
        if (command != null) {
            this.commandExecutorManager.cancelUnexecutedCommand(command, reason, user);
        } else {
            // command being executed or not exist
            command = this.extractEntityService.findCommandById(commandId, user.getSite());
            // Finished commands are rejected so that a completed or failed state is never
            // overwritten with CANCELED.
            if (command.getState().isDone()) {
                LOGGER.warn("Command already done by command id: {} for user: {}", commandId, user);
                throw new CommandAlreadyDoneException(command, command.getState());
            }

            // Try the local executor first. Only when this node is not running the command is it
            // marked CANCELED, saved and broadcast.
            if (!this.commandExecutorManager.cancelExtractCommand(command, reason, user)) {
                // This node is not running this command, it may be running
                // somewhere else, publish a cancel MessageBus message to
                // cancel the running command.
                LOGGER.debug("Command: {} is not running here, publish cancel command "
                    + "to message bus", command);
                command.setState(CommandState.CANCELED);
                command.setMessage(reason);
                // Saved before publishing, so the persisted state is already CANCELED when other
                // nodes receive the request. The saved instance is the one returned.
                command = this.extractEntityService.saveCommand(command);
                this.commandPublisher.publishCancelCommandAsRequest(command, reason, user);
            }
        }
        return command;
    }

    /*
     * Returns the status of a command.
     */
    @Override
    public CommandStatus getCurrentExtractCommandStatus(UUID commandId, User user,
            String caller) {
        LOGGER.info("Getting extract command status, command id: {}, user: {}", commandId, user);
        // The lookup is scoped to the user's site, so an id from another site is not resolved
        // here.
        Command command = this.extractEntityService.findCommandById(commandId, user.getSite());
        CommandStatus cmdStatus = this.commandStatusManager.loadCommandState(command);
        LOGGER.debug("Command status: {}", cmdStatus);
        return cmdStatus;
    }

    /*
     * Gets information about the current extract packaged as a Tableau Connection object.
     * This contains a hyper connection needed to read the data contained in the extract.
     * Fails with NoExtractException if there is no extract result.
     */
    public CompletableFuture<Connection> getExtractInfo(ExtractableResourceObject object,
            User user, String caller) {
        // These checks throw right away instead of failing the returned future.
        Objects.requireNonNull(object, "Extractable resource object is mandatory");
        Objects.requireNonNull(user, "User is mandatory");
        // a transient GET_INFO command, not persisted into DB, only used to get
        // the VersionedResult from tableau.
        final Command command = new Command(object.getSite(), user, nodeId,
                object, Operation.GET_INFO, TransactionLevel.DATABASE, null, caller);
        return this.erspService.getExtractRequestParamsAsync(command)
                .thenApply(
                        requestParams -> {
                            VersionedResult previousResult = requestParams.getResult();
                            if (previousResult == null) {
                                // Thrown inside thenApply, so the returned future completes
                                // exceptionally with this wrapped in a CompletionException.
                                throw new NoExtractException(object);
                            }

                            Extract extract = this.extractEntityService
                                    .findExtractBySiteAndLuid(object.getSite(),
                                            previousResult.getExtractId());
                            // The extract id and result version from the resource service select
                            // the exact result row to read.
                            int resultVersion = previousResult.getResultVersion();
                            Result result = this.extractEntityService.
                                    findResultByExtract(extract, resultVersion);
                            EncryptionKey encryptionKey = null;
                            // A key is fetched only for encrypted results. Otherwise null is
                            // passed on, and the connection is built without a key.
                            if (result.getEncryptionKeyId() != null) {
                                LOGGER.debug("Extract result is encrypted, getting encryption key.");
                                encryptionKey = this.encryptionKeyManagerFactory.get()
                                        .getEncryptionKeyById(
                                        result.getSite().getId(),
                                        result.getEncryptionKeyId());
                            }

                            List<ConnectionAttribute> connectionAttributes =
                                    hyperConnectionUtils.
                                buildHyperConnection(object.getSite(), result.getSosDataId(),
                                        result.getRelativePath(), encryptionKey == null ? null :
                                        encryptionKey.getEncryptionKey());
                            return new Connection("hyper", connectionAttributes);
                        });
    }

    /**
     * Returns a list of all historical extract commands for the given object.
     */
    @Override
    public List<Command> getExtractCommandHistory(ExtractableResourceObject object, User user, String caller) {
        return this.extractEntityService.getCommandHistoryByObject(object);
    }

    /**
     * Removes an active extract associated with the given ExtractableResourceObject.
     */
    @Override
    public Command deleteExtract(ExtractableResourceObject object, User user, String caller) {
        // No extract id is given, so the delete applies to the object as a whole rather than to
        // one extract.
        return issueExtractOperation(object, null, Operation.DELETE, TransactionLevel.DATABASE,
                null, user, caller, false);
    }

    /**
     * Removes an active extract associated with given extractId and object
     */
    @Override
    public Command deleteExtractByExtractId(ExtractableResourceObject object, UUID extractId,
            User user, String caller) {
        // Same as deleteExtract, but limited to the extract with the given id.
        return issueExtractOperation(object, null, Operation.DELETE, TransactionLevel.DATABASE,
                extractId, user, caller, false);
    }

    @Override
    public void rekeySite(Site site, User user, String caller) {
        LOGGER.info("Rekey for site: {} by user: {}", site, user);

        // Holds a single future. allOf keeps the error handling the same if more sources are
        // added.
        List<CompletableFuture<Void>> futures = new ArrayList<>(1);
        futures.add(this.extractableResourceService.getKeepingExtractResults(site)
                .thenAccept(iterator -> {
                    while (iterator.hasNext()) {
                        ExtractObjectWithResult objRes = iterator.next();
                        LOGGER.debug("Enqueue rekey job for object: {}", objRes.getObject());
                        // mergeCommand is true, so an object that already has waiting commands
                        // gets no extra rekey, and this call returns null for it.
                        this.issueExtractOperation(objRes.getObject(), null, Operation.REKEY,
                                TransactionLevel.DATABASE, objRes.getResult().getExtractId(),
                                user, caller, true);
                    }
                }));

        // Not joined, so rekeySite returns before the commands are enqueued. Failures are only
        // logged and never reach the caller.
        CompletableFuture.allOf(futures.toArray(new CompletableFuture[] {}))
            .handle((ignored, exp) -> {
                if (exp != null) {
                    LOGGER.warn("Error happened when try to enqueue all rekey command for objects"
                            + " in site: {}", site, exp);
                }
                return null;
            });
    }

    /*
     * Common logic to issue extract operation(creat, fullRefresh, incrementalRefresh, delete or
     * rekey) at site object level, or extact level for the case that given extractId is not null.
     */
    Command issueExtractOperation(ExtractableResourceObject object, List<String> startingItems,
            Operation operation, TransactionLevel transactionLevel, UUID extractId, User user,
            String caller, boolean mergeCommand) {
        // The command is persisted before the merge check, so a skipped command is written and
        // then deleted.
        Command command = this.extractEntityService.createCommand(object.getSite(),
                user, this.nodeId, object, operation, transactionLevel, startingItems,
                extractId, caller);

        // The merge check applies only to callers that ask for merging. Create, refresh and delete
        // always enqueue.
        if (mergeCommand && !commandQueueManager.noCommandForObject(object)) {
            LOGGER.debug("There are command(s) waiting for execute for object {}, skip this "
                    + "command.", object);
            this.extractEntityService.deleteCommand(command);
            return null;
        }

        Command executeCommand = this.commandQueueManager.enqueueCommand(command);
        // Only a non-null result from enqueueCommand is published.
        if (executeCommand != null) {
            // Throwable is caught so that a publish failure after a successful enqueue is handed
            // to the executor manager instead of escaping with the command left queued.
            try {
                this.commandPublisher.publishCommandAsRequest(executeCommand);
            } catch (Throwable exp) {
                // queued fine but publish error, call handlePrePublishError.
                LOGGER.warn("Error happened when publish command {} as request", command, exp);
                this.commandExecutorManager.handlePrePublishError(executeCommand, exp);
            }
        }

        // This returns the command created above, not executeCommand, which may be a different
        // instance.
        return command;
    }
}
