/*
 * Builds the query description for each requested table of a published connection so an extract
 * can be made from it. doExecute turns the request's object id into connection, optional revision
 * and site ids. It loads the connection with its secure attributes, plus its extract properties.
 * It then translates each requested table id into a TableQueryResponse using the stored
 * stable-column-id setting. The full response is kept for doGetResult, while only a copy with each
 * table's logic op XML cleared is written to the log.
 */
package com.vallalor.publishedconnection.controllers.extract.commands.extractableresource;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractQueriesResponse;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.TableQueryResponse;
import com.vallalor.publishedconnection.clients.extract.ExtractObjectIdTranslator;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.controllers.extract.ExtractableResourceTranslator;
import com.vallalor.publishedconnection.metadata.MetadataFetcher;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.elverel.instrumentation.Instrumented;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope makes Spring create a new instance per lookup, so the result field belongs to
 * one command run and is not shared between requests.
 */
@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class GetExtractQueriesCommand
        extends CommandBase<ExtractableResourceServiceProtobuf.GetExtractQueriesRequest,
        ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private final PublishedConnectionStore pconnStore;
    private final MetadataFetcher fetcher;
    private final ExtractableResourceTranslator extractableResourceTranslator;
    private final ExtractObjectIdTranslator extractObjectIdTranslator;
    private ExtractableResourceServiceProtobuf.GetExtractQueriesResponse result;

    @Autowired
    public GetExtractQueriesCommand(
            PublishedConnectionStore pconnStore,
            MetadataFetcher fetcher,
            ExtractableResourceTranslator extractableResourceTranslator,
            ExtractObjectIdTranslator extractObjectIdTranslator) {
        this.pconnStore = pconnStore;
        this.fetcher = fetcher;
        this.extractableResourceTranslator = extractableResourceTranslator;
        this.extractObjectIdTranslator = extractObjectIdTranslator;
    }

    @Override
    @Instrumented("microservices.publishedconnections.GetExtractQueriesCommand.doGetResult")
    protected ExtractableResourceServiceProtobuf.GetExtractQueriesResponse doGetResult() {
        // Guava throws NullPointerException with this message if doGetResult is reached before
        // doExecute has set the result.
        Preconditions.checkNotNull(result, "GetExtractQueriesResponse should not be null");
        return result;
    }

    @Override
    @Instrumented("microservices.publishedconnections.GetExtractQueriesCommand.doExecute")
    protected void doExecute(ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request) {
        logger.info("Starting to execute command: {}", request);
        ExtractObjectIdTranslator.ParsedObjectId parsedObjectId =
                extractObjectIdTranslator.parseObjectId(request.getObject().getObjectId());
        UUID pconnLuid = parsedObjectId.getPconnLuid();
        // An object id without a revision yields null, which goes to the store as is. The extract
        // properties lookup then uses the ids of the connection the store returned, not these
        // request values.
        UUID revLuid = parsedObjectId.getRevisionLuid().orElse(null);
        UUID siteLuid = UUID.fromString(request.getObject().getSiteLuid());
        // Collecting into a Set drops duplicate table ids, so a table asked for twice is
        // translated once, and the request order is not kept. A malformed id throws
        // IllegalArgumentException from UUID.fromString.
        Set<UUID> requestedTableLuids = request.getTablesList().stream()
                .map(ExtractableResourceServiceProtobuf.TableQueryRequest::getId).map(UUID::fromString)
                .collect(Collectors.toSet());

        PublishedConnection pconn = pconnStore.findPconnRevisionForSystemWithSecureAttributes(pconnLuid, revLuid, siteLuid);
        ExtractProperties extractProperties =
                pconnStore.getExtractProperties(pconn.getLuid(), pconn.getRevisionLuid(), pconn.getSiteLuid());

        result = GetExtractQueriesResponse.newBuilder()
                .addAllTables(buildExtractTables(requestedTableLuids, pconn,
                        extractProperties.isUseStableColumnIds()))
                .build();

        // Clears each table's logic op XML in a copy used only for logging; result itself keeps
        // the XML for the caller.
        GetExtractQueriesResponse redactedResult = GetExtractQueriesResponse.newBuilder(result)
                .clearTables()
                .addAllTables(result.getTablesList().stream()
                        .map(t -> TableQueryResponse.newBuilder(t)
                                .clearLogicOpXml().build())
                        .collect(Collectors.toList()))
                .build();

        logger.info("Completed command. Result: {}", GetExtractQueriesResponse.newBuilder(redactedResult));
    }

    /**
     * Translates each requested id on its own against the connection. An empty set gives an empty
     * list and so a response with no tables. Whether an id must belong to the connection is left
     * to the translator and not checked here.
     */
    private List<TableQueryResponse> buildExtractTables(Set<UUID> tablesLuidsToRetain,
                                                        PublishedConnection pconn,
                                                        boolean useStableColumnIds) {
        return tablesLuidsToRetain.stream()
                .map(table -> extractableResourceTranslator.translateToTableQueryProtobuf(pconn, table, useStableColumnIds))
                .collect(Collectors.toList());
    }
}
