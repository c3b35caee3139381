/*
 * Declares the persistence operations for extracts, their indexed results and the commands run
 * against extractable objects, along with paging, batch deletion and cleanup used for
 * housekeeping.
 */
package com.vallalor.extract.engine.persist.service;

import com.vallalor.extract.engine.model.TransactionLevel;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.Extract;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.Operation;
import com.vallalor.extract.entity.Result;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.exceptions.ExtractNotFoundException;
import com.vallalor.extract.exceptions.ResultNotFoundException;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The service to operate Extract entity.
 *
 */
public interface ExtractEntityService {
    Result updateExtractResult(Extract extract, Command command, String compression, String hyperVersion, Long numRows, String dataSchemaHash, String metadataHash);

    List<Result> listExtractResults(Extract extract);

    /**
     * Signals a missing extract with a checked exception instead of returning null, so callers
     * must handle the absent case.
     */
    Extract findExtractBySiteAndLuid(Site site, UUID luid) throws ExtractNotFoundException;

    void deleteExtract(Extract extract);

    Extract saveExtract(Extract extract);

    /**
     * Results are addressed by an int index within one extract; an index with no result raises the
     * checked ResultNotFoundException.
     */
    Result findResultByExtract(Extract extract, int index) throws ResultNotFoundException;

    // Command related
    Command saveCommand(Command command);

    List<Command> getCommandHistoryByObject(ExtractableResourceObject object);

    Command findCommandById(UUID id, Site site);

    Command createCommand(
            Site site,
            User initiator,
            UUID id,
            ExtractableResourceObject object,
            Operation operation,
            TransactionLevel transactionLevel,
            List<String> tags,
            UUID nodeId,
            String payload
    );

    // Statistic
    long getNumberOfResults();

    /**
     * Passes an Iterator to the consumer rather than returning a collection, so the consumer
     * drives the traversal inside this call.
     */
    void iterateThroughAllResults(Consumer<Iterator<Result>> resultsConsumer);

    void deleteExtractResultInBatch(List<Long> resultIds);

    List<Result> listResult(long offset, int limit);

    int deleteOldCommands(int days);

    int deleteEmptyExtracts(int days);

    void deleteCommand(Command command);
}
