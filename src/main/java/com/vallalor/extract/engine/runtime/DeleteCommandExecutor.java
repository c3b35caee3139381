/*
 * Implements the delete command: it works out which extract to remove, deletes the stored SOS file
 * of each of that extract's results, and then deletes the extract record itself. The outcome is
 * reported as a CommandResult, which is later turned into an ExtractResult. Every path returns an
 * already completed future, and failures are carried inside the result instead of being thrown.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.observe.Statistic;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.exceptions.InsufficientExtractParamsException;

import java.time.Instant;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope gives each delete command its own executor instance, so the command passed to
 * the base class is not shared.
 */
@Component
@Scope("prototype")
class DeleteCommandExecutor extends AbstractCommandExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteCommandExecutor.class);

    DeleteCommandExecutor(Command command, int retryTime) {
        super(command, retryTime);
    }

    @Override
    protected CompletableFuture<CommandResult> executeCommandInternal(ExtractRequestParams params) {
        try {
            // An extract without an id has never been stored, so there is nothing to delete and
            // the command still reports success.
            if (this.extract.getId() != null) {
                LOGGER.debug("Deleting extract {}", this.extract);
                // Result files are removed before the extract itself, while the extract can still
                // be used to list its results.
                this.entityService.listExtractResults(this.extract).forEach(result -> {
                    this.deleteSosFile(result.getSosDataId());
                });
                this.entityService.deleteExtract(this.extract);
            } else {
                LOGGER.info("Extract {} not persist, will do nothing.", this.extract);
            }
            // Success result: state 0 and no error; the start time comes from the base class
            // field.
            return CompletableFuture.completedFuture(new CommandResult(
                    this.command,
                    0,
                    null,
                    null,
                    0L,
                    null,
                    this.startProcessTime,
                    Instant.now()));
        } catch (Throwable exp) {
            // Any failure, including Errors, is folded into a failed CommandResult rather than
            // failing the future.
            return CompletableFuture.completedFuture(new CommandResult(
                    this.command,
                    exp,
                    this.startProcessTime,
                    Instant.now()));
        }
    }

    @Override
    protected ExtractResult createExtractResult(CommandResult result) {
        return ExtractResult.newBuilder()
                .withCommand(result.getCommand())
                .withState(result.getState())
                .withMessage(result.hasError() ? result.getError().getMessage() : null)
                .build();
    }

    @Override
    protected ExtractRequestParams verifyExtractRequestParams(ExtractRequestParams params) {
        // Without a result in the params the command cannot proceed; the missing parameter is
        // reported as extract_id.
        if (params.getResult() == null) {
            throw new InsufficientExtractParamsException(Collections.singletonList("extract_id"));
        }
        return params;
    }

    @Override
    protected Statistic collectStatistic() {
        return new Statistic();
    }

    @Override
    protected CompletableFuture<ExtractRequestParams> getExtractRequestParams() {
        // When the command already names an extract, params holding only that id are built here
        // instead of going through the base class lookup.
        if (this.command.getExtractId() != null) {
            LOGGER.debug("Already have extract id for delete command.");
            ExtractRequestParams params = ExtractRequestParams.newBuilder()
                    .withExtractId(this.command.getExtractId())
                    .build();
            return CompletableFuture.completedFuture(params);
        } else {
            return super.getExtractRequestParams();
        }
    }
}
