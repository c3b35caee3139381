/*
 * Publishes a flow draft. Request fields become FlowDraftPublishParams: LUIDs are resolved to IDs
 * through LuidAdapter, connections are converted by FlowConnectionAdapter, the version string is
 * parsed, and the embed mode is mapped by convertPublishDraftEmbedMode. The draft service
 * publishes and returns the flow, and then its absolute URL is fetched. The whole chain sits in
 * one try block, so a failing step stops it and one of four catch branches reports a gRPC error;
 * only full success reaches the response with flow LUID, version and URL.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.FlowConnection;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.drafts.FlowDraftPublishParams;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.EmbedMode;
import com.elverel.domain.content.protobuf.FlowParameters;
import com.elverel.domain.content.protobuf.PublishFlowDraftRequest;
import com.elverel.domain.content.protobuf.PublishFlowDraftResponse;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.drafts.adapters.FlowConnectionAdapter;
import com.elverel.domain.flow.drafts.adapters.LuidAdapter;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Publish the specified draft, promoting it to the final Flow artifact.
 */
@Component
public class PublishFlowDraftOperation extends AbstractFlowDraftOperation<PublishFlowDraftRequest, PublishFlowDraftResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(PublishFlowDraftOperation.class);
    private final IFlowDraftService m_flowDraftService;
    /**
     * Resolves both the draft LUID and the project LUID to internal IDs for the publish params.
     */
    private final LuidAdapter m_luidAdapter;
    private static final String OPERATION_NAME = "PublishFlowDraft";

    @Autowired
    public PublishFlowDraftOperation(
            IAuthenticationService authenticationService,
            IFlowDraftService flowDraftService,
            LuidAdapter luidAdapter) {
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
        m_luidAdapter = luidAdapter;
    }

    @Override
    void apply(
            IAuthenticatedUser user,
            PublishFlowDraftRequest request,
            StreamObserver<PublishFlowDraftResponse> responseObserver) {
        // The site ID is used only in log and error messages.
        int siteId = user.getSiteId();
        String draftLuid = request.getDraftLuid();
        LOGGER.info("Attempting to publish draft with LUID {} on site {}", draftLuid, siteId);

        // Flow parameters from the incoming request
        FlowParameters flowParams = request.getFlowParameters();

        // The published Flow object is captured here and its information (like the URL) is referenced later on
        IFlow publishedFlow;
        // Both publishedFlow and publishUrl are assigned inside the try; Java accepts their use
        // after it only because every catch branch returns.
        String publishUrl;

        try {
            // The connections are converted before any LUID lookup or parsing, so anything this
            // throws leaves those later steps undone.
            List<FlowConnection> flowConnection = FlowConnectionAdapter.convertToFlowConnections(request.getConnectionsList());
            // Convert the request into the backend equivalent of the protobuf objects
            FlowDraftPublishParams publishParams = new FlowDraftPublishParams.Builder().setDraftId(m_luidAdapter.getDraftIdFromLuid(user, draftLuid))
                                                                          .setContentVersion(Integer.parseInt(request.getVersion()))
                                                                          .setName(flowParams.getFlowName())
                                                                          .setDescription(flowParams.getDescription())
                                                                          .setAllowOverwrite(flowParams.getAllowOverwrite())
                                                                          .setProjectId(m_luidAdapter.getProjectIdFromLuid(user, flowParams.getProjectLuid()))
                                                                          .setConnections(flowConnection)
                                                                          .setShouldEmbedCredentials(convertPublishDraftEmbedMode(request.getFlowParameters().getEmbedMode()))
                                                                          .build();

            // Publish the draft, and obtain the published flow object
            publishedFlow = m_flowDraftService.publish(user, publishParams);

            // Also get the fully-qualified URL back to Flow from the backend
            publishUrl = m_flowDraftService.getAbsoluteFlowUrl(user, publishedFlow);
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error publishing draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            // Every branch in this method passes draftLuid to the mapper as the third argument,
            // alongside the exception and a message naming the failure kind.
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error publishing draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (InvalidParameterException | NumberFormatException e) {
            // Integer.parseInt on the request version lands here when it fails: "7" becomes
            // content version 7, while "" or "7a" throws NumberFormatException and is reported as
            // an invalid argument.
            String errorMessage = "Invalid Argument Error publishing draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (IllegalArgumentException e) {
            // NumberFormatException extends IllegalArgumentException, so its catch above must come
            // first or Java rejects this branch as unreachable. This branch gets the exception
            // from convertPublishDraftEmbedMode, and any other IllegalArgumentException raised in
            // the try.
            String errorMessage = "Unsupported Embedding Choice Error publishing draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        }

        // Return the LUID of the published flow, the URL of the publish result, and the new contentVersion of the flow
        PublishFlowDraftResponse response = PublishFlowDraftResponse.newBuilder()
                                                       .setFlowLuid(publishedFlow.getLuid())
                                                       .setFlowVersion(Integer.toString(publishedFlow.getContentVersion()))
                                                       .setPublishResultUrl(publishUrl)
                                                       .build();
        // The response turns the flow's int content version back into a string, mirroring the
        // string version in the request: a content version of 8 is sent as "8".
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
    /**
     * Maps the protobuf EmbedMode to the backend credential embedding mode, where EMBEDDED,
     * NOT_EMBEDDED and IMPLICIT each have a counterpart. Any other value, null included since the
     * constant is the receiver of equals, throws IllegalArgumentException, which apply reports as
     * an unsupported embedding choice.
     */
    private FlowDraftPublishParams.PublishDraftCredentialsEmbeddingMode convertPublishDraftEmbedMode(EmbedMode embedMode) {
        if (EmbedMode.EMBEDDED.equals(embedMode)){
            return FlowDraftPublishParams.PublishDraftCredentialsEmbeddingMode.Embedded;
        }
        else if (EmbedMode.NOT_EMBEDDED.equals(embedMode)) {
            return FlowDraftPublishParams.PublishDraftCredentialsEmbeddingMode.NotEmbedded;
        }
        else if (EmbedMode.IMPLICIT.equals(embedMode)) {
            return FlowDraftPublishParams.PublishDraftCredentialsEmbeddingMode.Implicit;
        }
        else {
            throw new IllegalArgumentException("Unsupported Embedding Choice provided: " + embedMode);
        }
    }
}
