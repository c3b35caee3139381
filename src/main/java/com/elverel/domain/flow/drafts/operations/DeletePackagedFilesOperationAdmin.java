/*
 * Removes the packaged-files data reference from a flow draft, acting as the site's service
 * process user. The incoming draft LUID is turned into an internal ID through the LUID adapter.
 * The draft service then saves the draft in internal mode, with the packaged-files deletion flag
 * set and version updating turned off. Once the save returns, the response always reports deleted
 * as true. Failures surface through the admin base class's error handling.
 */
package com.elverel.domain.flow.drafts.operations;

import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.drafts.FlowDraftSaveMode;
import com.elverel.domain.content.flows.drafts.FlowDraftSaveParams;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.DeletePackagedFilesRequest;
import com.elverel.domain.content.protobuf.DeletePackagedFilesResponse;
import com.elverel.domain.flow.drafts.adapters.LuidAdapter;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ADMIN ONLY Operation to delete the packaged files of a flow draft.
 */
@Component
public class DeletePackagedFilesOperationAdmin extends AdminFlowDraftOperation<DeletePackagedFilesRequest, DeletePackagedFilesResponse> {
  private static final Logger LOGGER = LoggerFactory.getLogger(DeletePackagedFilesOperationAdmin.class);

  private final IFlowDraftService m_flowDraftService;
  private final LuidAdapter m_luidAdapter;
  
  private static final String OPERATION_NAME = "DeletePackagedFiles"; 

  @Autowired
  public DeletePackagedFilesOperationAdmin(IAuthorizationService authorizationService, IFlowDraftService flowDraftService, LuidAdapter luidAdapter) {
    super(authorizationService, OPERATION_NAME);
    m_flowDraftService = flowDraftService;
    m_luidAdapter = luidAdapter;
  }

  @Override
  void apply(IAuthenticatedUser serviceProcessUser, DeletePackagedFilesRequest request, StreamObserver<DeletePackagedFilesResponse> responseObserver) {
    final String draftLuid = request.getDraftLuid();
    // The adapter returns null for a null or empty LUID, and unboxing that into int throws, which
    // the base class reports as an unrecognized error.
    final int draftId = m_luidAdapter.getDraftIdFromLuid(serviceProcessUser, draftLuid);
    int siteId = serviceProcessUser.getSiteId();
    
    LOGGER.info("Removing packaged files for draft with LUID {}, ID {} on site {}",
        new Object[] {draftLuid, draftId, siteId});

    // The params ask the service not to update the version and to clear the packaged-files data
    // ID, identifying the draft by internal ID rather than LUID.
    m_flowDraftService.save(serviceProcessUser,
        new FlowDraftSaveParams.Builder().setShouldUpdateVersion(false).setShouldDeletePackagedFilesDataId(true).setDraftId(draftId)
            .setSaveMode(FlowDraftSaveMode.INTERNAL).build());

    DeletePackagedFilesResponse response = DeletePackagedFilesResponse.newBuilder().setDeleted(true).build();

    responseObserver.onNext(response);
    responseObserver.onCompleted();
    // Logged only after onCompleted, so it appears only when both the save and the response
    // succeeded.
    LOGGER.info("Successfully removed packaged files for draft with LUID {}, ID {} on site {}",
            new Object[] {draftLuid, draftId, siteId});
  }
}
