/*
 * Renames a flow draft for the authenticated user. The draft LUID and the new name from the
 * request go straight to the draft service, which returns the updated draft, and FlowDraftAdapter
 * turns it into the protobuf draft sent back as the only response. Permission, not-found and
 * invalid-parameter exceptions from the service each become a gRPC error through the inherited
 * exception mapper and end the call without a response.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.drafts.IFlowDraft;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.FlowDraft;
import com.elverel.domain.content.protobuf.RenameFlowDraftRequest;
import com.elverel.domain.content.protobuf.RenameFlowDraftResponse;
import com.elverel.domain.exceptions.InvalidParameterException;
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

/**
 * Rename a flow draft.
 */
@Component
public class RenameFlowDraftOperation extends AbstractFlowDraftOperation<RenameFlowDraftRequest, RenameFlowDraftResponse> {
  private static final Logger LOGGER = LoggerFactory.getLogger(RenameFlowDraftOperation.class);
  private final IFlowDraftService m_flowDraftService;
  private final FlowDraftAdapter m_flowDraftAdapter;
  private static final String OPERATION_NAME = "RenameFlowDraft";

  @Autowired
  public RenameFlowDraftOperation(
      IAuthenticationService authenticationService,
      IFlowDraftService flowDraftService,
      FlowDraftAdapter flowDraftAdapter) {
    super(authenticationService, OPERATION_NAME);
    m_flowDraftService = flowDraftService;
    m_flowDraftAdapter = flowDraftAdapter;
  }

  @Override
  void apply(
      IAuthenticatedUser user,
      RenameFlowDraftRequest request,
      StreamObserver<RenameFlowDraftResponse> responseObserver) {
    // The site ID is read only for the log and error messages.
    int siteId = user.getSiteId();
    String draftLuid = request.getDraftLuid();
    LOGGER.info("Attempting to rename draft with LUID {} on site {}", draftLuid, siteId);

    // Declared before the try so it is definitely assigned after it, since every catch branch
    // returns.
    IFlowDraft flowDraft;
    try {
      // The draft LUID is passed as is, with no LuidAdapter lookup, unlike the save and publish
      // operations; the service receives the LUID string and the requested name.
      flowDraft = m_flowDraftService.renameDraft(user, draftLuid, request.getDraftName());
    } catch (PermissionDeniedException | UserCannotSeeException e) {
      String errorMessage = "Permission Denied Error renaming draft with LUID " + draftLuid + " on site " + siteId;
      LOGGER.info(errorMessage);
      // All three catch branches pass draftLuid to the mapper as a third argument and differ only
      // in the message text.
      responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
      return;
    } catch (NotFoundException e) {
      String errorMessage = "Not Found Error renaming draft with LUID " + draftLuid + " on site " + siteId;
      LOGGER.info(errorMessage);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
      return;
    } catch (InvalidParameterException e) {
      String errorMessage = "Invalid Parameter Error renaming draft with LUID " + draftLuid + " on site " + siteId;
      LOGGER.info(errorMessage);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
      return;
    }

    // Adapt backend response to the equivalent protobuf response
    FlowDraft protobufDraft = m_flowDraftAdapter.toProtobuf(user, flowDraft);

    RenameFlowDraftResponse response = RenameFlowDraftResponse.newBuilder()
        .setDraft(protobufDraft)
        .build();

    // The response is sent once and the stream is completed right after.
    responseObserver.onNext(response);
    responseObserver.onCompleted();
  }
}
