package com.vallalor.flowdocument.library.grpc.service;

import com.google.common.base.Strings;
import com.google.protobuf.Empty;
import com.vallalor.flowdocument.library.domain.FlowParseResult;
import com.vallalor.flowdocument.library.service.FlowDocumentService;
import com.vallalor.flowdocument.v1.CombineDraftFilesRequest;
import com.vallalor.flowdocument.v1.CombineDraftFilesResponse;
import com.vallalor.flowdocument.v1.EditFlowConnectionsRequest;
import com.vallalor.flowdocument.v1.EditFlowConnectionsResponse;
import com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest;
import com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse;
import com.vallalor.flowdocument.v1.GetFlowConnectionsRequest;
import com.vallalor.flowdocument.v1.GetFlowConnectionsResponse;
import com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest;
import com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse;
import com.vallalor.flowdocument.v1.GetSafePathsListsResponse;
import com.vallalor.flowdocument.v1.GetSupportedFlowDocumentVersionResponse;
import com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest;
import com.vallalor.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse;
import com.vallalor.flowdocument.v1.NodeIdsToNodeNamesRequest;
import com.vallalor.flowdocument.v1.NodeIdsToNodeNamesResponse;
import com.vallalor.flowdocument.v1.ParseFlowUploadRequest;
import com.vallalor.flowdocument.v1.ParseFlowUploadResponse;
import com.vallalor.flowdocument.v1.UnpackFlowForDraftRequest;
import com.vallalor.flowdocument.v1.UnpackFlowForDraftResponse;
import com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest;
import com.vallalor.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * FlowDocumentServiceGrpc is used handling the incoming flow document grpc requests
 */
