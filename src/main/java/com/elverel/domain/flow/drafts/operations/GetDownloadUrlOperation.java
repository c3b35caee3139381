/*
 * Returns a download URL for a flow draft. apply reads the draft LUID, asks the flow draft service
 * for the URL using the caller's identity, and sends it in a single response. When the service
 * throws a permission, visibility or not-found exception, apply logs it at info level and sends a
 * gRPC error built by the inherited exception mapper. In that case no response is sent.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.GetDownloadUrlRequest;
import com.elverel.domain.content.protobuf.GetDownloadUrlResponse;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetDownloadUrlOperation extends AbstractFlowDraftOperation<GetDownloadUrlRequest, GetDownloadUrlResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetDownloadUrlOperation.class);

    /**
     * Source of the URL. Access checks for the draft are left to this service.
     */
    private final IFlowDraftService m_flowDraftService;

    private static final String OPERATION_NAME = "GetDownloadUrl";

    @Autowired
    public GetDownloadUrlOperation(IAuthenticationService authenticationService, IFlowDraftService flowDraftService) {
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
    }

    @Override
    void apply(IAuthenticatedUser user, GetDownloadUrlRequest request, StreamObserver<GetDownloadUrlResponse> responseObserver) {
        String draftLuid = request.getDraftLuid();
        int siteId = user.getSiteId();

        LOGGER.info("Getting download URL for draft with LUID {} on site {}.", draftLuid, siteId);
        String downloadUrl;

        try {
            // The URL is passed to the response builder exactly as this call returns it.
            downloadUrl = m_flowDraftService.getFlowDraftDownloadUrl(user, draftLuid);
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error getting download URL for flow draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            // Returning keeps the success path below from running after onError has ended the
            // call.
            return;
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error getting download URL for flow draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            // A draft that doesn't exist is reported as a not-found error, kept apart from
            // permission errors so the mapper can tell them apart.
            return;
        }

        GetDownloadUrlResponse response = GetDownloadUrlResponse.newBuilder()
            .setDownloadUrl(downloadUrl)
            .build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
