/*
 * Executes CREATE commands as a prototype bean built per command with its retry count. It requires
 * connections and tables in the request parameters and reports all missing ones together, then
 * prepares the database either by cloning a previous extract's result or from nothing.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.Extract;
import com.vallalor.extract.exceptions.InsufficientExtractParamsException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
class CreateCommandExecutor extends UpsertCommandExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(CreateCommandExecutor.class);

    CreateCommandExecutor(Command command, int retryTime) {
        super(command, retryTime);
    }

    /*
     * CREATE command parameters:
     * 
     * required:
     *     Connections
     *     Tables
     */
    @Override
    protected ExtractRequestParams verifyExtractRequestParams(ExtractRequestParams params) {
        // Both checks run before throwing, so a request lacking both gets one exception naming
        // connection and table.
        List<String> missingParameters = new ArrayList<>();

        if (params.getConnections() == null) {
            missingParameters.add("connection");
        }

        if (params.getTables() == null) {
            missingParameters.add("table");
        }

        if (!missingParameters.isEmpty()) {
            throw new InsufficientExtractParamsException(missingParameters);
        }

        return params;
    }

    @Override
    protected void initDatabasePhase1(ExtractRequestParams requestParams) {
        if (requestParams.getCloneFromResult() != null) {
            LOGGER.debug("Lookup clone from extract by extract id: {}", 
                    requestParams.getCloneFromResult().getExtractId());
            // The clone source is found within the command's site by the extract id in the
            // clone-from result.
            Extract extract = entityService.findExtractBySiteAndLuid(command.getSite(), 
                    requestParams.getCloneFromResult().getExtractId());
            prepareDatabase(extract, requestParams.getCloneFromResult().getResultVersion());
        } else {
            // Without a clone source, null and -1 take the place of the extract and result
            // version.
            prepareDatabase(null, -1);
        }
    }
}
