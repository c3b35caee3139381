/*
 * Streams the extract results the store reports as in use, optionally limited to one site,
 * translated to protobuf. doExecute only assembles the lazy stream, so store reads, translation
 * and logging happen as the caller consumes it. Each element passing through is buffered and
 * logged in batches. Whatever remains in the buffer is logged when the caller closes the stream.
 */
package com.vallalor.publishedconnection.controllers.extract.commands.extractableresource;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractResultWithObject;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.controllers.extract.ExtractableResourceTranslator;
import com.elverel.instrumentation.Instrumented;

import java.util.Deque;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class GetKeepingExtractResultsCommand
        extends CommandBase<GetKeepingExtractResultsRequest, Stream<ExtractResultWithObject>> {

    /**
     * Batch size for logging: with 120 streamed results, batches are logged after the 50th and
     * 100th, and the last 20 on close.
     */
    private static final Integer RESULT_LOG_SIZE = 50;
    private final Logger logger = LoggerFactory.getLogger(getClass());

    private final PublishedConnectionStore pconnStore;
    private final ExtractableResourceTranslator protobufTranslator;
    /**
     * LinkedBlockingDeque supports concurrent add, size and clear calls on this buffer.
     */
    private final Deque<ExtractResultWithObject> resultsToLog;

    private Stream<ExtractResultWithObject> result;

    @Autowired
    public GetKeepingExtractResultsCommand(PublishedConnectionStore pconnStore,
                                           ExtractableResourceTranslator protobufTranslator) {
        this.pconnStore = pconnStore;
        this.protobufTranslator = protobufTranslator;
        this.resultsToLog = new LinkedBlockingDeque<>();
    }

    @Override
    @Instrumented("microservices.publishedconnections.GetKeepingExtractResultsCommand.doExecute")
    protected void doExecute(GetKeepingExtractResultsRequest request) {
        // A missing siteLuid wrapper gives an empty Optional, so no site is passed to the store.
        final Optional<UUID> siteLuid =
                request.hasSiteLuid() ? Optional.of(UUID.fromString(request.getSiteLuid().getValue())) : Optional.empty();
        result = pconnStore.streamExtractsInUse(siteLuid)
                                 .map(protobufTranslator::translateToProtobuf)
                                 .peek(this::addResultToLog);
        logger.info("Executed command and began streaming results: " + result);

        // The handler runs only when the consumer closes the stream, so results still in the
        // buffer are logged only then.
        result.onClose(() -> {
            logResults();
            logger.info("Closed stream " + result);
        });
    }

    @Override
    @Instrumented("microservices.publishedconnections.GetKeepingExtractResultsCommand.doGetResult")
    protected Stream<ExtractResultWithObject> doGetResult() {
        return result;
    }

    private void addResultToLog(ExtractResultWithObject addMe) {
        resultsToLog.add(addMe);
        if(resultsToLog.size() >= RESULT_LOG_SIZE) {
            logResults();
        }
    }

    private void logResults() {
        // Newlines are replaced so the protobuf text of the batch stays on one log line; clearing
        // afterward starts the next batch.
        logger.info("Streamed results so far: " + resultsToLog.toString().replace('\n',' '));
        resultsToLog.clear();
    }
}
