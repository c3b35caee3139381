/*
 * Returns the encryption key of a flow draft. apply reads the draft LUID, asks the flow draft
 * service for the key with the caller's identity, and sends it in a single response. A null key
 * from the service is sent as an empty string. Permission, visibility and not-found exceptions are
 * logged at info level and sent as gRPC errors through the inherited exception mapper, and apply
 * then returns.
 */
package com.elverel.domain.flow.drafts.operations;

import com.google.common.base.Strings;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.GetEncryptionKeyRequest;
import com.elverel.domain.content.protobuf.GetEncryptionKeyResponse;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.drafts.adapters.FlowDraftAdapter;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowDraftEncryptionKeyOperation extends AbstractFlowDraftOperation<GetEncryptionKeyRequest, GetEncryptionKeyResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowDraftEncryptionKeyOperation.class);

    private final IFlowDraftService m_flowDraftService;

    /**
     * Name passed to the superclass for this operation.
     */
    private static final String OPERATION_NAME = "GetFlowDraftEncryptionKey";

    @Autowired
    public GetFlowDraftEncryptionKeyOperation(IAuthenticationService authenticationService, IFlowDraftService flowDraftService, FlowDraftAdapter flowDraftAdapter) {
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
    }

    @Override
    void apply(IAuthenticatedUser user, GetEncryptionKeyRequest request, StreamObserver<GetEncryptionKeyResponse> responseObserver) {
        int siteId = user.getSiteId();
        String draftLuid = request.getDraftLuid();

        LOGGER.info("Attempting to retrieve encryption key for flow draft with LUID {} on site {}", draftLuid, siteId);
        // On success this value is always replaced. Each catch returns before the value is read.
        String encryptionKey = "";

        try {
            // Protobuf's setKey throws on null, so nullToEmpty maps a null key to "". A client
            // therefore can't tell "no key" from an empty key.
            encryptionKey = Strings.nullToEmpty(m_flowDraftService.getEncryptionKey(user, draftLuid));
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error retrieving encryption key for draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error retrieving encryption key for draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        }

        GetEncryptionKeyResponse response = GetEncryptionKeyResponse.newBuilder()
            .setKey(encryptionKey)
            .build();
        // onNext is followed at once by onCompleted, giving the single reply this request expects.
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
