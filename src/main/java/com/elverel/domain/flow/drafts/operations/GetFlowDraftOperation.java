/*
 * Holds the shared logic for fetching one flow draft by LUID. Both the admin and the user
 * GetFlowDraft operations delegate to it. It extends no operation base class, so it builds its own
 * ExceptionMapper. apply asks the flow draft service for the draft with the WRITE action. It
 * converts the draft to protobuf with FlowDraftAdapter and sends it as a single response.
 * Permission, visibility and not-found exceptions are logged and sent as gRPC errors.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.drafts.FlowDraftAction;
import com.elverel.domain.content.flows.drafts.IFlowDraft;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.FlowDraft;
import com.elverel.domain.content.protobuf.GetFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetFlowDraftResponse;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.drafts.adapters.FlowDraftAdapter;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowDraftOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowDraftOperation.class);

    private final IFlowDraftService m_flowDraftService;

    private final FlowDraftAdapter m_flowDraftAdapter;

    /**
     * Created in the constructor rather than inherited, because this class has no superclass that
     * supplies one.
     */
    private final ExceptionMapper m_exceptionMapper;

    private static final String OPERATION_NAME = "GetFlowDraft";

    @Autowired
    public GetFlowDraftOperation(IFlowDraftService flowDraftService, FlowDraftAdapter flowDraftAdapter) {
        m_flowDraftService = flowDraftService;
        m_flowDraftAdapter = flowDraftAdapter;
        // The mapper is tagged with this class's operation name "GetFlowDraft", not the wrapper's
        // name. Errors therefore carry this name whichever wrapper was called.
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowDraftGrpcService");
    }

    /**
     * Package-private with no authentication of its own. The wrappers in this package run their
     * superclass checks and then call it.
     */
    void apply(IAuthenticatedUser user, GetFlowDraftRequest request, StreamObserver<GetFlowDraftResponse> responseObserver) {
        int siteId = user.getSiteId();
        String draftLuid = request.getDraftLuid();

        LOGGER.info("Attempting to retrieve draft with LUID {} on site {}", draftLuid, siteId);

        IFlowDraft flowDraft;

        try {
            // WRITE is requested even for a plain read. Both wrapper paths therefore use the same
            // WRITE action when the service checks access.
            flowDraft = m_flowDraftService.getDraftByLuid(user, draftLuid, FlowDraftAction.WRITE);
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error retrieving draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error retrieving draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        }

        // Conversion runs after the try block. Exceptions from the adapter are not mapped here.
        FlowDraft protobufDraft = m_flowDraftAdapter.toProtobuf(user, flowDraft);
        GetFlowDraftResponse response = GetFlowDraftResponse.newBuilder()
            .setDraft(protobufDraft)
            .build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
