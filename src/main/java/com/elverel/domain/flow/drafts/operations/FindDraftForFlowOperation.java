/*
 * Looks up the draft attached to a flow and answers with one response. apply asks the flow draft
 * service with the user and the flow's LUID. The service returns an Optional, and a found draft is
 * converted to its protobuf form by FlowDraftAdapter. A missing draft is not an error: the
 * response is sent with no draft set.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.drafts.IFlowDraft;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.FindDraftForFlowRequest;
import com.elverel.domain.content.protobuf.FindDraftForFlowResponse;
import com.elverel.domain.content.protobuf.FlowDraft;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.drafts.adapters.FlowDraftAdapter;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FindDraftForFlowOperation extends AbstractFlowDraftOperation<FindDraftForFlowRequest, FindDraftForFlowResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(FindDraftForFlowOperation.class);

    private final IFlowDraftService m_flowDraftService;

    /**
     * Converts the domain draft to the protobuf FlowDraft. It also takes the user.
     */
    private final FlowDraftAdapter m_flowDraftAdapter;

    private static final String OPERATION_NAME = "FindDraftForFlow";


    @Autowired
    public FindDraftForFlowOperation(IAuthenticationService authenticationService, IFlowDraftService flowDraftService, FlowDraftAdapter flowDraftAdapter) {
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
        m_flowDraftAdapter = flowDraftAdapter;
    }

    @Override
    void apply(IAuthenticatedUser user, FindDraftForFlowRequest request, StreamObserver<FindDraftForFlowResponse> responseObserver) {
        int siteId = user.getSiteId();
        String flowLuid = request.getFlowLuid();

        LOGGER.info("Attempting to find draft for flow with LUID {} on site {}", flowLuid, siteId);

        Optional<IFlowDraft> result;
        try {
            // Only permission and visibility exceptions are caught. Any other exception leaves
            // apply uncaught, and no onError is sent from here.
            result = m_flowDraftService.findDraftForFlow(user, flowLuid);
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error finding flow with LUID " + flowLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, flowLuid));
            return;
        }

        FindDraftForFlowResponse.Builder responseBuilder = FindDraftForFlowResponse.newBuilder();
        // An empty Optional skips setDraft, so the client receives a response whose draft field is
        // unset and must check for it.
        if(result.isPresent()) {
            FlowDraft protobufDraft = m_flowDraftAdapter.toProtobuf(user, result.get());
            responseBuilder.setDraft(protobufDraft);
        }
        
        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }
}