@Service
public class FlowDocumentServiceGrpc
        extends com.vallalor.flowdocument.v1.FlowDocumentServiceGrpc.FlowDocumentServiceImplBase {

    private static final Logger LOGGER = LoggerFactory.getLogger(FlowDocumentServiceGrpc.class);
    private static final String SERVICE_NAME = "maestrodocumentservice";

    private FlowDocumentService m_flowDocumentService;
    private final StatusServerFactory m_statusFactory;

    /**
     * Constructor for FlowDocumentServiceGrpc
     *
     * @param aService The flow document service the requests are delegated to
     */
    @Autowired
    public FlowDocumentServiceGrpc(FlowDocumentService aService) {
        m_flowDocumentService = aService;
        // All error statuses from this class come from this one factory, which is built with
        // SERVICE_NAME.
        m_statusFactory = new StatusServerFactory(SERVICE_NAME);
    }

    /**
     * Invoked on incoming edit flow connections grpc request
     * @param editFlowConnectionsRequest      A message for the edit flow connections grpc request
     * @param responseObserver A gRPC StreamObserver representing the response
     */
    @Override
    public void editFlowConnections(EditFlowConnectionsRequest editFlowConnectionsRequest, StreamObserver<EditFlowConnectionsResponse> responseObserver) {
        // This lookup is outside the try, so anything it throws leaves the method directly instead
        // of being turned into a status by m_statusFactory. The same holds in every handler below.
        ProtobufActor actor = ActorV1Context.get(editFlowConnectionsRequest);
        String userName = actor.getUsername();
        String flowDataId = editFlowConnectionsRequest.getFlowDataId();
        LOGGER.info("Edit Flow Connections received for {} with data id {}", userName, flowDataId);
        // Every handler follows the same shape. Work and onNext run inside the try, so a failure
        // while building or sending the response becomes a single onError and no partial success.
        try {
            Map<String, String> attrs = editFlowConnectionsRequest.getConnectionAttributesMap();
            List<String> connIds = editFlowConnectionsRequest.getConnectionIdsList();
            // The edit yields a new flow data id. The response carries that id, not the flowDataId
            // from the request, so callers must switch to the returned one.
            String newFlowDataId = m_flowDocumentService.editFlowConnections(flowDataId, connIds, attrs);
            responseObserver.onNext(EditFlowConnectionsResponse.newBuilder()
                    .setFlowDataId(newFlowDataId).build());
        } catch (Throwable thrown) {
            // Throwable is caught, so Errors as well as exceptions reach the client as a status
            // from m_statusFactory. The string names the operation in that status. The return is
            // required: after onError, StreamObserver allows no further calls, so onCompleted must
            // not run.
            responseObserver.onError(m_statusFactory.getProtoException("editFlowConnections", thrown));
            return;
        }
        // This is reached only when onNext succeeded, so each call ends with exactly one onNext
        // plus onCompleted, or exactly one onError.
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming get flow connections to be encrypted proto request.
     * @param request      A message for the get flow connections for crypto grpc request
     * @param responseObserver A gRPC StreamObserver to fill with the flow connections for encryption at rest
     */
    @Override
    public void getFlowConnectionsForEncryptionAtRest(GetFlowConnectionsForEncryptionAtRestRequest request,
                                                      StreamObserver<GetFlowConnectionsForEncryptionAtRestResponse> responseObserver) {
        ProtobufActor actor = ActorV1Context.get(request);
        String userName = actor.getUsername();
        String flowDataId = request.getFlowDataId();
        LOGGER.info("Get Flow Connections For Crypto received for {} with data id {}", userName, flowDataId);
        try {
            Map<String, String> cryptoFlowConnections =
                    m_flowDocumentService.getConnectionFilesForEncryptionAtRest(flowDataId);

            responseObserver.onNext(FlowGrpcResponseBuilder.createCryptoFlowConnectionsResponse(cryptoFlowConnections));
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("getFlowConnectionsForEncryptionAtRest", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming update flow connections for encryption at rest proto request.
     * @param request      A message for the update flow connections for crypto grpc request
     * @param responseObserver A gRPC StreamObserver to fill with the updated flow data id
     */
    @Override
    public void updateFlowConnectionsForEncryptionAtRest(UpdateFlowConnectionsForEncryptionAtRestRequest request,
                                                      StreamObserver<UpdateFlowConnectionsForEncryptionAtRestResponse> responseObserver) {
        ProtobufActor actor = ActorV1Context.get(request);
        String userName = actor.getUsername();
        String flowDataId = request.getFlowDataId();
        LOGGER.info("Update Flow Connections For Crypto request received for {} with data id {}", userName, flowDataId);
        try {
            // As with editFlowConnections, the returned data id replaces the request's flowDataId.
            // The map passed in pairs connection ids with data ids.
            String dataId = m_flowDocumentService.updateFlowConnectionsForEncryptionAtRest(flowDataId, request.getConnectionIdsToDataIdsMap());
            responseObserver.onNext(UpdateFlowConnectionsForEncryptionAtRestResponse.newBuilder()
                    .setFlowDataId(dataId)
                    .build());
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("updateFlowConnectionsForEncryptionAtRest", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming get invalid connections and nodes grpc request.
     *
     * @param getInvalidConnectionsAndNodesRequest A message for the get invalid grpc request
     * @param responseObserver A gRPC StreamObserver to fill with the invalid connection ids and node ids
     */
    @Override
    public void getNonSafelistedConnectionsAndNodes(GetNonSafelistedConnectionsAndNodesRequest getInvalidConnectionsAndNodesRequest,
                                                    StreamObserver<GetNonSafelistedConnectionsAndNodesResponse> responseObserver) {
        ProtobufActor actor = ActorV1Context.get(getInvalidConnectionsAndNodesRequest);
        String userName = actor.getUsername();
        String flowDataId = getInvalidConnectionsAndNodesRequest.getFlowDataId();
        LOGGER.info("getNonSafelistedConnectionsAndNodes request received for {} with data id {}", userName, flowDataId);
        try {
            // These are two separate service calls on the same flowDataId. If the second one
            // throws, the first list is discarded and only onError is sent.
            List<String> invalidConnectionIds = m_flowDocumentService.getInvalidConnectionIds(flowDataId);
            List<String> invalidNodeIds = m_flowDocumentService.getInvalidNodeIds(flowDataId);
            // Both lists go into one response. An empty list means nothing was flagged for that
            // kind; it is not an error.
            responseObserver.onNext(FlowGrpcResponseBuilder.createInvalidConnectionsAndNodesResponse(
                    invalidConnectionIds, invalidNodeIds
            ));
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("getNonSafelistedConnections", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming get node ids to node names grpc request
     *
     * @param nodeIdsToNodeNamesRequest      A message for the get node ids to node names grpc request
     * @param responseObserver A gRPC StreamObserver representing the response
     */
    @Override
    public void getNodeIdsToNodeNamesMap(NodeIdsToNodeNamesRequest nodeIdsToNodeNamesRequest,
            StreamObserver<NodeIdsToNodeNamesResponse> responseObserver) {
        ProtobufActor actor = ActorV1Context.get(nodeIdsToNodeNamesRequest);
        String userName = actor.getUsername();
        String flowDataId = nodeIdsToNodeNamesRequest.getFlowDataId();
        LOGGER.info("getNodeIdsToNodeNamesMap received for {} with data id {}", userName, flowDataId);
        try {
            Map<String, String> nodeIdsToNodeNamesMap = m_flowDocumentService.getNodeIdsToNodeNamesMap(flowDataId);
            NodeIdsToNodeNamesResponse.Builder response = NodeIdsToNodeNamesResponse.newBuilder();
            // Entries are copied as returned by the service. An empty map yields a response with
            // no entries.
            response.putAllNodeIdsToNodeNames(nodeIdsToNodeNamesMap);
            responseObserver.onNext(response.build());
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("getNodeIdsToNodeNamesMap", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming parse flow grpc request.
     *
     * @param flowUploadRequest       A message for the parse flow data request
     * @param responseObserver A gRPC StreamObserver representing the response
     */
    @Override
    public void parseFlowUpload(ParseFlowUploadRequest flowUploadRequest, StreamObserver<ParseFlowUploadResponse> responseObserver) {
        ProtobufActor actor = ActorV1Context.get(flowUploadRequest);
        String userName = actor.getUsername();
        String flowDataId = flowUploadRequest.getFlowDataId();
        LOGGER.info("parseFlowUpload received for {} with {}", userName, flowDataId);
        try {
            FlowParseResult parseResult =
                    m_flowDocumentService.parseFlowUpload(flowDataId);
            responseObserver.onNext(FlowGrpcResponseBuilder.createParseFlowUploadResponse(parseResult));
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("parseFlowUpload", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming get flow connection attributes grpc request
     *
     * @param nodeIdsToNodeNamesRequest      A message for the get flow connection attributes map grpc request
     * @param responseObserver A gRPC StreamObserver representing the response
     */
    @Override
    public void getFlowConnections(GetFlowConnectionsRequest nodeIdsToNodeNamesRequest,
                                   StreamObserver<GetFlowConnectionsResponse> responseObserver) {
        ProtobufActor actor = ActorV1Context.get(nodeIdsToNodeNamesRequest);
        String userName = actor.getUsername();
        String flowDataId = nodeIdsToNodeNamesRequest.getFlowDataId();
        LOGGER.info("getFlowConnectionAttributesMap received for {} with data id {}", userName, flowDataId);
        try {
            MaestroDocument maestroDoc = m_flowDocumentService.getMaestroDocument(flowDataId);
            LoomDoc loomDoc = maestroDoc.getLoomDoc();
            GetFlowConnectionsResponse.Builder response = GetFlowConnectionsResponse.newBuilder();

            // connections without attributes are left out of the response
            for (Map.Entry<String, DataConnection> entry : loomDoc.getConnections().entrySet()) {
                if (entry.getValue().getConnectionAttributes(loomDoc.getParameters()).isEmpty()) {
                    continue;
                }

                // The response keeps the keys of loomDoc.getConnections(). The whole LoomDoc is
                // passed along with the connection so the mapping can look up document-level data.
                response.putConnectionsMap(entry.getKey(),
                        FlowGrpcResponseBuilder.mapLoomConnectionToFlowConnection(loomDoc, entry.getValue()));
            }
            // If every connection was skipped, the response is sent with an empty map rather than
            // failing.
            responseObserver.onNext(response.build());
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("getFlowConnections", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on grpc request to get the supported flow document version
     *
     * @param noParamsRequest  An empty message for the request
     * @param responseObserver A gRPC StreamObserver representing the response
     */
    @Override
    public void getSupportedFlowDocumentVersion(
            Empty noParamsRequest,
            StreamObserver<GetSupportedFlowDocumentVersionResponse> responseObserver) {

        ProtobufActor actor = ActorV1Context.get(noParamsRequest);
        String userName = actor.getUsername();
        LOGGER.info("getSupportedFlowDocumentVersion received for {} ", userName);

        try {
            String version = m_flowDocumentService.getSupportedFlowDocumentVersion();
            GetSupportedFlowDocumentVersionResponse.Builder response =
                    GetSupportedFlowDocumentVersionResponse.newBuilder();
            response.setVersion(version);

            responseObserver.onNext(response.build());
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("getSupportedFlowDocumentVersion", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on grpc request to find if the inputted flow document version
     * is compatible with the current flow document version
     *
     * @param request  A message for the IsFlowDocumentVersionCompatibleRequest request
     * @param responseObserver A gRPC StreamObserver representing the response
     */
    @Override
    public void isFlowDocumentVersionCompatible(
            IsFlowDocumentVersionCompatibleRequest request,
            StreamObserver<IsFlowDocumentVersionCompatibleResponse> responseObserver) {

        ProtobufActor actor = ActorV1Context.get(request);
        String userName = actor.getUsername();
        String versionFromClient = request.getVersion();
        LOGGER.info("isFlowDocumentVersionCompatible received for {}, version: {}", userName, versionFromClient);

        try {
            // The version string from the client is passed through unchanged. Any validation of
            // its format is left to the service, and a failure there arrives here as onError.
            boolean isCompatible = m_flowDocumentService.isFlowDocumentVersionCompatible(versionFromClient);
            IsFlowDocumentVersionCompatibleResponse.Builder response =
                    IsFlowDocumentVersionCompatibleResponse.newBuilder();
            response.setIsCompatible(isCompatible);
            // The boolean result is logged so the decision can be traced next to the request line
            // above.
            LOGGER.info("isFlowDocumentVersionCompatible response: {}", isCompatible);
            responseObserver.onNext(response.build());
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("isFlowDocumentVersionCompatible", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming getSafePathsLists grpc request
     * Used to get the input and output safe paths lists.
     *
     * @param noParamsRequest  An empty message for the request
     * @param responseObserver A gRPC StreamObserver representing the response
     */
    @Override
    public void getSafePathsLists(
            Empty noParamsRequest,
            StreamObserver<GetSafePathsListsResponse> responseObserver) {
        ProtobufActor actor = ActorV1Context.get(noParamsRequest);
        String userName = actor.getUsername();
        LOGGER.info("getSafePathsLists received for {}", userName);
        try {
            // Input and output lists are fetched separately. A failure in either one sends only
            // onError, never a response with just one of the lists.
            List<String> inputPaths = m_flowDocumentService.getInputSafePaths();
            List<String> outputPaths = m_flowDocumentService.getOutputSafePaths();
            GetSafePathsListsResponse.Builder response = GetSafePathsListsResponse.newBuilder();
            response.addAllInputPaths(inputPaths);
            response.addAllOutputPaths(outputPaths);
            responseObserver.onNext(response.build());
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("getSafePathsLists", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming combineDraftFiles grpc request
     * Used to get the combine raw flow document file with packaged files
     * in SOS into one final file in SOS
     *
     * @param combineDraftFilesRequest      A message for the combine draft files grpc request
     * @param responseObserver A gRPC StreamObserver to fill with the combined file data id
     */
    @Override
    public void combineDraftFiles(CombineDraftFilesRequest combineDraftFilesRequest,
                                                   StreamObserver<CombineDraftFilesResponse> responseObserver) {
        ProtobufActor actor = ActorV1Context.get(combineDraftFilesRequest);
        String userName = actor.getUsername();
        LOGGER.info("combineDraftFiles received for {}", userName);
        try {
            // If getSiteId returns a long, this cast keeps only the low 32 bits. For example,
            // 2147483648 would become -2147483648, so site ids are expected to fit in an int.
            int siteId = (int)(combineDraftFilesRequest.getSiteId());
            // All four ids and SOS types are read before the call so they can be passed in one
            // step. They are empty strings if unset in the request, and they are not checked here.
            String documentDataId = combineDraftFilesRequest.getDocumentDataId(),
                    packagedFilesDataId = combineDraftFilesRequest.getPackagedFilesDataId(),
                    draftDocumentSosType = combineDraftFilesRequest.getDraftDocumentSosType(),
                    packagedFilesSosType = combineDraftFilesRequest.getDraftPackagedFilesSosType();

            // The argument order must match the service signature: site, document data id,
            // packaged files data id, then the two SOS types in the same order.
            String combinedFileDataId = m_flowDocumentService.combineDraftFiles(
                    siteId, documentDataId, packagedFilesDataId, draftDocumentSosType, packagedFilesSosType);
            CombineDraftFilesResponse.Builder response = CombineDraftFilesResponse.newBuilder();
            response.setCombinedFileDataId(combinedFileDataId);
            // The draft document SOS type is echoed from the request, not produced by the service.
            response.setDraftDocumentSosType(draftDocumentSosType);
            responseObserver.onNext(response.build());
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("combineDraftFilesRequest", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Invoked on incoming unpackFlowForDraft grpc request
     * Used to get the unpack the final raw flow document file in SOS
     * into two files in SOS for draft creation
     *
     * @param unpackFlowForDraftRequest      A message for the unpack flow for draft grpc request
     * @param responseObserver A gRPC StreamObserver to fill with the draft document and packaged files data ids
     */
    @Override
    public void unpackFlowForDraft(UnpackFlowForDraftRequest unpackFlowForDraftRequest,
                                  StreamObserver<UnpackFlowForDraftResponse> responseObserver) {

        ProtobufActor actor = ActorV1Context.get(unpackFlowForDraftRequest);
        String userName = actor.getUsername();
        LOGGER.info("unpackFlowForDraft received for {}", userName);
        try {
            // This is the same narrowing cast as in combineDraftFiles. The site id must fit in an
            // int.
            int siteId = (int)(unpackFlowForDraftRequest.getSiteId());
            String flowDataId = unpackFlowForDraftRequest.getFlowDataId();
            // The left side of the pair is the draft document data id, and the right side is the
            // packaged files data id. Swapping them would mislabel the two files in the response.
            Pair<String, String> result = m_flowDocumentService.unpackFlowForDraft(siteId, flowDataId);
            UnpackFlowForDraftResponse response = UnpackFlowForDraftResponse.newBuilder()
                    .setDraftDocumentDataId(result.getLeft())
                    // A flow with no packaged files has none: an empty id, which combineDraftFiles takes.
                    .setDraftPackagedFilesDataId(Strings.nullToEmpty(result.getRight()))
                    .build();
            // The two ids returned here are the inputs that combineDraftFiles takes back as
            // documentDataId and packagedFilesDataId.
            responseObserver.onNext(response);
        } catch (Throwable thrown) {
            responseObserver.onError(m_statusFactory.getProtoException("unpackFlowForDraft", thrown));
            return;
        }
        responseObserver.onCompleted();
    }

}
