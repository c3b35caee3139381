/*
 * Fills in keychains for a list of flow connections. apply turns the request's protobuf
 * connections into domain FlowConnection objects with FlowConnectionAdapter. It passes them and
 * the user to the flow draft service, then converts the returned list back to protobuf for a
 * single response. The two FlowConnection types share a simple name, so the domain one is written
 * fully qualified throughout. Permission and visibility failures become gRPC errors through the
 * inherited exception mapper.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.FlowConnection;
import com.elverel.domain.content.protobuf.GetFlowConnectionKeychainsRequest;
import com.elverel.domain.content.protobuf.GetFlowConnectionKeychainsResponse;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.drafts.adapters.FlowConnectionAdapter;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowConnectionKeychainsOperation extends AbstractFlowDraftOperation<GetFlowConnectionKeychainsRequest, GetFlowConnectionKeychainsResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowConnectionKeychainsOperation.class);

    private final IFlowDraftService m_flowDraftService;

    private static final String OPERATION_NAME = "GetFlowConnectionKeychains";

    @Autowired
    public GetFlowConnectionKeychainsOperation(IAuthenticationService authenticationService, IFlowDraftService flowDraftService) {
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
    }

    @Override
    void apply(IAuthenticatedUser user, GetFlowConnectionKeychainsRequest request, StreamObserver<GetFlowConnectionKeychainsResponse> responseObserver) {
        // No single draft or site is involved, so logging and errors name the user id instead.
        LOGGER.info("Attempting to get Keychains for user {}", user.getUserId());

        List<FlowConnection> flowConnections = request.getConnectionsList();
        // The conversion runs before the service call and outside the try block. Exceptions it
        // throws are not caught by this method.
        List<com.elverel.domain.content.flows.FlowConnection> inputFlowConnections = FlowConnectionAdapter.convertToFlowConnections(flowConnections);

        List<com.elverel.domain.content.flows.FlowConnection> connectionsWithKeychains;
        try {
            // The service gets domain objects and returns the connections with keychains attached.
            // The response is built from what it returns, not from the request's list.
            connectionsWithKeychains = m_flowDraftService.getFlowConnectionKeychains(user, inputFlowConnections);
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = String.format("Permission Denied Error getting Keychains for user %s", user.getUserId());
            LOGGER.info(errorMessage);
            // This uses the two-argument handleException, with no LUID, because the request names
            // no single item.
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage));
            return;
        }

        // Converting back to protobuf is required because the response builder accepts only the
        // protobuf FlowConnection type.
        List<FlowConnection> outputConnections = FlowConnectionAdapter.convertToProtobufConnections(connectionsWithKeychains);

        GetFlowConnectionKeychainsResponse response = GetFlowConnectionKeychainsResponse.newBuilder()
            .addAllConnections(outputConnections)
            .build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
