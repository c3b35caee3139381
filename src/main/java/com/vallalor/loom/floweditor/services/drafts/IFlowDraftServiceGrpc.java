/*
 * Declares the draft operations as one remote interface that holds no state. The type-level
 * annotation ties it to the monolith_grpc service and the generated FlowDraftServiceGrpc class,
 * and each method's annotation gives the request name that method is called under. Every method
 * takes exactly one protobuf request message and returns its matching response type, so a caller
 * builds the request, makes the call and reads the response, with no call order required between
 * methods.
 */
package com.vallalor.loom.floweditor.services.drafts;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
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

/**
 * A GRPC interface that we expect the server to implement.
 *
 * It holds all of the draft service methods, including both admin and user ones.
 */
@GrpcRemotableService(
    serviceName = "monolith_grpc",
    grpcServiceClass = FlowDraftServiceGrpc.class
)
public interface IFlowDraftServiceGrpc {
  /**
   * Each requestName string in this interface equals its Java method name, so renaming either one
   * should be mirrored in the other to keep that pairing.
   */
  @GrpcRemotableMethod(requestName = "deleteFlowDraft")
  DeleteFlowDraftResponse deleteFlowDraft(DeleteFlowDraftRequest request);

  @GrpcRemotableMethod(requestName = "findDraftForFlow")
  FindDraftForFlowResponse findDraftForFlow(FindDraftForFlowRequest request);

  /**
   * Uses the plural keychains message types, which are separate from the singular
   * keychain-connection types used by the method declared two entries below.
   */
  @GrpcRemotableMethod(requestName = "getFlowConnectionKeychains")
  GetFlowConnectionKeychainsResponse getFlowConnectionKeychains(GetFlowConnectionKeychainsRequest request);

  @GrpcRemotableMethod(requestName = "getFlowDraft")
  GetFlowDraftResponse getFlowDraft(GetFlowDraftRequest request);

  @GrpcRemotableMethod(requestName = "getFlowKeychainConnection")
  GetFlowKeychainConnectionResponse getFlowKeychainConnection(GetFlowKeychainConnectionRequest request);

  /**
   * Has its own GetOrCreate message pair, distinct from the plain getFlowDraft types.
   */
  @GrpcRemotableMethod(requestName = "getOrCreateFlowDraft")
  GetOrCreateFlowDraftResponse getOrCreateFlowDraft(GetOrCreateFlowDraftRequest request);

  @GrpcRemotableMethod(requestName = "publishFlowDraft")
  PublishFlowDraftResponse publishFlowDraft(PublishFlowDraftRequest request);

  /**
   * The method and request name are both renameDraft, without the Flow part, while the message
   * types are still the RenameFlowDraft pair.
   */
  @GrpcRemotableMethod(requestName = "renameDraft")
  RenameFlowDraftResponse renameDraft(RenameFlowDraftRequest request);

  @GrpcRemotableMethod(requestName = "saveFlowDraft")
  SaveFlowDraftResponse saveFlowDraft(SaveFlowDraftRequest request);

  @GrpcRemotableMethod(requestName = "getDownloadUrl")
  GetDownloadUrlResponse getDownloadUrl(GetDownloadUrlRequest request);

  /**
   * The key lookup and the file encryption below use separate request and response types, so
   * neither call's result feeds the other through these signatures.
   */
  @GrpcRemotableMethod(requestName = "getEncryptionKey")
  GetEncryptionKeyResponse getEncryptionKey(GetEncryptionKeyRequest request);

  @GrpcRemotableMethod(requestName = "encryptHyperFile")
  EncryptHyperFileResponse encryptHyperFile(EncryptHyperFileRequest request);

  /**
   * Session creation and session removal use separate message types, and only the removal call
   * carries the Admin suffix in its request name.
   */
  @GrpcRemotableMethod(requestName = "sessionCreatedForDraft")
  SessionCreatedForDraftResponse sessionCreatedForDraft(SessionCreatedForDraftRequest request);

  @GrpcRemotableMethod(requestName = "sessionRemovedForDraftAdmin")
  SessionRemovedForDraftResponse sessionRemovedForDraftAdmin(SessionRemovedForDraftRequest request);

  /**
   * Reuses the GetFlowDraftRequest and GetFlowDraftResponse types of getFlowDraft, so both calls
   * carry the same message shape and differ only in their request name.
   */
  @GrpcRemotableMethod(requestName = "getFlowDraftAdmin")
  GetFlowDraftResponse getFlowDraftAdmin(GetFlowDraftRequest request);

  /**
   * Works on packaged files with its own DeletePackagedFiles message pair, apart from
   * deleteFlowDraft at the top of the interface.
   */
  @GrpcRemotableMethod(requestName = "deletePackagedFilesAdmin")
  DeletePackagedFilesResponse deletePackagedFilesAdmin(DeletePackagedFilesRequest request);
}
