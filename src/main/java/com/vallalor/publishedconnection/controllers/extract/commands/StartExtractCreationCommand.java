/*
 * Starts extract creation for one published connection revision and records that it was started.
 * doExecute reads the connection and revision ids from the protobuf request and the site from the
 * actor context. It loads the revision and its extract properties and hands both to the initiator.
 * It then writes the returned pending command id and the stable-column flag back to the extract
 * properties row. doGetResult hands back the response that doExecute stored.
 */
package com.vallalor.publishedconnection.controllers.extract.commands;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.publishedconnection.clients.extract.ExtractCreationInitiator;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.clients.persistence.UpdateExtractPropertiesParams;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class StartExtractCreationCommand
        extends CommandBase<StartExtractCreationCommandParams, PublishedConnectionServiceProtobuf.StartExtractCreationResponse> {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final ExtractCreationInitiator extractCreationInitiator;
    private final PublishedConnectionStore pconnStore;

    /**
     * Stays null until doExecute completes; it is set only after the properties update returns, so
     * an exception in any earlier step leaves it unset.
     */
    private PublishedConnectionServiceProtobuf.StartExtractCreationResponse result;

    @Autowired
    public StartExtractCreationCommand(ExtractCreationInitiator extractCreationInitiator,
                                       PublishedConnectionStore pconnStore) {
        this.extractCreationInitiator = extractCreationInitiator;
        this.pconnStore = pconnStore;
    }

    @Override
    protected void doExecute(StartExtractCreationCommandParams params) {
        logger.info("Starting to execute command: {}", params);
        // UUID.fromString throws IllegalArgumentException on a malformed id, which stops the
        // command before any store call.
        UUID pconnLuid = UUID.fromString(params.getProtobufRequest().getPconnLuid());
        UUID revLuid = UUID.fromString(params.getProtobufRequest().getRevisionLuid());
        UUID siteLuid = params.getActorRequestContext().getSiteLuid();
        // Not given to the initiator; it is only saved with the pending command id below.
        boolean useStableColumnIds = params.getProtobufRequest().getUseStableColumnIds();

        PublishedConnection pconn = pconnStore.findPconnRevisionForUser(pconnLuid, revLuid, siteLuid);
        ExtractProperties extractProperties = pconnStore.getExtractProperties(pconnLuid, revLuid, siteLuid);

        // Initiates the extract creation and returns the id of the pending command.
        ExtractCreationInitiator.ExtractInitResult initResult = extractCreationInitiator.initiateForRevision(pconn, extractProperties);

        // Save the result of starting the extract create to the persisted extract properties row.
        pconnStore.updateExtractProperties(pconnLuid, revLuid, siteLuid, new UpdateExtractPropertiesParams()
                .withPendingCommandId(initResult.commandId)
                .withUseStableColumnIds(useStableColumnIds)
        );

        // The default instance has no fields set, so the response carries nothing beyond the fact
        // that the steps above finished without throwing.
        result = PublishedConnectionServiceProtobuf.StartExtractCreationResponse.getDefaultInstance();
    }

    @Override
    protected PublishedConnectionServiceProtobuf.StartExtractCreationResponse doGetResult() {
        return result;
    }
}
