/*
 * Starts the Extract Service command that fills an extract with data for an in-flight published
 * connection revision. The revision is checked to be in flight and turned into an extractable
 * resource object, then paired with the table LUIDs to extract. The extract properties then choose
 * between a full refresh and a create. Only the command ID from the service's reply is handed
 * back, wrapped in ExtractInitResult, so the caller can track the command.
 */
package com.vallalor.publishedconnection.clients.extract;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.TransactionalLevel;
import com.vallalor.publishedconnection.errorhandling.RevisionTypeNotValidException;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.PublishedConnection.RevisionType;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Has the extract service fetch data for a published connection
 */
@Component
public class ExtractCreationInitiator {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final ExtractServiceV2GrpcService grpcService;
    private final ExtractServiceProtobufTranslator protobufTranslator;

    @Autowired
    public ExtractCreationInitiator(ExtractServiceV2GrpcService grpcService,
                                    ExtractServiceProtobufTranslator protobufTranslator) {
        this.grpcService = grpcService;
        this.protobufTranslator = protobufTranslator;
    }

    /**
     * Initiates the CreateExtract or FullRefreshExtract command for an in-flight revision of a Published Connection
     * @param pconn the Published Connection to extract data for
     * @param extractProperties the current extract properties
     * @return information about the command
     */
    public ExtractInitResult initiateForRevision(
            PublishedConnection pconn,
            ExtractProperties extractProperties) {
        // Any other revision type is rejected before anything is sent to the service. The
        // exception carries the expected type, the actual type and the revision LUID.
        if (!RevisionType.IN_FLIGHT.equals(pconn.getRevisionType())) {
            throw new RevisionTypeNotValidException(
                    RevisionType.IN_FLIGHT,
                    pconn.getRevisionType(),
                    pconn.getRevisionLuid().toString());
        }
        // Starting items come from getTableLuidsToExtract, and the transaction level is DATABASE
        // for both create and refresh.
        ExtractOperationRequest request = ExtractOperationRequest.newBuilder()
                                            .setObject(protobufTranslator.toExtractObjectProtobuf(pconn))
                                            .addAllStartingItems(getTableLuidsToExtract(pconn, extractProperties))
                                            .setTransactionLevel(TransactionalLevel.DATABASE)
                                            .build();
        ExtractOperationResponse response;
        // A refresh needs an existing extract that may be changed. Extract ID "e1" with immutable
        // false takes the refresh path, while a blank ID, or "e1" with immutable true, takes the
        // create path.
        if (!StringUtils.isBlank(extractProperties.getExtractId()) && !extractProperties.isExtractImmutable()) {
            logger.info("Sending fullRefreshExtract request to Extract Service: " + request);
            response = grpcService.fullRefreshExtract(request);
        } else {
            logger.info("Sending createExtract request to Extract Service: " + request);
            response = grpcService.createExtract(request);
        }
        return new ExtractInitResult(response.getCommand().getCommandId());
    }


    /**
     * Tables already marked invalid take priority: if that list is non-empty only those LUIDs are
     * sent, otherwise every table of the published connection is sent. For example, an empty
     * invalid list with tables t1 and t2 gives [t1, t2].
     */
    private Iterable<String> getTableLuidsToExtract(PublishedConnection pconn, ExtractProperties extractProperties) {
        List<String> invalidExtractTableLuids = extractProperties.getInvalidExtractTableLuids();
        if (!invalidExtractTableLuids.isEmpty()) {
            return invalidExtractTableLuids;
        }
        return pconn.getTables().stream()
                .map(t -> t.getLuid().toString())
                .collect(Collectors.toList());
    }

    /**
     * Information about the result from initiating the extract creation command
     */
    public static class ExtractInitResult {
        /**
         * Command ID returned by whichever extract command was started.
         */
        public final String commandId;

        @VisibleForTesting
        public ExtractInitResult(String commandId) {
            this.commandId = commandId;
        }
    }
}
