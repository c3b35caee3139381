/*
 * Serves a request to encrypt a flow draft's extract and answers with one response. apply logs the
 * caller's site and the draft LUID, then passes the user, LUID, data id and type name to the flow
 * draft service. It copies the returned data id, type and new key id into the response. Every
 * exception the service call throws is logged and sent as a gRPC error through the exception
 * mapper inherited from AbstractFlowDraftOperation, and apply returns without a response. The
 * constructor hands the authentication service and operation name to that superclass.
 */
package com.elverel.domain.flow.drafts.operations;

import com.google.common.base.Strings;
import com.elverel.domain.content.flows.drafts.EncryptFlowDraftExtractResult;
import com.elverel.domain.content.flows.drafts.IFlowDraftService;
import com.elverel.domain.content.protobuf.EncryptHyperFileRequest;
import com.elverel.domain.content.protobuf.EncryptHyperFileResponse;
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
public class EncryptHyperFileOperation extends AbstractFlowDraftOperation<EncryptHyperFileRequest, EncryptHyperFileResponse> {

    private static final Logger LOGGER = LoggerFactory.getLogger(EncryptHyperFileOperation.class);

    /**
     * Service that performs the encryption. It is injected once and shared by all calls.
     */
    private final IFlowDraftService m_flowDraftService;

    /**
     * Name given to the superclass to identify this operation.
     */
    private static final String OPERATION_NAME = "EncryptHyperFile";

    @Autowired
    public EncryptHyperFileOperation(IAuthenticationService authenticationService, IFlowDraftService flowDraftService) {
        super(authenticationService, OPERATION_NAME);
        m_flowDraftService = flowDraftService;
    }

    @Override
    void apply(IAuthenticatedUser user, EncryptHyperFileRequest request, StreamObserver<EncryptHyperFileResponse> responseObserver) {
        // The site id appears only in log lines and error messages; the service call gets it
        // through the user object.
        int siteId = user.getSiteId();
        String draftLuid = request.getDraftLuid();

        LOGGER.info("Attempting to encrypt hyper file for flow draft with LUID {} on site {}", draftLuid, siteId);

        EncryptFlowDraftExtractResult result;

        try {
            // All four failure kinds come from this single call. Each catch sends onError and
            // returns, so the response is never built from an unassigned result.
            result = m_flowDraftService.encryptFlowDraftExtract(user, draftLuid, request.getDataId(), request.getSosTypeName());
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error encrypting hyper file for for draft with LUID " + draftLuid
                    + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            // Returning here keeps onNext and onCompleted from running after onError, which a
            // StreamObserver must not receive.
            return;
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error encrypting hyper file for for draft with LUID " + draftLuid
                    + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (IllegalArgumentException e) {
            String errorMessage = "Illegal Argument Error encrypting hyper file for for draft with LUID " + draftLuid
                    + " on site " + siteId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        } catch (RuntimeException e) {
            String errorMessage = "Internal Error encrypting hyper file for for draft with LUID " + draftLuid
                    + " on site " + siteId;
            // Only this branch logs at error level with the stack trace, since the exception is
            // unexpected. The branches above log at info.
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, draftLuid));
            return;
        }

        EncryptHyperFileResponse response = EncryptHyperFileResponse.newBuilder()
                .setDataId(result.getDataId())
                .setSosTypeName(result.getSosType())
                .setNewEncryptionKeyId(Strings.nullToEmpty(result.getNewEncryptionKeyId()))
                .build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
