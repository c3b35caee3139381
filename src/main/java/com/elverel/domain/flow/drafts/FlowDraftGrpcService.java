/*
 * Exposes the flow-draft gRPC service by forwarding each incoming RPC to a dedicated operation
 * object injected by Spring. Every handler passes three things to that operation's apply method:
 * the request, the response observer, and one ISingleSiteQueryHandler that all RPCs share. No
 * handler reads the request or calls onNext, onCompleted or onError itself, so the operation must
 * answer or fail each call. All state is final and is set once in the constructor. Concurrent
 * calls therefore share the same operation instances and handler, and this class adds no per-call
 * state of its own.
 */
package com.elverel.domain.flow.drafts;

import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.content.protobuf.DeleteFlowDraftRequest;
import com.elverel.domain.content.protobuf.DeleteFlowDraftResponse;
import com.elverel.domain.content.protobuf.DeletePackagedFilesRequest;
import com.elverel.domain.content.protobuf.DeletePackagedFilesResponse;
import com.elverel.domain.content.protobuf.EncryptHyperFileRequest;
import com.elverel.domain.content.protobuf.EncryptHyperFileResponse;
import com.elverel.domain.content.protobuf.FindDraftForFlowRequest;
import com.elverel.domain.content.protobuf.FindDraftForFlowResponse;
import com.elverel.domain.content.protobuf.FlowDraftServiceGrpc;
import com.elverel.domain.content.protobuf.GetDownloadUrlRequest;
import com.elverel.domain.content.protobuf.GetDownloadUrlResponse;
import com.elverel.domain.content.protobuf.GetEncryptionKeyRequest;
import com.elverel.domain.content.protobuf.GetEncryptionKeyResponse;
import com.elverel.domain.content.protobuf.GetFlowConnectionKeychainsRequest;
import com.elverel.domain.content.protobuf.GetFlowConnectionKeychainsResponse;
import com.elverel.domain.content.protobuf.GetFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetFlowDraftResponse;
import com.elverel.domain.content.protobuf.GetFlowKeychainConnectionRequest;
import com.elverel.domain.content.protobuf.GetFlowKeychainConnectionResponse;
import com.elverel.domain.content.protobuf.GetOrCreateFlowDraftRequest;
import com.elverel.domain.content.protobuf.GetOrCreateFlowDraftResponse;
import com.elverel.domain.content.protobuf.PublishFlowDraftRequest;
import com.elverel.domain.content.protobuf.PublishFlowDraftResponse;
import com.elverel.domain.content.protobuf.RenameFlowDraftRequest;
import com.elverel.domain.content.protobuf.RenameFlowDraftResponse;
import com.elverel.domain.content.protobuf.SaveFlowDraftRequest;
import com.elverel.domain.content.protobuf.SaveFlowDraftResponse;
import com.elverel.domain.content.protobuf.SessionCreatedForDraftRequest;
import com.elverel.domain.content.protobuf.SessionCreatedForDraftResponse;
import com.elverel.domain.content.protobuf.SessionRemovedForDraftRequest;
import com.elverel.domain.content.protobuf.SessionRemovedForDraftResponse;
import com.elverel.domain.flow.drafts.operations.DeleteFlowDraftOperation;
import com.elverel.domain.flow.drafts.operations.DeletePackagedFilesOperationAdmin;
import com.elverel.domain.flow.drafts.operations.EncryptHyperFileOperation;
import com.elverel.domain.flow.drafts.operations.FindDraftForFlowOperation;
import com.elverel.domain.flow.drafts.operations.GetDownloadUrlOperation;
import com.elverel.domain.flow.drafts.operations.GetFlowConnectionKeychainsOperation;
import com.elverel.domain.flow.drafts.operations.GetFlowDraftEncryptionKeyOperation;
import com.elverel.domain.flow.drafts.operations.GetFlowDraftOperationAdmin;
import com.elverel.domain.flow.drafts.operations.GetFlowDraftOperationUser;
import com.elverel.domain.flow.drafts.operations.GetFlowKeychainConnectionOperation;
import com.elverel.domain.flow.drafts.operations.GetOrCreateFlowDraftOperation;
import com.elverel.domain.flow.drafts.operations.PublishFlowDraftOperation;
import com.elverel.domain.flow.drafts.operations.RenameFlowDraftOperation;
import com.elverel.domain.flow.drafts.operations.SaveFlowDraftOperation;
import com.elverel.domain.flow.drafts.operations.SessionCreatedForDraftOperation;
import com.elverel.domain.flow.drafts.operations.SessionRemovedForDraftOperationAdmin;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * As a Spring component this becomes a single bean. Because it extends the generated grpc-java
 * base class, each override below replaces the base's default reply of UNIMPLEMENTED for that RPC.
 * Any RPC left without an override keeps that default reply.
 */
