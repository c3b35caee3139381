/*
 * Cancels the pending extract command of one published-connection revision. doExecute reads the
 * revision's extract properties from the store and, when a pending command id exists, asks the
 * extract service to cancel it. It stores a response that carries the canceled command id only
 * when the service confirmed the cancelation. doGetResult returns that stored response, so it is
 * meaningful only after doExecute on the same instance. Prototype scope gives each bean lookup its
 * own instance, so the result field is not shared across lookups.
 */
package com.vallalor.publishedconnection.controllers.extract.commands;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.publishedconnection.clients.extract.ExtractServiceV2GrpcService;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationResponse;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class CancelExtractCreationCommand extends
        CommandBase<CancelExtractCreationCommandParams, CancelExtractCreationResponse> {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final PublishedConnectionStore pconnStore;
    private final ExtractServiceV2GrpcService grpcService;
    /**
     * Written by doExecute and null before it runs.
     */
    private CancelExtractCreationResponse result;

    @Autowired
    public CancelExtractCreationCommand(PublishedConnectionStore pconnStore, ExtractServiceV2GrpcService grpcService) {
        this.pconnStore = pconnStore;
        this.grpcService = grpcService;
    }

    @Override
    protected void doExecute(CancelExtractCreationCommandParams params) {
        logger.info("Starting to cancel command: {}", params);
        // UUID.fromString throws IllegalArgumentException on a malformed pconn or revision LUID,
        // before the store is called.
        UUID pconnLuid = UUID.fromString(params.getProtobufRequest().getPconnLuid());
        UUID revLuid = UUID.fromString(params.getProtobufRequest().getRevisionLuid());
        UUID siteLuid = params.getActorRequestContext().getSiteLuid();

        ExtractProperties extractProperties = pconnStore.getExtractProperties(pconnLuid, revLuid, siteLuid);
        String canceledCommandId = cancelExtract(extractProperties.getExtractPendingCommandId());

        CancelExtractCreationResponse.Builder responseBuilder = CancelExtractCreationResponse.newBuilder();
        // With nothing canceled, the cancel id is left unset and the response field keeps its
        // protobuf default.
        if (canceledCommandId != null) {
            responseBuilder.setCancelId(canceledCommandId);
        }
        result = responseBuilder.build();
    }

    /**
     * Returns the command id reported back by the service, or null when commandId is null or the
     * service reports the command as not found. Other exceptions from the gRPC call propagate to
     * doExecute.
     */
    private String cancelExtract(String commandId) {
        String canceledCommandId = null;

        if (commandId != null) {
            CancelExtractCommandRequest request = CancelExtractCommandRequest.newBuilder()
                    .setCommandId(commandId)
                    .build();

            try {
                CancelExtractCommandResponse response = grpcService.cancelExtractCommand(request);
                canceledCommandId = response.getCommand().getCommandId();
                logger.info("Successfully canceled command " + canceledCommandId);
            } catch (RemoteResourceNotFoundException e) {
                logger.info("Command {} is unknown; may have already completed.", commandId);
            }
        } else {
            logger.info("No associated command ID, skipping cancelation.");
        }
        return canceledCommandId;
    }

    @Override
    protected CancelExtractCreationResponse doGetResult() {
        return result;
    }
}
