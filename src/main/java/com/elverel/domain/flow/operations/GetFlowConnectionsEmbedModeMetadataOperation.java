/*
 * Returns embed-mode metadata about a flow's connections for the calling user. The actor's session
 * id is resolved to an authenticated user, and the user's site id scopes a single-site query.
 * Inside that query the user's settings for the flow are loaded, and the settings, user and LUID
 * are handed to ConnectionHelper to build the metadata. The metadata is sent as one response
 * followed by completion. Authentication, authorization, not-found and any other exceptions that
 * reach the try block each get their own log message, and are then mapped into a gRPC error
 * through onError.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.IFlowUserSettings;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataRequest;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataResponse;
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

@Component
public class GetFlowConnectionsEmbedModeMetadataOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(
            GetFlowConnectionsEmbedModeMetadataOperation.class);

    private final IFlowService m_flowService;
    private final ConnectionHelper m_connectionHelper;
    private final IAuthenticationService m_authenticationService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "GetFlowConnectionsEmbedModeMetadata";

    @Autowired
    public GetFlowConnectionsEmbedModeMetadataOperation(
            final IFlowService flowService,
            final ConnectionHelper connectionHelper,
            final IAuthenticationService authenticationService,
            final ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_connectionHelper = connectionHelper;
        m_authenticationService = authenticationService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        // The mapper is created per operation, tagged with this operation's name and the service
        // name used when building error responses.
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
    }

    public void getFlowConnectionsEmbedModeMetadata(final GetFlowConnectionsEmbedModeMetadataRequest request,
                                                    final StreamObserver<GetFlowConnectionsEmbedModeMetadataResponse> responseObserver) {
        // The LUID is captured before the try block because every catch branch uses it in its
        // message and as the error's resource identifier.
        final String luid = request.getFlowLuid();
        LOGGER.info("Retrieving flow connections embed mode metadata for flow with LUID {}", luid);

        try {
            // The actor is read from the context attached to the request, and its session id
            // identifies the caller.
            ProtobufActor actor = ActorV1Context.get(request);
            IAuthenticatedUser user =
                    m_authenticationService.resolveSessionId(actor.getSessionId(), true);
            // The site id is taken from the resolved user, so the single-site query can only run
            // after authentication succeeds.
            final int siteId = user.getSiteId();

            // The internal method runs as a lambda inside the site scope, so its service calls
            // execute for that site.
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId,
                    () -> getFlowConnectionsEmbedModeMetadataInternal(request, responseObserver, user, luid));
        } catch (MissingDataException exception) {
            String errorMessage = "Authentication error retrieving flow connections embed mode metadata for " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(exception, errorMessage, luid));
        } catch (UserCannotSeeException | PermissionDeniedException exception) {
            String errorMessage = "Authorization error retrieving flow connections embed mode metadata for " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(exception, errorMessage, luid));
        } catch (NotFoundException exception) {
            String errorMessage = "Flow not found with luid " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(exception, errorMessage, luid));
        } catch (Exception exception) {
            String errorMessage = "Unknown Error retrieving flow connections embed mode metadata for " + luid;
            LOGGER.error(errorMessage, exception);
            responseObserver.onError(m_exceptionMapper.handleException(exception, errorMessage, luid));
        }
    }

    /**
     * The request parameter is passed through here, but the lookups use only the user and the
     * LUID.
     */
    private void getFlowConnectionsEmbedModeMetadataInternal(
            final GetFlowConnectionsEmbedModeMetadataRequest request,
            final StreamObserver<GetFlowConnectionsEmbedModeMetadataResponse> responseObserver,
            final IAuthenticatedUser user,
            final String luid) {
        // The user's settings for this flow are fetched first, because the helper needs them to
        // build the metadata.
        IFlowUserSettings flowUserSettings = m_flowService.getFlowUserSetting(user, luid);
        final FlowEmbedModeMetadata flowEmbedModeMetadata = m_connectionHelper.makeFlowConnectionsEmbedModeMetadata(
                user,
                luid,
                flowUserSettings);

        GetFlowConnectionsEmbedModeMetadataResponse response = GetFlowConnectionsEmbedModeMetadataResponse
                .newBuilder()
                .setFlowEmbedModeMetadata(flowEmbedModeMetadata)
                .build();

        // One response is emitted, then the stream is completed. gRPC allows no further onNext
        // after onCompleted.
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