@SharedService
@Component
public class FlowDraftGrpcService extends FlowDraftServiceGrpc.FlowDraftServiceImplBase
{
    /**
     * Uses constructor injection, so Spring must be able to supply every parameter before the
     * service exists. Adding an RPC means adding a parameter here, an assignment below and a final
     * field, since a final field left unassigned will not compile.
     */
    @Autowired
    public FlowDraftGrpcService(
        DeleteFlowDraftOperation deleteFlowDraftOperation,
        FindDraftForFlowOperation findDraftForFlowOperation,
        GetFlowConnectionKeychainsOperation getFlowConnectionKeychainsOperation,
        GetFlowDraftOperationUser getFlowDraftOperationUser,
        GetOrCreateFlowDraftOperation getOrCreateFlowDraftOperation,
        GetFlowKeychainConnectionOperation getFlowKeychainConnectionOperation,
        PublishFlowDraftOperation publishFlowDraftOperation,
        RenameFlowDraftOperation renameFlowDraftOperation,
        SaveFlowDraftOperation saveFlowDraftOperation,
        GetDownloadUrlOperation getDownloadUrlOperation,
        GetFlowDraftEncryptionKeyOperation getFlowDraftEncryptionKeyOperation,
        EncryptHyperFileOperation encryptHyperFileOperation,
        SessionCreatedForDraftOperation sessionCreatedForDraftOperation,
        SessionRemovedForDraftOperationAdmin sessionRemovedForDraftOperationAdmin,
        GetFlowDraftOperationAdmin getFlowDraftOperationAdmin,
        DeletePackagedFilesOperationAdmin deletePackagedFilesOperationAdmin,
        ISingleSiteQueryHandler singleSiteQueryHandler
    )
    {
        m_deleteFlowDraftOperation = deleteFlowDraftOperation;
        m_findDraftForFlowOperation = findDraftForFlowOperation;
        m_getFlowConnectionKeychainsOperation = getFlowConnectionKeychainsOperation;
        m_getFlowDraftOperationUser = getFlowDraftOperationUser;
        m_getOrCreateFlowDraftOperation = getOrCreateFlowDraftOperation;
        m_getFlowKeychainConnectionOperation = getFlowKeychainConnectionOperation;
        m_publishFlowDraftOperation = publishFlowDraftOperation;
        m_renameFlowDraftOperation = renameFlowDraftOperation;
        m_saveFlowDraftOperation = saveFlowDraftOperation;
        m_getDownloadUrlOperation = getDownloadUrlOperation;
        m_getFlowDraftEncryptionKeyOperation = getFlowDraftEncryptionKeyOperation;
        m_encryptHyperFileOperation = encryptHyperFileOperation;
        m_sessionCreatedForDraftOperation = sessionCreatedForDraftOperation;
        m_sessionRemovedForDraftOperationAdmin = sessionRemovedForDraftOperationAdmin;
        m_getFlowDraftOperationAdmin = getFlowDraftOperationAdmin;
        // The field drops the word Operation that appears in the parameter's name, so search for
        // m_deletePackagedFilesAdmin when tracing this dependency.
        m_deletePackagedFilesAdmin = deletePackagedFilesOperationAdmin;
        // This one handler instance is handed to every operation call below, so all RPCs run their
        // queries through the same object.
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    /**
     * Delegates the whole deletion call to the operation, including sending the response or error
     * to resultObserver.
     */
    @Override
    public void deleteFlowDraft(DeleteFlowDraftRequest req,
                                StreamObserver<DeleteFlowDraftResponse> resultObserver)
    {
        m_deleteFlowDraftOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Looking up a draft by flow is done entirely inside the operation. This method only passes
     * the request and observer through.
     */
    @Override
    public void findDraftForFlow(FindDraftForFlowRequest req,
                                 StreamObserver<FindDraftForFlowResponse> resultObserver)
    {
        m_findDraftForFlowOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Routes the user-facing draft fetch to the User variant. getFlowDraftAdmin takes the same
     * request and response types but reaches a different operation, so changing one path leaves
     * the other unchanged.
     */
    @Override
    public void getFlowDraft(GetFlowDraftRequest req, StreamObserver<GetFlowDraftResponse> resultObserver)
    {
        m_getFlowDraftOperationUser.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Forwards the keychain listing request unchanged, with the shared handler.
     */
    @Override
    public void getFlowConnectionKeychains(
        GetFlowConnectionKeychainsRequest req, StreamObserver<GetFlowConnectionKeychainsResponse> resultObserver)
    {
        m_getFlowConnectionKeychainsOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Whether a draft is found or created is decided in the operation. Here the call is only
     * routed.
     */
    @Override
    public void getOrCreateFlowDraft(GetOrCreateFlowDraftRequest req,
                                     StreamObserver<GetOrCreateFlowDraftResponse> resultObserver)
    {
        m_getOrCreateFlowDraftOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * The final modifiers only stop the parameters from being reassigned in this body and have no
     * effect on the call.
     */
    @Override
    public void getFlowKeychainConnection(final GetFlowKeychainConnectionRequest req,
                                          final StreamObserver<GetFlowKeychainConnectionResponse> resultObserver)
    {
        m_getFlowKeychainConnectionOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Publishing is delegated as one call. Any ordering or validation lives inside the operation's
     * apply.
     */
    @Override
    public void publishFlowDraft(PublishFlowDraftRequest req,
                                 StreamObserver<PublishFlowDraftResponse> resultObserver)
    {
        m_publishFlowDraftOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    @Override
    public void renameDraft(RenameFlowDraftRequest req,
                            StreamObserver<RenameFlowDraftResponse> resultObserver)
    {
        m_renameFlowDraftOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Hands the save request and its observer straight to the save operation.
     */
    @Override
    public void saveFlowDraft(SaveFlowDraftRequest req, StreamObserver<SaveFlowDraftResponse> resultObserver)
    {
        m_saveFlowDraftOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Download URL construction is not done here. The request goes unchanged to its operation.
     */
    @Override
    public void getDownloadUrl(GetDownloadUrlRequest req, StreamObserver<GetDownloadUrlResponse> resultObserver)
    {
        m_getDownloadUrlOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * The RPC is named getEncryptionKey but is served by the flow-draft encryption key operation,
     * so a search for the RPC name alone will not find its logic.
     */
    @Override
    public void getEncryptionKey(GetEncryptionKeyRequest req,
                                 StreamObserver<GetEncryptionKeyResponse> resultObserver)
    {
        m_getFlowDraftEncryptionKeyOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Forwards the encryption request and observer to its operation with the shared handler.
     */
    @Override
    public void encryptHyperFile(EncryptHyperFileRequest req,
                                 StreamObserver<EncryptHyperFileResponse> resultObserver)
    {
        m_encryptHyperFileOperation.apply(req, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Parameters are named request and observer here rather than req and resultObserver. The
     * delegation is the same as in the other handlers.
     */
    @Override
    public void sessionCreatedForDraft(SessionCreatedForDraftRequest request,
                                       StreamObserver<SessionCreatedForDraftResponse> observer)
    {
        m_sessionCreatedForDraftOperation.apply(request, observer, m_singleSiteQueryHandler);
    }

    /**
     * Served by an Admin operation. It is the counterpart of sessionCreatedForDraft, which uses a
     * non-Admin operation.
     */
    @Override
    public void sessionRemovedForDraftAdmin(SessionRemovedForDraftRequest request,
                                            StreamObserver<SessionRemovedForDraftResponse> observer)
    {
        m_sessionRemovedForDraftOperationAdmin.apply(request, observer, m_singleSiteQueryHandler);
    }

    /**
     * Shares GetFlowDraftRequest and GetFlowDraftResponse with getFlowDraft but runs
     * m_getFlowDraftOperationAdmin, so one message shape is served by two separately injected
     * operations.
     */
    @Override
    public void getFlowDraftAdmin(
        GetFlowDraftRequest request, StreamObserver<GetFlowDraftResponse> resultObserver)
    {
        m_getFlowDraftOperationAdmin.apply(request, resultObserver, m_singleSiteQueryHandler);
    }

    /**
     * Routed to the Admin operation for packaged-file deletion with the same shared handler.
     */
    @Override
    public void deletePackagedFilesAdmin(DeletePackagedFilesRequest request,
                                         StreamObserver<DeletePackagedFilesResponse> observer)
    {
        m_deletePackagedFilesAdmin.apply(request, observer, m_singleSiteQueryHandler);
    }

    /**
     * The operation fields are declared in a different order from the constructor's parameters.
     * Their order has no effect, since each one is assigned by name.
     */
    private final DeleteFlowDraftOperation m_deleteFlowDraftOperation;
    private final FindDraftForFlowOperation m_findDraftForFlowOperation;
    private final GetFlowConnectionKeychainsOperation m_getFlowConnectionKeychainsOperation;
    private final GetFlowDraftOperationUser m_getFlowDraftOperationUser;
    private final GetFlowKeychainConnectionOperation m_getFlowKeychainConnectionOperation;
    private final GetOrCreateFlowDraftOperation m_getOrCreateFlowDraftOperation;
    private final PublishFlowDraftOperation m_publishFlowDraftOperation;
    private final RenameFlowDraftOperation m_renameFlowDraftOperation;
    private final SaveFlowDraftOperation m_saveFlowDraftOperation;
    private final GetDownloadUrlOperation m_getDownloadUrlOperation;
    private final GetFlowDraftEncryptionKeyOperation m_getFlowDraftEncryptionKeyOperation;
    private final EncryptHyperFileOperation m_encryptHyperFileOperation;
    private final SessionCreatedForDraftOperation m_sessionCreatedForDraftOperation;
    private final SessionRemovedForDraftOperationAdmin m_sessionRemovedForDraftOperationAdmin;
    private final GetFlowDraftOperationAdmin m_getFlowDraftOperationAdmin;
    private final DeletePackagedFilesOperationAdmin m_deletePackagedFilesAdmin;

    /**
     * This handler is the third argument to every apply call in this class.
     */
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    /**
     * Public constant holding the service's name as a string. It is independent of the name the
     * generated base class registers with gRPC.
     */
    public static final String SERVICE_NAME = "FlowDraftGrpcService";

}
