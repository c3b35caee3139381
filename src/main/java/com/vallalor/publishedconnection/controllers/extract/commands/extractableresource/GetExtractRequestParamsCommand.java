/*
 * Assembles what an extract job needs for a published connection: the requested tables with their
 * metadata, the connection attributes, and a reference to any existing extract. doExecute parses
 * the object and site ids and loads the connection with secure attributes plus its extract
 * properties. It builds the tables and one connection entry, and adds an extract result when an
 * extract id is stored. The stored stable-column-id setting chooses both how table metadata is
 * fetched and how it is translated. Only a copy with the tables cleared and the connection rebuilt
 * from a redacted clone is logged.
 */
package com.vallalor.publishedconnection.controllers.extract.commands.extractableresource;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.Connection;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractOperation;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractResult;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.ExtractTable;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse;
import com.vallalor.publishedconnection.clients.extract.ExtractObjectIdTranslator;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.controllers.extract.ExtractableResourceTranslator;
import com.vallalor.publishedconnection.metadata.MetadataFetcher;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.metadata.TableMetadata;
import com.elverel.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class GetExtractRequestParamsCommand
        extends CommandBase<GetExtractRequestParamsRequest,
        GetExtractRequestParamsResponse> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private final PublishedConnectionStore pconnStore;
    private final MetadataFetcher metadataFetcher;
    private final ExtractableResourceTranslator extractableResourceTranslator;
    private final ExtractObjectIdTranslator extractObjectIdTranslator;
    private GetExtractRequestParamsResponse result;

    @Autowired
    public GetExtractRequestParamsCommand(
            PublishedConnectionStore pconnStore,
            MetadataFetcher metadataFetcher,
            ExtractableResourceTranslator extractableResourceTranslator,
            ExtractObjectIdTranslator extractObjectIdTranslator) {
        this.pconnStore = pconnStore;
        this.metadataFetcher = metadataFetcher;
        this.extractableResourceTranslator = extractableResourceTranslator;
        this.extractObjectIdTranslator = extractObjectIdTranslator;
    }

    @Override
    @Instrumented("microservices.publishedconnections.GetExtractRequestParamsCommand.doGetResult")
    protected GetExtractRequestParamsResponse doGetResult() {
        Preconditions.checkNotNull(result, "GetExtractRequestParamsResponse should not be null");
        // Each response built by doExecute holds exactly one connection entry, added before build,
        // so a result it set passes this check.
        Preconditions.checkState(result.getConnectionCount() > 0, "Connection attrs should have been set");
        return result;
    }

    @Override
    @Instrumented("microservices.publishedconnections.GetExtractRequestParamsCommand.doExecute")
    protected void doExecute(GetExtractRequestParamsRequest request) {
        logger.info("Starting to execute command: {}", request);
        ExtractObjectIdTranslator.ParsedObjectId parsedObjectId =
                extractObjectIdTranslator.parseObjectId(request.getObject().getObjectId());
        UUID pconnLuid = parsedObjectId.getPconnLuid();
        // Null when the object id carries no revision; the properties lookup below then keys on
        // the loaded connection's own luid, revision and site.
        UUID revLuid = parsedObjectId.getRevisionLuid().orElse(null);
        UUID siteLuid = UUID.fromString(request.getObject().getSiteLuid());

        PublishedConnection pconn = pconnStore.findPconnRevisionForSystemWithSecureAttributes(pconnLuid, revLuid, siteLuid);
        ExtractProperties extractProperties =
                pconnStore.getExtractProperties(pconn.getLuid(), pconn.getRevisionLuid(), pconn.getSiteLuid());

        // Tables come from the request's starting items. An empty list yields a response with no
        // tables but still one connection.
        List<ExtractTable> extractTables =
                buildExtractTables(request.getStartingItemsList(), pconn, extractProperties.isUseStableColumnIds());
        com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf.Connection extractConnection =
                buildConnection(pconn);

        GetExtractRequestParamsResponse.Builder responseBuilder = GetExtractRequestParamsResponse.newBuilder()
                .addAllTables(extractTables)
                .addConnection(extractConnection);

        // Without a stored extract id neither an extract result nor a clone source is set, so the
        // caller sees no existing extract.
        if (extractProperties.getExtractId() != null) {
            addCurrentExtractResultToResponse(extractProperties, responseBuilder, request.getOperation());
        }

        result = responseBuilder.build();
        // Clears the tables and remaining extracted tables and swaps the connection for one built
        // from a clone with secure attributes redacted, keeping secrets and table detail out of
        // the log. The result field is left untouched.
        GetExtractRequestParamsResponse redactedResult = GetExtractRequestParamsResponse.newBuilder(result)
                .clearConnection()
                .clearTables()
                .clearRemainingExtractedTables()
                .addConnection(buildConnection(pconn.cloneWithSecureAttributesRedacted()))
                .build();

        logger.info("Completed command. Result = {}", redactedResult);
    }

    /**
     * Wraps the stored extract id and result version, then decides whether the caller should reuse
     * that extract or clone it. For example, an immutable extract with operation CREATE sets
     * cloneFromExtractResult. An immutable extract with any other operation, or a mutable one with
     * CREATE, sets extractResult. Exactly one of the two fields is set per call.
     */
    private void addCurrentExtractResultToResponse(ExtractProperties extractProperties,
                                                   GetExtractRequestParamsResponse.Builder responseBuilder,
                                                   ExtractOperation operation) {
        ExtractResult currentExtractResult = ExtractResult.newBuilder()
                .setExtractId(extractProperties.getExtractId())
                .setResultVersion(extractProperties.getExtractResultVersion())
                .build();

        // Is the result immutable and are we trying to create a new extract? Then we want to generate a clone for the
        // caller to use.
        if (extractProperties.isExtractImmutable() && ExtractableResourceServiceProtobuf.ExtractOperation.CREATE == operation) {
            responseBuilder.setCloneFromExtractResult(currentExtractResult);
        }
        else {
            // Otherwise, we're fine with just passing on the current extract.
            responseBuilder.setExtractResult(currentExtractResult);
        }
    }

    /**
     * Walks the connection's tables in their own order and keeps those whose luid, rendered by
     * UUID.toString in lowercase hyphenated form, exactly matches a requested string. Request
     * order and ids not on the connection are ignored, and a duplicated id still adds its table
     * once. A null or empty request returns an empty list without fetching any metadata.
     */
    private List<ExtractTable> buildExtractTables(List<String> requestedTableLuids, PublishedConnection pconn,
                                                  boolean useStableColumnIds) {
        if (requestedTableLuids == null || requestedTableLuids.isEmpty()) {
            return Collections.emptyList();
        }

        List<ExtractTable> result = new ArrayList<>();
        for (Table table : pconn.getTables()) {
            // The stable-column flag picks fetchTablePConnMetadata or
            // fetchTablePConnMetadataFromPhysicalMetadata, and the same flag is passed to the
            // translator, so both steps follow one setting.
            if (requestedTableLuids.contains(table.getLuid().toString())) {
                // fetching the table's metadata
                TableMetadata tableMetadata =
                        useStableColumnIds ?
                                metadataFetcher.fetchTablePConnMetadata(table, pconn) :
                                metadataFetcher.fetchTablePConnMetadataFromPhysicalMetadata(table, pconn);
                ExtractTable extractTable =
                        extractableResourceTranslator.translateToExtractTableProtobuf(tableMetadata, useStableColumnIds);
                result.add(extractTable);
            }
        }

        return result;
    }

    /**
     * Takes the connection attributes of the first table that the connection's table collection
     * yields and labels them with the connection luid. A connection with no tables makes
     * iterator().next() throw NoSuchElementException.
     */
    private Connection buildConnection(PublishedConnection pconn) {
        Table firstTable = pconn.getTables().iterator().next();

        Collection<ConnectionAttribute> tableConnectionAttributes = pconn.getConnectionAttributesForTable(firstTable);

        return extractableResourceTranslator.translateToConnectionProtobuf(pconn.getLuid().toString(),
                tableConnectionAttributes);
    }

}
