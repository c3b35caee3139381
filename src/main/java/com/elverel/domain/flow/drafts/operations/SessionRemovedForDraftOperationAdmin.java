/*
 * Clears a session id from a flow draft on behalf of a service process user, behind the same two
 * flow draft service checks as the create path. When both checks pass, the draft LUID is resolved
 * to a draft id, and that id plus the request's session id go to sessionRemovedForDraft. If either
 * check fails, an empty response is sent with no lookup. Permission and illegal-argument failures
 * become gRPC errors through the inherited exception mapper. A draft that cannot be found is only
 * logged, and the call still succeeds.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.SessionRemovedForDraftRequest;
import com.elverel.domain.content.protobuf.SessionRemovedForDraftResponse;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.drafts.adapters.LuidAdapter;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SessionRemovedForDraftOperationAdmin extends
        AdminFlowDraftOperation<SessionRemovedForDraftRequest, SessionRemovedForDraftResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionRemovedForDraftOperationAdmin.class);
    private final IFlowDraftService m_flowDraftService;
    private final LuidAdapter m_luidAdapter;
    private static final String OPERATION_NAME = "SessionRemovedForDraft";

    @Autowired
    public SessionRemovedForDraftOperationAdmin(
            IAuthorizationService authorizationService,
            IFlowDraftService flowDraftService,
            LuidAdapter luidAdapter
    ) {
        // This base class takes the authorization service, where the create operation's base takes
        // an authentication service.
        super(authorizationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
        m_luidAdapter = luidAdapter;
    }

    @Override
    void apply(IAuthenticatedUser serviceProcessUser, SessionRemovedForDraftRequest request,
               StreamObserver<SessionRemovedForDraftResponse> responseObserver) {
        // Either check being false skips the lookup and removal entirely, yet the caller still
        // gets an empty success response.
        if (m_flowDraftService.isFlowDraftsEAREnabled() && m_flowDraftService.isExtractEncryptionEnabled()) {
            String draftLuid = request.getDraftLuid();
            int siteId = serviceProcessUser.getSiteId();
            LOGGER.info("Attempting to remove session id (if applicable) for draft with LUID {} on site {}", draftLuid, siteId);
            try {
                int draftId = m_luidAdapter.getDraftIdFromLuid(serviceProcessUser, draftLuid);
                // The session id goes to the service straight from the request, with no check made
                // in this method.
                m_flowDraftService.sessionRemovedForDraft(serviceProcessUser, draftId, request.getSessionId());
            } catch (PermissionDeniedException | UserCannotSeeException e) {
                String errorMessage = "Error removing session id for draft with LUID " + draftLuid + " on site " + siteId;
                LOGGER.info(errorMessage);
                responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
                // The return stops the success response below from following an error already
                // sent.
                return;
            } catch (IllegalArgumentException e) {
                String errorMessage = "Illegal Argument Error removing session id for draft with LUID " + draftLuid + " on site " + siteId;
                LOGGER.info(errorMessage);
                responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
                return;
            } catch (NotFoundException e) {
                // A missing draft counts as nothing to remove: no onError is sent and control
                // falls through to the empty success response.
                LOGGER.info("Draft with LUID {} was not found on site {}.", draftLuid, siteId);
            }

            SessionRemovedForDraftResponse response
                = SessionRemovedForDraftResponse.newBuilder().build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } else {
            LOGGER.info("EAR feature off for SessionRemovedForDraftOperation, returning early.");
            SessionRemovedForDraftResponse response = SessionRemovedForDraftResponse.newBuilder().build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        }
    }
}
