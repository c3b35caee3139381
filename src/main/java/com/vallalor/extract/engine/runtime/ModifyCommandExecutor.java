/*
 * Base for commands that build a new extract database and publish it. init creates the target
 * database with a new name and a new site encryption key and binds a DatabaseWriter to it.
 * executeCommandInternal saves a status snapshot, runs the preCoreLogic hook and the subclass's
 * core logic, uploads the local file through sosRegistry and records the result. It folds success
 * or failure into a CommandResult, removes the local file unless the command completed, and
 * notifies listeners only on completion. The two timers are shared with subclasses and reported in
 * the command status.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.engine.command.CommandStatusManager;
import com.vallalor.extract.engine.db.DatabaseManager;
import com.vallalor.extract.engine.db.DatabaseWriter;
import com.vallalor.extract.engine.encrypt.EncryptionKey;
import com.vallalor.extract.engine.encrypt.EncryptionKeyManagerFactory;
import com.vallalor.extract.engine.model.Database;
import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.observe.ExtractCommandEvent;
import com.vallalor.extract.engine.observe.Statistic;
import com.vallalor.extract.engine.sos.SosData;
import com.vallalor.extract.engine.util.HyperConnectionUtils;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.CommandStatus;
import com.vallalor.extract.entity.Result;
import com.vallalor.extract.exceptions.CancelledException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;

abstract class ModifyCommandExecutor extends AbstractCommandExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModifyCommandExecutor.class);

    @Autowired
    protected DatabaseManager databaseManager;

    @Autowired
    protected ObjectProvider<DatabaseWriter> extractWriterProvider;

    @Autowired
    protected EncryptionKeyManagerFactory encryptionKeyManagerProvider;

    @Autowired
    protected CommandStatusManager commandStatusManager;

    @Autowired
    protected HyperConnectionUtils hyperConnectionUtils;

    /**
     * Nanoseconds accumulated across calls with addAndGet; the download timer is added to by
     * subclasses, and getCommandStatusBuilder reports both timers.
     */
    protected final AtomicLong sosDownloadDatabaseTimer = new AtomicLong(0);

    protected final AtomicLong sosUploadDatabaseTimer = new AtomicLong(0);

    /**
     * Writer bound to database; both are set in init and used by every later stage.
     */
    protected DatabaseWriter databaseWriter;

    protected Database database;

    ModifyCommandExecutor(Command command, int retryTime) {
        super(command, retryTime);
    }

    /**
     * Runs after injection because it needs databaseManager and the key manager.
     * getObject(database) passes the database as the constructor argument of a new DatabaseWriter
     * bean.
     */
    @PostConstruct
    void init() {
        LOGGER.trace("Initialize for command {}.", command);
        database = new Database(databaseManager.getNewDatabaseName(),
            encryptionKeyManagerProvider.get().createNewEncryptionKey(command.getSite().getId()));
        databaseWriter = extractWriterProvider.getObject(database);
    }

    @Override
    protected CompletableFuture<CommandResult> executeCommandInternal(ExtractRequestParams requestParams) {
        // Saves a status snapshot before any work starts.
        updateRealTimeStatus();
        preCoreLogic(requestParams);
        // Upload and persist run only if the core logic succeeded. handle turns either the value
        // or any earlier exception into a CommandResult, so the stages after it always run.
        return executeCoreLogic()
            .thenApply(__ -> uploadHyperDatabase())
            .thenApply(sosData -> {
                try {
                    return persistResult(sosData);
                } catch (RuntimeException exp) {
                    // If saving fails after the upload, deleteSosFile is called with the uploaded
                    // id and the exception is rethrown, so handle still sees the failure.
                    deleteSosFile(sosData.getSosId());
                    throw exp;
                }
            })
            .handle(this::createCommandResult)
            .thenApply(commandResult -> {
                // Any non-completed result, failed or canceled, removes the local database file.
                // An error during that cleanup is reported as a minor failure and leaves the
                // result unchanged.
                if (!CommandState.COMPLETED.equals(commandResult.getState())) {
                    try {
                        LOGGER.debug("Clean up local hyper file {}.", database.getName());
                        Files.deleteIfExists(Paths.get(database.getName()));
                    } catch (Throwable exp) {
                        LOGGER.debug("Clean up on failure failed.", exp);
                        notifyCommandMinorFailure(exp);
                    }
                }
                return commandResult;
            })
            .thenApply(result -> {
                notifyCommandExecutionComplete(result);
                return result;
            });
    }

    /**
     * Hook run synchronously before the core logic; it does nothing by default.
     */
    protected void preCoreLogic(ExtractRequestParams requestParams) {}

    /**
     * Does the subclass's work on databaseWriter. A failed future ends up as a failed or canceled
     * CommandResult through createCommandResult.
     */
    protected abstract CompletableFuture<Void> executeCoreLogic();

    /**
     * Finds the stored file for sosDataId. The old key is looked up by id, or left null when the
     * stored database was not encrypted, so the returned Database can be opened as it was written.
     */
    protected Database prepareFromDatabase(String sosDataId, String encryptionKeyId) {
        File origFile = sosRegistry.getExtractFile(command.getSite(), sosDataId);
        EncryptionKey oldEncryptionKey = null;
        if (encryptionKeyId != null) {
            LOGGER.debug("Getting old encryption key.");
            oldEncryptionKey = encryptionKeyManagerProvider.get()
                .getEncryptionKeyById(command.getSite().getId(), encryptionKeyId);
        } else {
            LOGGER.debug("Old database was not encrypted.");
        }
        return new Database(origFile.getAbsolutePath(), oldEncryptionKey);
    }

    private SosData uploadHyperDatabase() {
        LOGGER.debug("Uploading hyper database to SOS.");
        long sTime = System.nanoTime();
        try {
            // The finally block adds the elapsed time even when the upload throws.
            return sosRegistry.uploadExtractFile(command.getSite(), Paths.get(database.getName()).toFile());
        } finally {
            sosUploadDatabaseTimer.addAndGet(System.nanoTime() - sTime);
        }
    }

    protected void updateRealTimeStatus() {
        // The counters come from collectStatistic, which subclasses may override.
        Statistic statistic = collectStatistic();
        CommandStatus commandStatus = CommandStatus
            .newBuilder(command)
            .withTimestamp(startProcessTime)
            .withNumberOfPagesRead(statistic.getNumberOfRead())
            .withNumberOfRecordsConverted(statistic.getNumberOfConverted())
            .withNumberOfRecordsWrote(statistic.getNumberOfWrote())
            .withRunTime(getDuration())
            .withNumberOfTableQueued(statistic.getNumberOfTableQueued())
            .withNumberOfTableUpdating(statistic.getNumberOfTableUpdating())
            .withNumberOfTableCompleted(statistic.getNumberOfTableCompleted())
            .withNumberOfTableFailed(statistic.getNumberOfTableFailed())
            .withNumberOfTableCanceled(statistic.getNumberOfTableCanceled())
            .build();
        commandStatusManager.saveCommandState(commandStatus);
    }

    private Result persistResult(SosData sosData) {
        LOGGER.debug("Persisting result for command: {}, sos id: {}", command, sosData);
        // The command is saved first and its returned instance kept, so the result is linked to
        // the stored command. The extract is then reloaded, so createExtractResult reads its
        // updated state.
        command = entityService.saveCommand(command);
        Result result = entityService.updateExtractResult(extract, command, sosData.getSosId(),
            sosData.getRelativePath(), sosData.getFileSize(), sosData.getCheckSum(), database.getEncryptionKeyId());
        extract = entityService.findExtractBySiteAndLuid(command.getSite(), extract.getLuid());
        return result;
    }

    private void notifyCommandExecutionComplete(CommandResult result) {
        // Only completed commands raise an event, and a listener error is logged without changing
        // the result.
        if (CommandState.COMPLETED.equals(result.getState())) {
            try {
                ExtractCommandEvent event = new ExtractCommandEvent(command, null, Instant.now(), retryTime);
                extractCommandEventListener.onCommandExecutionComplete(event);
            } catch (Throwable exp) {
                LOGGER.warn("Error happened when raise extract command event for command {}, status {}.",
                    command, result.getState(), exp);
            }
        }
    }

    private CommandResult createCommandResult(Result result, Throwable exp) {
        Instant now = Instant.now();
        if (exp == null) {
            return new CommandResult(command, result.getVersion(), result.getSosDataId(), result.getRelativePath(),
                result.getFileSize(), result.getCheckSum(), startProcessTime, now);
        }

        Throwable exception = exp;
        // Exceptions from earlier stages arrive wrapped in CompletionException. Unwrapping it lets
        // a CancelledException from the core logic be recognized.
        if (exp instanceof CompletionException && exp.getCause() != null) {
            exception = exp.getCause();
        }
        if (exception instanceof CancelledException) {
            // A cancellation reports cancelReason instead of the exception.
            return new CommandResult(command, cancelReason, startProcessTime, now);
        } else {
            return new CommandResult(command, exception, startProcessTime, now);
        }
    }

    @Override
    protected ExtractResult createExtractResult(CommandResult result) {
        String msg = result.hasError() ? result.getError().getMessage() : null;
        ExtractResult.Builder builder = ExtractResult
            .newBuilder()
            .withCommand(command)
            .withState(result.getState())
            .withMessage(msg);
        // Extract id and result version are added only when an extract is known. Connection
        // attributes are added only when an upload produced an SOS id, and they carry the new
        // database's key.
        if (extract != null) {
            builder.withExtractId(extract.getLuid());
            builder.withResultVersion(result.getResultVersion());
        }
        if (result.getSosId() != null) {
            builder.withConnectionAttributes(hyperConnectionUtils.buildHyperConnection(command.getSite(),
                result.getSosId(), result.getRelativePath(), database.getEncryptionKey()));
        }
        builder.withExtractSize(result.getFileSize());
        builder = appendExtraResultProperties(result, builder);
        return builder.build();
    }

    protected abstract ExtractResult.Builder appendExtraResultProperties(CommandResult result,
                                                                         ExtractResult.Builder builder);

    @Override
    protected CommandStatus.Builder getCommandStatusBuilder(CommandResult result,
                                                            Statistic statistic) {
        // Adds the two SOS timers, read as they stand when the status is built.
        return super.getCommandStatusBuilder(result, statistic)
            .withSosDownloadDatabaseTimer(sosDownloadDatabaseTimer.get())
            .withSosUploadDatabaseTimer(sosUploadDatabaseTimer.get());
    }

}
