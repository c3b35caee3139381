/*
 * Re-encrypts an existing extract under the new key created in init. It finds the stored result
 * for the requested version, opens the stored file with its old key and has databaseWriter rekey
 * it into the new database. Everything else, such as upload, persisting and cleanup, comes from
 * the inherited pipeline.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.engine.model.Database;
import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.observe.Statistic;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.Result;
import com.vallalor.extract.exceptions.InsufficientExtractParamsException;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
class RekeyCommandExecutor extends ModifyCommandExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(RekeyCommandExecutor.class);

    RekeyCommandExecutor(Command command, int retryTime) {
        super(command, retryTime);
    }

    @Override
    protected CompletableFuture<Void> executeCoreLogic() {
        try {
            Result result = entityService.findResultByExtract(extract, requestParams.getResult().getResultVersion());
            // With no stored result, or one without an SOS file, databaseWriter is not touched and
            // the future completes normally.
            if (result != null && result.getSosDataId() != null) {
                LOGGER.debug("Find extract database for extract {}.", extract);
                String sosDataId = result.getSosDataId();
                LOGGER.debug("Extract database for extract {}: {}.", extract, sosDataId);
                Database oldDatabase = prepareFromDatabase(sosDataId, result.getEncryptionKeyId());
                // Time spent rekeying is counted on the download timer.
                long sTime = System.nanoTime();
                try {
                    databaseWriter.rekeyDatabase(oldDatabase);
                } finally {
                    sosDownloadDatabaseTimer.addAndGet(System.nanoTime() - sTime);
                }
            }
            return CompletableFuture.completedFuture(null);
        } catch (Throwable exp) {
            return CompletableFuture.failedFuture(exp);
        }
    }

    @Override
    protected ExtractRequestParams verifyExtractRequestParams(ExtractRequestParams params) {
        // Only the result is required; unlike a refresh, connections and tables are not checked.
        if (params.getResult() == null) {
            throw new InsufficientExtractParamsException(Collections.singletonList("extract_result"));
        }
        return params;
    }

    @Override
    protected Statistic collectStatistic() {
        return new Statistic();
    }

    @Override
    protected ExtractResult.Builder appendExtraResultProperties(CommandResult result, ExtractResult.Builder builder) {
        return builder;
    }
}
