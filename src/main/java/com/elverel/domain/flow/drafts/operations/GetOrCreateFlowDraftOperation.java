/*
 * Resolves a flow LUID to an internal flow ID for the caller and asks the draft service's
 * getOrCreateDraftForFlow for that flow's draft. The result is converted to protobuf with
 * FlowDraftAdapter and sent as the single response. The LUID lookup and the service call share one
 * try block, so permission and not-found exceptions from either step become gRPC errors and end
 * the call before any response is built.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.drafts.IFlowDraft;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.FlowDraft;
import com.elverel.domain.content.protobuf.GetOrCreateFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetOrCreateFlowDraftResponse;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.drafts.adapters.FlowDraftAdapter;
import com.elverel.domain.flow.drafts.adapters.LuidAdapter;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Get or create draft when provided Flow LUID
 */
@Component
public class GetOrCreateFlowDraftOperation extends AbstractFlowDraftOperation<GetOrCreateFlowDraftRequest, GetOrCreateFlowDraftResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetOrCreateFlowDraftOperation.class);
    private final IFlowDraftService m_flowDraftService;
    private final FlowDraftAdapter m_flowDraftAdapter;
    /**
     * Turns the request's flow LUID into the numeric flow ID the draft service expects.
     */
    private final LuidAdapter m_luidAdapter;
    private static final String OPERATION_NAME = "GetOrCreateFlowDraft";

    @Autowired
    public GetOrCreateFlowDraftOperation(
            IAuthenticationService authenticationService,
            IFlowDraftService flowDraftService,
            FlowDraftAdapter flowDraftAdapter,
            LuidAdapter luidAdapter) {
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
        m_flowDraftAdapter = flowDraftAdapter;
        m_luidAdapter = luidAdapter;
    }

    @Override
    void apply(
            IAuthenticatedUser user,
            GetOrCreateFlowDraftRequest request,
            StreamObserver<GetOrCreateFlowDraftResponse> responseObserver) {
        // The site ID only feeds the log and error messages; the service receives the whole user
        // object.
        int siteId = user.getSiteId();
        String flowLuid = request.getFlowLuid();
        LOGGER.info("Attempting to get or create draft for flow with LUID {} on site {}", flowLuid, siteId);
        // Declared outside the try so Java sees it as assigned afterwards; both catch branches
        // return, so the code below only runs with a service result.
        IFlowDraft result;
        try {
            // The LUID lookup runs first, and any exception it throws is handled by the same catch
            // blocks as the service call, so the service is not reached when the lookup fails.
            result = m_flowDraftService.getOrCreateDraftForFlow(user, m_luidAdapter.getFlowIdFromLuid(user, flowLuid));
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error getting or creating draft for flow with LUID " + flowLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            // In the permission case the flow LUID goes to the mapper as a third argument; the
            // not-found branch below passes only the exception and message.
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, flowLuid));
            return;
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error getting or creating draft for flow with LUID " + flowLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage));
            return;
        }


        // Adapt backend response to the equivalent protobuf response
        FlowDraft protobufDraft = m_flowDraftAdapter.toProtobuf(user, result);

        GetOrCreateFlowDraftResponse response = GetOrCreateFlowDraftResponse.newBuilder()
                .setDraft(protobufDraft)
                .build();
        // The single message must precede onCompleted; this is the only path that emits a
        // response.
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
