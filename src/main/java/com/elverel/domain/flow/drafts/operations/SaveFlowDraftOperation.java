/*
 * Saves a flow draft. The request's draft, flow and project LUIDs are resolved to IDs, and
 * together with data IDs, a save mode and an extracts flag they fill a FlowDraftSaveParams
 * builder. Flow revision, version and encryption key ID are added only when the request carries
 * them. The built params go to the draft service, and the saved draft comes back through
 * FlowDraftAdapter as the single response; each caught exception instead becomes a gRPC error and
 * ends the call.
 */
package com.elverel.domain.flow.drafts.operations;

import com.google.common.base.Strings;
import com.elverel.domain.content.flows.drafts.FlowDraftSaveMode;
import com.elverel.domain.content.flows.drafts.FlowDraftSaveParams;
import com.elverel.domain.content.flows.drafts.IFlowDraft;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.FlowDraft;
import com.elverel.domain.content.protobuf.SaveFlowDraftRequest;
import com.elverel.domain.content.protobuf.SaveFlowDraftResponse;
import com.elverel.domain.exceptions.InvalidParameterException;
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
 * Save the provided draft with new file assets
 */
@Component
public class SaveFlowDraftOperation extends AbstractFlowDraftOperation<SaveFlowDraftRequest, SaveFlowDraftResponse> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SaveFlowDraftOperation.class);
    private final IFlowDraftService m_flowDraftService;
    private final FlowDraftAdapter m_flowDraftAdapter;
    private final LuidAdapter m_luidAdapter;
    private static final String OPERATION_NAME = "SaveFlowDraft";

    @Autowired
    public SaveFlowDraftOperation(
            IAuthenticationService authenticationService,
            IFlowDraftService flowDraftService,
            FlowDraftAdapter flowDraftAdapter,
            LuidAdapter luidAdapter) {
        super(authenticationService, OPERATION_NAME);
        m_flowDraftAdapter = flowDraftAdapter;
        m_flowDraftService = flowDraftService;
        m_luidAdapter = luidAdapter;
    }

    @Override
    void apply(
            IAuthenticatedUser user,
            SaveFlowDraftRequest request,
            StreamObserver<SaveFlowDraftResponse> responseObserver) {
        int siteId = user.getSiteId();
        String draftLuid = request.getDraftLuid();
        LOGGER.info("Attempting to save draft with LUID {} on site {}", draftLuid, siteId);

        IFlowDraft flowDraft;
        try {
            // The builder stays unbuilt so the optional fields below can be added conditionally.
            // The three LUID lookups run in order (draft, flow, project), and the first one that
            // throws skips the rest.
            FlowDraftSaveParams.Builder flowDraftSaveParams =
                    new FlowDraftSaveParams.Builder().setDraftId(m_luidAdapter.getDraftIdFromLuid(user, draftLuid))
                            .setFlowId(m_luidAdapter.getFlowIdFromLuid(user, request.getFlowLuid()))
                            .setProjectId(m_luidAdapter.getProjectIdFromLuid(user, request.getProjectLuid()))
                            .setDocumentDataId(request.getDocumentDataId())
                            .setPackagedFilesDataId(request.getPackagedFilesDataId())
                            .setShouldDeletePackagedFilesDataId(request.getDeletePackagedFilesDataId())
                            .setSaveMode(convertGrpcSaveMode(request.getSaveMode()))
                            .setHasExtracts(convertGrpcHasExtracts(request.getHasExtracts()));
            // Protobuf string getters give "" for unset fields, so this check leaves the flow
            // content version unset instead of parsing "". A revision of "12" becomes 12, while
            // "12a" throws NumberFormatException, reported below as an invalid parameter.
            if (!Strings.isNullOrEmpty(request.getFlowRevision())) {
                flowDraftSaveParams.setFlowContentVersion(Integer.parseInt(request.getFlowRevision()));
            }
            // The same rule applies to the draft's own content version: it is set only for a
            // non-empty string, which must parse as an int.
            if (!Strings.isNullOrEmpty(request.getVersion())) {
                flowDraftSaveParams.setContentVersion(Integer.parseInt(request.getVersion()));
            }
            // The encryption key ID is copied as a string with no parsing, and only when it is
            // non-empty.
            if (!Strings.isNullOrEmpty(request.getEncryptionKeyId())) {
                flowDraftSaveParams.setEncryptionKeyId(request.getEncryptionKeyId());
            }
            // The params are built only here, after every optional field has had its chance to be
            // set.
            flowDraft = m_flowDraftService.save(user, flowDraftSaveParams.build());
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error saving draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error saving draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (NumberFormatException | InvalidParameterException e) {
            // NumberFormatException from either version parse shares this branch with
            // InvalidParameterException, so malformed version strings and rejected parameters
            // produce the same error message.
            String errorMessage = "Invalid Parameter Error saving draft with LUID " + draftLuid + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        }

        // Adapt backend response to the equivalent protobuf response
        FlowDraft protobufDraft = m_flowDraftAdapter.toProtobuf(user, flowDraft);

        SaveFlowDraftResponse response = SaveFlowDraftResponse.newBuilder()
                .setDraft(protobufDraft)
                .build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Switches on the numeric enum value: 1 gives MANUAL, 2 gives INTERNAL, and any other number,
     * such as 0, falls to AUTOSAVE. Renumbering the protobuf enum would therefore change the
     * mapping without a compile error.
     */
    private FlowDraftSaveMode convertGrpcSaveMode(SaveFlowDraftRequest.SaveMode saveMode) {
        switch (saveMode.getNumber()) {
            case 1:
                return FlowDraftSaveMode.MANUAL;
            case 2:
                return FlowDraftSaveMode.INTERNAL;
            // Defaults to autosaving when no choice is made or the value is unknown
            default:
                return FlowDraftSaveMode.AUTOSAVE;
        }
    }

    /**
     * Returns a boxed Boolean so there are three outcomes: number 1 gives true, 2 gives false, and
     * any other number gives null, which setHasExtracts receives as is.
     */
    private Boolean convertGrpcHasExtracts(SaveFlowDraftRequest.HasExtracts hasExtracts) {
        switch (hasExtracts.getNumber()) {
            case 1:
                return true;
            case 2:
                return false;
            // Defaults to null when no choice is made or the value is unknown
            default:
                return null;
        }
    }
}
