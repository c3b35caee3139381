/*
 * User entry point for fetching a flow draft. It extends AbstractFlowDraftOperation, giving that
 * superclass the authentication service and the name "GetFlowDraftUser". apply forwards the user,
 * request and observer unchanged to the shared GetFlowDraftOperation, which performs the lookup
 * and sends the response or error.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.protobuf.GetFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetFlowDraftResponse;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowDraftOperationUser extends AbstractFlowDraftOperation<GetFlowDraftRequest, GetFlowDraftResponse> {

    private final GetFlowDraftOperation m_operation;

    private static final String OPERATION_NAME = "GetFlowDraftUser";

    @Autowired
    public GetFlowDraftOperationUser(IAuthenticationService authenticationService, GetFlowDraftOperation operation) {
        super(authenticationService, OPERATION_NAME);
        m_operation = operation;
    }

    @Override
    void apply(IAuthenticatedUser user, GetFlowDraftRequest request, StreamObserver<GetFlowDraftResponse> responseObserver) {
        // The same shared instance serves the admin path too. Both callers get identical lookup,
        // WRITE action and error handling.
        m_operation.apply(user, request, responseObserver);
    }
}
