/*
 * Returns the connection details of one flow keychain to a gRPC caller. The keychain ID from the
 * request and the authenticated user go to the draft service, and the domain FlowConnection it
 * returns is copied into a protobuf FlowConnection inside the single response. Permission failures
 * go down the stream's error path instead of producing a response.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.FlowConnection;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.GetFlowKeychainConnectionRequest;
import com.elverel.domain.content.protobuf.GetFlowKeychainConnectionResponse;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Get the required attributes for the flow keychain by id.
 */
@Component
public class GetFlowKeychainConnectionOperation extends AbstractFlowDraftOperation<GetFlowKeychainConnectionRequest, GetFlowKeychainConnectionResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowKeychainConnectionOperation.class);
    private final IFlowDraftService m_flowDraftService;
    private static final String OPERATION_NAME = "GetFlowKeychainConnection";

    @Autowired
    public GetFlowKeychainConnectionOperation(IAuthenticationService authenticationService, IFlowDraftService flowDraftService) {
        // OPERATION_NAME goes to the superclass together with the authentication service; each
        // operation in this package passes its own name constant the same way.
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
    }

    @Override
    void apply(
            IAuthenticatedUser user,
            GetFlowKeychainConnectionRequest request,
            StreamObserver<GetFlowKeychainConnectionResponse> responseObserver) {
        LOGGER.info("Attempting to get Keychain required attrs for user {}", user.getUserId());
        Integer keychainId = request.getKeychainId();
        // Declared outside the try so it is definitely assigned after it: the catch branch
        // returns, so the builder below only runs with a value from the service.
        FlowConnection flowConnection;
        try {
            flowConnection = m_flowDraftService.getFlowKeychainConnection(user, keychainId);
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = String.format("Permission Denied Error getting Keychain required attrs for user %s", user.getUserId());
            LOGGER.info(errorMessage);
            // Only the exception and message reach the mapper here, without the keychain ID. The
            // method returns right after onError because a gRPC stream takes no further calls once
            // it has failed.
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage));
            return;
        }

        // The fully qualified name is needed because the imported domain FlowConnection has the
        // same simple name; its document connection LUID and attribute map are copied into the
        // protobuf message.
        com.elverel.domain.content.protobuf.FlowConnection outputConnection =
                com.elverel.domain.content.protobuf.FlowConnection.newBuilder()
                        .setDocConnectionLuid(flowConnection.getDocConnectionLuid())
                        .putAllConnectionAttributes(flowConnection.getConnectionAttrs())
                        .build();
        GetFlowKeychainConnectionResponse response = GetFlowKeychainConnectionResponse.newBuilder()
                .setConnection(outputConnection)
                .build();
        // One onNext followed by onCompleted forms the unary reply.
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
