/*
 * Deletes a flow draft by its LUID as the calling user and replies with the boolean the draft
 * service returns. Permission, visibility and not-found errors from the draft service are mapped
 * here with the LUID attached, and they end the call early. Any other exception is left to the
 * base class's handler. On success exactly one response is sent and then the stream is completed.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.DeleteFlowDraftRequest;
import com.elverel.domain.content.protobuf.DeleteFlowDraftResponse;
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

/**
 * Operation to delete a flow draft.
 */
@Component
public class DeleteFlowDraftOperation extends AbstractFlowDraftOperation<DeleteFlowDraftRequest, DeleteFlowDraftResponse> {
  private static final Logger LOGGER = LoggerFactory.getLogger(DeleteFlowDraftOperation.class);

  private final IFlowDraftService m_flowDraftService;

  private static final String OPERATION_NAME = "DeleteFlowDraft";

  @Autowired
  public DeleteFlowDraftOperation(IAuthenticationService authenticationService, IFlowDraftService flowDraftService) {
    super(authenticationService, OPERATION_NAME);
    m_flowDraftService = flowDraftService;
  }

  @Override
  void apply(IAuthenticatedUser user, DeleteFlowDraftRequest request, StreamObserver<DeleteFlowDraftResponse> responseObserver) {
    int siteId = user.getSiteId();
    final String draftLuid = request.getDraftLuid();

    LOGGER.info("Attempting to delete draft with LUID {} on site {}", draftLuid, siteId);

    boolean isDeleted = false;

    try {
      // The service's boolean result is passed unchanged into the response's deleted field.
      isDeleted = m_flowDraftService.deleteDraftByLuid(user, draftLuid);
    } catch (PermissionDeniedException | UserCannotSeeException e) {
      String errorText = "Permission Denied Error deleting draft with LUID " + draftLuid + " on site " + siteId;
      LOGGER.info(errorText);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText, draftLuid));
      // Returning here keeps onNext from being called after onError, which a gRPC observer does
      // not allow.
      return;
    } catch (NotFoundException e) {
      String errorText = "Not Found Error deleting draft with LUID " + draftLuid + " on site " + siteId;
      LOGGER.info(errorText);
      responseObserver.onError(m_exceptionMapper.handleException(e, errorText, draftLuid));
      // Same early return for a draft that does not exist; the LUID is passed to the mapper so the
      // error names it.
      return;
    }
    DeleteFlowDraftResponse response = DeleteFlowDraftResponse.newBuilder().setDeleted(isDeleted).build();

    responseObserver.onNext(response);
    responseObserver.onCompleted();
  }
}
