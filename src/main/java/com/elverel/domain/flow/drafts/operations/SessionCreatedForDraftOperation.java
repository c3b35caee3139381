/*
 * Records a new session id against a flow draft when both feature checks on the flow draft service
 * pass. If either check fails, it answers with an empty response and leaves the draft alone. The
 * draft LUID from the request is resolved to a numeric draft id for the authenticated service
 * user. That id and the request's session id then go to the flow draft service. Permission and
 * not-found failures become gRPC errors through the exception mapper the superclass supplies.
 * Every other path ends with one empty response followed by completion.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.SessionCreatedForDraftRequest;
import com.elverel.domain.content.protobuf.SessionCreatedForDraftResponse;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.drafts.adapters.LuidAdapter;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SessionCreatedForDraftOperation extends
        AbstractFlowDraftOperation<SessionCreatedForDraftRequest, SessionCreatedForDraftResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionCreatedForDraftOperation.class);
    private final IFlowDraftService m_flowDraftService;
    private final LuidAdapter m_luidAdapter;
    private static final String OPERATION_NAME = "SessionCreatedForDraft";

    @Autowired
    public SessionCreatedForDraftOperation(
            IAuthenticationService authenticationService,
            IFlowDraftService flowDraftService,
            LuidAdapter luidAdapter
    ) {
        // The superclass gets the authentication service and operation name; m_exceptionMapper
        // used below is not declared in this class, so it comes from the superclass.
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
        m_luidAdapter = luidAdapter;
    }

    @Override
    void apply(IAuthenticatedUser authenticatedServiceUser, SessionCreatedForDraftRequest request,
               StreamObserver<SessionCreatedForDraftResponse> responseObserver) {
        // Both checks must be true; if either is false the else branch still replies with success,
        // so a caller cannot tell a skipped update from a done one.
        if (m_flowDraftService.isFlowDraftsEAREnabled() && m_flowDraftService.isExtractEncryptionEnabled()) {
            int siteId = authenticatedServiceUser.getSiteId();
            String draftLuid = request.getDraftLuid();
            LOGGER.info("Attempting to update last session id for  draft with LUID {} on site {}", draftLuid, siteId);
            try {
                // The LUID is resolved before the update, so a draft the user may not see, or one
                // that does not exist, fails here and no session id is written.
                int draftId = m_luidAdapter.getDraftIdFromLuid(authenticatedServiceUser, draftLuid);
                String sessionId = request.getSessionId();
                m_flowDraftService.sessionCreatedForDraft(authenticatedServiceUser, draftId, sessionId);
            } catch (PermissionDeniedException | UserCannotSeeException e) {
                String errorMessage = "Permission Denied Error updating last session id for draft with LUID " + draftLuid + " on site " + siteId;
                LOGGER.info(errorMessage);
                responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
                // Returning right after onError keeps the observer from also getting onNext and
                // onCompleted, which the gRPC observer contract does not allow after an error.
                return;
            } catch (NotFoundException e) {
                String errorMessage = "Not Found Error updating last session id for draft with LUID " + draftLuid + " on site " + siteId;
                LOGGER.info(errorMessage);
                responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
                return;
            }
            // Reached only when both service calls returned without a caught exception; the
            // response carries no fields.
            SessionCreatedForDraftResponse response
                    = SessionCreatedForDraftResponse.newBuilder().build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } else {
            LOGGER.info("EAR feature off for SessionCreatedForDraftOperation, returning early.");
            SessionCreatedForDraftResponse response = SessionCreatedForDraftResponse.newBuilder().build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
    }
}
