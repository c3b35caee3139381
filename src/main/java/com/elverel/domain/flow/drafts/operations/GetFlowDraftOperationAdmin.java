/*
 * Admin entry point for fetching a flow draft. It extends AdminFlowDraftOperation, giving that
 * superclass the authorization service and the name "GetFlowDraftAdmin". apply forwards the
 * request unchanged to the shared GetFlowDraftOperation, which does the lookup and sends the
 * response or the error.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.protobuf.GetFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetFlowDraftResponse;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowDraftOperationAdmin extends AdminFlowDraftOperation<GetFlowDraftRequest, GetFlowDraftResponse> {

    private final GetFlowDraftOperation m_operation;

    private static final String OPERATION_NAME = "GetFlowDraftAdmin";

    @Autowired
    public GetFlowDraftOperationAdmin(IAuthorizationService authorizationService, GetFlowDraftOperation operation) {
        super(authorizationService, OPERATION_NAME);
        m_operation = operation;
    }

    @Override
    void apply(IAuthenticatedUser user, GetFlowDraftRequest request, StreamObserver<GetFlowDraftResponse> responseObserver) {
        // The shared operation produces the response and any error. Its mapper carries the name
        // "GetFlowDraft", not this class's name.
        m_operation.apply(user, request, responseObserver);
    }
}
