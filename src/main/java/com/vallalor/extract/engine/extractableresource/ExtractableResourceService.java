package com.vallalor.extract.engine.extractableresource;

import com.vallalor.extract.engine.model.ExtractObjectWithResult;
import com.vallalor.extract.engine.model.ExtractRequestParams;
import com.vallalor.extract.engine.model.ExtractResult;
import com.vallalor.extract.engine.model.Table;
import com.vallalor.extract.engine.model.TableQuery;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Services for actions that require ERSP call.
 */
public interface ExtractableResourceService {

    /**
     * Async get ExtractRequestParams from extract command asynchronously.
     *
     * @param command the extract command
     * @return the extract request params, can be used for executing the query
     */
    CompletableFuture<ExtractRequestParams> getExtractRequestParamsAsync(Command command);

    /**
     * Gets TableQuery from extract command.
     *
     * @param command         the extract command
     * @param incrementalRefreshValueConfig the table to greatest incremental values mapping.
     * @return the TableQueries, can be used for querying
     */
    CompletableFuture<List<TableQuery>> getExtractQueriesAsync(
            Command command,
            Map<Table, String> incrementalRefreshValueConfig);

    /**
     * Notify the extract status.
     *
     * @param extractResult the extract result, to be notified through the ERSP call
     * @param user the user the ERSP call is made for
     * @return the async action
     */
    CompletableFuture<Void> notifyExtractStatusAsync(ExtractResult extractResult, User user);

    /**
     * Get the keeping extracts.
     *
     * @return the keeping extracts.
     */
    CompletableFuture<? extends Iterator<ExtractObjectWithResult>> getKeepingExtractResults();

    /**
     * Gets keeping extracts of one site.
     *
     * @param site the specified site
     * @return to get the keeping extracts async.
     */
    CompletableFuture<? extends Iterator<ExtractObjectWithResult>> getKeepingExtractResults(Site site);
}
