/*
 * Handles a request to switch a flow's connections between embedded and non-embedded for the
 * calling user, and answers with the resulting embed-mode metadata. The public entry point checks
 * the requested mode and turns the caller's session into an authenticated user. It then runs the
 * update inside a single-site query for that user's site. The private method writes the change
 * through the flow service, turns the returned user settings into metadata with the connection
 * helper, and sends one response before completing the stream. Failures caught by the entry point
 * are logged and passed to the observer through the exception mapper instead of being rethrown.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.IFlowUserSettings;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;
import com.elverel.domain.content.protobuf.SetFlowConnectionsEmbedModeRequest;
import com.elverel.domain.content.protobuf.SetFlowConnectionsEmbedModeResponse;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.helpers.ConnectionHelper;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sets the flow connection embed mode.
 */
@Component
public class SetFlowConnectionsEmbedModeOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(SetFlowConnectionsEmbedModeOperation.class);

    private final IFlowService m_flowService;
    private final ConnectionHelper m_connectionHelper;
    private final IAuthenticationService m_authenticationService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    /**
     * Built once with this operation's name and the service name, so every error the entry point
     * sends is tagged the same way.
     */
    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "SetFlowConnectionsEmbedMode";

    /**
     * Constructor
     *
     * @param flowService flowService
     * @param connectionHelper connectionHelper
     * @param authenticationService authenticationService
     * @param singleSiteQueryHandler The SingleSiteQueryHandler used to wrap the Hibernate operations
     */
    @Autowired
    public SetFlowConnectionsEmbedModeOperation(IFlowService flowService,
                                                ConnectionHelper connectionHelper,
                                                IAuthenticationService authenticationService,
                                                ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_connectionHelper = connectionHelper;
        m_authenticationService = authenticationService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;

        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
    }

    /**
     * Entry point for SetFlowConnectionsEmbedMode RPC method.
     *
     * @param request input request object
     * @param responseObserver uses FlowEmbedModeMetadata to pass the flow connection embed mode back
     */
    public void setFlowConnectionsEmbedModeMetadata(SetFlowConnectionsEmbedModeRequest request,
                                            StreamObserver<SetFlowConnectionsEmbedModeResponse> responseObserver) {

        String luid = request.getFlowLuid();
        LOGGER.info("Setting flow connection embed mode for flow with LUID {}", luid);
        EmbedModeSelection updatedEmbedModeSelection = request.getEmbedMode();

        try {
            // Unspecified is rejected before any authentication work. The bare
            // IllegalArgumentException is caught below and reported with the unspecified-mode
            // message.
            if (EmbedModeSelection.Unspecified.equals(updatedEmbedModeSelection))
                throw new IllegalArgumentException();

            ProtobufActor actor = ActorV1Context.get(request);
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(actor.getSessionId(), true);
            // The site comes from the user resolved from the session, not from a site field in the
            // request. The single-site query below is scoped to this site.
            int siteId = authUser.getSiteId();

            // The update runs inside the handler's single-site query, so its data access stays
            // within the caller's site. The lambda captures the user and mode already resolved
            // above.
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
                setFlowConnectionsEmbedModeMetadataInternal(request, responseObserver, authUser, siteId, luid, updatedEmbedModeSelection);
            });

        } catch (MissingDataException e) {
            String errorMessage = "Authentication error setting flow connections embed mode for " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (UserCannotSeeException | PermissionDeniedException e) {
            String errorMessage = "Authorization error setting flow connections embed mode for " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (NotFoundException e) {
            String errorMessage = "Flow not found with luid " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (IllegalArgumentException e) {
            String errorMessage = "Cannot set Flow Connection Embed Mode to unspecified for " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (Exception e) {
            String errorMessage = "Unknown Error setting flow connections embed mode for " + luid;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        }
    }

    private void setFlowConnectionsEmbedModeMetadataInternal(SetFlowConnectionsEmbedModeRequest request,
                                       StreamObserver<SetFlowConnectionsEmbedModeResponse> responseObserver,
                                       IAuthenticatedUser authUser, int siteId, String luid, EmbedModeSelection updatedEmbedModeSelection) {

        // Only Embedded maps to true, and any other value that passed the Unspecified check is
        // stored as false. The settings this call returns, not the request, feed the metadata
        // below.
        IFlowUserSettings updatedSettings = m_flowService.setFlowUserSettingEmbedMode(authUser, luid,
                EmbedModeSelection.Embedded.equals(updatedEmbedModeSelection));

        // build the embed mode metadata from the updated user settings
        FlowEmbedModeMetadata metadata =
                m_connectionHelper.makeFlowConnectionsEmbedModeMetadata(authUser, luid, updatedSettings);

        SetFlowConnectionsEmbedModeResponse response = SetFlowConnectionsEmbedModeResponse.newBuilder()
                .setFlowEmbedModeMetadata(metadata).build();

        // One response is sent and then the stream is completed. If an earlier call in this method
        // throws, neither happens here.
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
