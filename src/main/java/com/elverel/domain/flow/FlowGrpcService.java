package com.elverel.domain.flow;

import com.elverel.core.grpc.SharedService;
import com.elverel.domain.content.protobuf.CopyFlowRequest;
import com.elverel.domain.content.protobuf.CopyFlowResponse;
import com.elverel.domain.content.protobuf.FlowServiceGrpc;
import com.elverel.domain.content.protobuf.GenerateWorkgroupSessionTokenForFlowOwnerRequest;
import com.elverel.domain.content.protobuf.GenerateWorkgroupSessionTokenForFlowOwnerResponse;
import com.elverel.domain.content.protobuf.GetAllFlowDataDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowDataDataIdsResponse;
import com.elverel.domain.content.protobuf.GetAllFlowDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowDataIdsResponse;
import com.elverel.domain.content.protobuf.GetAllFlowGraphImageDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowGraphImageDataIdsResponse;
import com.elverel.domain.content.protobuf.GetAllFlowIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowIdsResponse;
import com.elverel.domain.content.protobuf.GetAllFlowModelDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowModelDataIdsResponse;
import com.elverel.domain.content.protobuf.GetAllFlowRunAttachmentsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowRunAttachmentsResponse;
import com.elverel.domain.content.protobuf.GetAllFlowThumbnailDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowThumbnailDataIdsResponse;
import com.elverel.domain.content.protobuf.GetFlowByLuidRequest;
import com.elverel.domain.content.protobuf.GetFlowByLuidResponse;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataRequest;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataResponse;
import com.elverel.domain.content.protobuf.GetFlowEventsRequest;
import com.elverel.domain.content.protobuf.GetFlowEventsResponse;
import com.elverel.domain.content.protobuf.GetFlowModelRequest;
import com.elverel.domain.content.protobuf.GetFlowModelResponse;
import com.elverel.domain.content.protobuf.GetFlowOutputStepsRequest;
import com.elverel.domain.content.protobuf.GetFlowOutputStepsResponse;
import com.elverel.domain.content.protobuf.GetFlowParametersRequest;
import com.elverel.domain.content.protobuf.GetFlowParametersResponse;
import com.elverel.domain.content.protobuf.GetFlowRunContextRequest;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextRequest;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextResponse;
import com.elverel.domain.content.protobuf.GetFlowSchemaRequest;
import com.elverel.domain.content.protobuf.GetFlowSchemaResponse;
import com.elverel.domain.content.protobuf.GetTotalFlowCountRequest;
import com.elverel.domain.content.protobuf.GetTotalFlowCountResponse;
import com.elverel.domain.content.protobuf.RequestFlowModelRequest;
import com.elverel.domain.content.protobuf.RequestFlowModelResponse;
import com.elverel.domain.content.protobuf.SetFlowConnectionsEmbedModeRequest;
import com.elverel.domain.content.protobuf.SetFlowConnectionsEmbedModeResponse;
import com.elverel.domain.content.protobuf.SetFlowNameRequest;
import com.elverel.domain.content.protobuf.SetFlowNameResponse;
import com.elverel.domain.flow.operations.CopyFlowOperation;
import com.elverel.domain.flow.operations.GenerateWorkgroupSessionTokenForFlowOwnerOperation;
import com.elverel.domain.flow.operations.GetAllFlowDataDataIdsOperation;
import com.elverel.domain.flow.operations.GetAllFlowDataIdsOperation;
import com.elverel.domain.flow.operations.GetAllFlowGraphImageDataIdsOperation;
import com.elverel.domain.flow.operations.GetAllFlowIdsOperation;
import com.elverel.domain.flow.operations.GetAllFlowModelDataIdsOperation;
import com.elverel.domain.flow.operations.GetAllFlowRunAttachmentsOperation;
import com.elverel.domain.flow.operations.GetAllFlowThumbnailDataIdsOperation;
import com.elverel.domain.flow.operations.GetFlowByLuidOperation;
import com.elverel.domain.flow.operations.GetFlowConnectionsEmbedModeMetadataOperation;
import com.elverel.domain.flow.operations.GetFlowEventsOperation;
import com.elverel.domain.flow.operations.GetFlowModelOperation;
import com.elverel.domain.flow.operations.GetFlowOutputStepsOperation;
import com.elverel.domain.flow.operations.GetFlowParametersOperation;
import com.elverel.domain.flow.operations.GetFlowRunContextOperation;
import com.elverel.domain.flow.operations.GetFlowRunSpecContextOperation;
import com.elverel.domain.flow.operations.GetFlowSchemaOperation;
import com.elverel.domain.flow.operations.GetTotalFlowCountOperation;
import com.elverel.domain.flow.operations.RequestFlowModelOperation;
import com.elverel.domain.flow.operations.SetFlowConnectionsEmbedModeOperation;
import com.elverel.domain.flow.operations.SetFlowNameOperation;

import io.grpc.stub.StreamObserver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Provides public interface into the Flow domain.
 * <p>
 * Each RPC delegates to its own operation.
 */
@SharedService(featureFlag = "MaestroServerV1")
@Component
public class FlowGrpcService extends FlowServiceGrpc.FlowServiceImplBase
{

    /**
     * There is one operation per RPC, each final and set once in the constructor. Nothing here
     * checks for null, so a null operation would surface only when its RPC is called.
     */
    private final GenerateWorkgroupSessionTokenForFlowOwnerOperation m_generateWorkgroupSessionTokenForFlowOwnerOperation;

    private final GetAllFlowIdsOperation m_getAllFlowIdsOperation;

    private final GetAllFlowDataIdsOperation m_getAllFlowDataIdsOperation;

    private final GetAllFlowDataDataIdsOperation m_getAllFlowDataDataIdsOperation;

    private final GetAllFlowRunAttachmentsOperation m_getAllFlowRunAttachmentsOperation;

    private final GetAllFlowThumbnailDataIdsOperation m_getAllFlowThumbnailDataIdsOperation;

    private final GetAllFlowGraphImageDataIdsOperation m_getAllFlowGraphImageDataIdsOperation;

    private final GetAllFlowModelDataIdsOperation m_getAllFlowModelDataIdsOperation;

    private final GetFlowByLuidOperation m_getFlowByLuidOperation;

    private final GetFlowEventsOperation m_getFlowEventsOperation;

    private final GetFlowModelOperation m_getFlowModelOperation;

    private final GetFlowRunSpecContextOperation m_getFlowRunSpecContextOperation;

    private final GetFlowRunContextOperation m_getFlowRunContextOperation;

    private final RequestFlowModelOperation m_requestFlowModelOperation;

    private final SetFlowNameOperation m_setFlowNameOperation;

    private final GetTotalFlowCountOperation m_getTotalFlowCountOperation;

    private final GetFlowOutputStepsOperation m_getFlowOutputStepsOperation;

    private final GetFlowParametersOperation m_getFlowParametersOperation;

    private final GetFlowConnectionsEmbedModeMetadataOperation m_getFlowConnectionsEmbedModeMetadataOperation;

    private final SetFlowConnectionsEmbedModeOperation m_setFlowConnectionsEmbedModeOperation;

    private final CopyFlowOperation m_copyFlowOperation;

    private final GetFlowSchemaOperation m_getFlowSchemaOperation;

    /**
     * Name of this service
     */
    public static final String SERVICE_NAME = "FlowGrpcService";

    /**
     * Spring injects each parameter by type, so the parameter order is free. Every operation type
     * must resolve to a single bean, or the context fails to start. Adding an RPC needs a new
     * field, parameter and assignment here.
     */
    @Autowired
    public FlowGrpcService(
        GenerateWorkgroupSessionTokenForFlowOwnerOperation generateWorkgroupSessionTokenForFlowOwnerOperation,
        GetAllFlowIdsOperation getAllFlowIdsOperation,
        GetAllFlowDataIdsOperation getAllFlowDataIdsOperation,
        GetAllFlowDataDataIdsOperation getAllFlowDataDataIdsOperation,
        GetAllFlowModelDataIdsOperation getAllFlowModelDataIdsOperation,
        GetAllFlowRunAttachmentsOperation getAllFlowRunAttachmentsOperation,
        GetFlowEventsOperation getFlowEventsOperation,
        GetFlowByLuidOperation getFlowByLuidOperation,
        GetFlowModelOperation getFlowModelOperation,
        GetFlowRunSpecContextOperation getFlowRunSpecContextOperation,
        GetFlowRunContextOperation getFlowRunContextOperation,
        RequestFlowModelOperation requestFlowModelOperation,
        SetFlowNameOperation setFlowNameOperation,
        GetAllFlowThumbnailDataIdsOperation getAllFlowThumbnailDataIdsOperation,
        GetAllFlowGraphImageDataIdsOperation getAllFlowGraphImageDataIdsOperation,
        GetTotalFlowCountOperation getTotalFlowCountOperation,
        GetFlowOutputStepsOperation getFlowOutputStepsOperation,
        GetFlowConnectionsEmbedModeMetadataOperation getFlowConnectionsEmbedModeMetadataOperation,
        SetFlowConnectionsEmbedModeOperation setFlowConnectionsEmbedModeOperation,
        GetFlowParametersOperation getFlowParametersOperation,
        CopyFlowOperation copyFlowOperation,
        GetFlowSchemaOperation getFlowSchemaOperation)
    {
        // Assignments follow the parameter list, not the field declarations. Each assignment is
        // independent, so their order has no effect.
        m_generateWorkgroupSessionTokenForFlowOwnerOperation = generateWorkgroupSessionTokenForFlowOwnerOperation;
        m_getAllFlowIdsOperation = getAllFlowIdsOperation;
        m_getAllFlowDataIdsOperation = getAllFlowDataIdsOperation;
        m_getAllFlowDataDataIdsOperation = getAllFlowDataDataIdsOperation;
        m_getAllFlowModelDataIdsOperation = getAllFlowModelDataIdsOperation;
        m_getAllFlowRunAttachmentsOperation = getAllFlowRunAttachmentsOperation;
        m_getFlowEventsOperation = getFlowEventsOperation;
        m_getFlowByLuidOperation = getFlowByLuidOperation;
        m_getFlowModelOperation = getFlowModelOperation;
        m_getFlowRunSpecContextOperation = getFlowRunSpecContextOperation;
        m_getFlowRunContextOperation = getFlowRunContextOperation;
        m_requestFlowModelOperation = requestFlowModelOperation;
        m_setFlowNameOperation =  setFlowNameOperation;
        m_getAllFlowThumbnailDataIdsOperation = getAllFlowThumbnailDataIdsOperation;
        m_getAllFlowGraphImageDataIdsOperation = getAllFlowGraphImageDataIdsOperation;
        m_getTotalFlowCountOperation = getTotalFlowCountOperation;
        m_getFlowOutputStepsOperation = getFlowOutputStepsOperation;
        m_getFlowConnectionsEmbedModeMetadataOperation = getFlowConnectionsEmbedModeMetadataOperation;
        m_setFlowConnectionsEmbedModeOperation = setFlowConnectionsEmbedModeOperation;
        m_getFlowParametersOperation = getFlowParametersOperation;
        m_copyFlowOperation = copyFlowOperation;
        m_getFlowSchemaOperation = getFlowSchemaOperation;
    }

    /**
     * RPC to generate a workgroup session token for the flow owner.
     *
     * @param request {@link GenerateWorkgroupSessionTokenForFlowOwnerRequest}
     * @param responseObserver {@link GenerateWorkgroupSessionTokenForFlowOwnerResponse}
     */
    @Override
    public void generateWorkgroupSessionTokenForFlowOwner(
        final GenerateWorkgroupSessionTokenForFlowOwnerRequest request,
        final StreamObserver<GenerateWorkgroupSessionTokenForFlowOwnerResponse> responseObserver)
    {
        // This class does no session resolution, site scoping or error handling for any RPC. The
        // operation receives the raw request and observer, and it must end the call itself with
        // onCompleted or onError. Any authorisation for issuing the token must also happen there.
        m_generateWorkgroupSessionTokenForFlowOwnerOperation.generateWorkgroupSessionTokenForFlowOwner(request, responseObserver);
    }

    /**
     * RPC to return all flowIds that match the request filter criteria
     *
     * @param request {@link GetAllFlowIdsRequest}
     * @param responseObserver {@link GetAllFlowIdsResponse}
     */
    @Override
    public void getAllFlowIds(
        final GetAllFlowIdsRequest request,
        final StreamObserver<GetAllFlowIdsResponse> responseObserver)
    {
        // Each id-listing RPC has its own operation instance. Filtering and paging rules for the
        // request belong to that operation, not to this class.
        m_getAllFlowIdsOperation.getAllFlowIds(request, responseObserver);
    }

    /**
     * RPC to return all flow data ids that match the request filter criteria.
     *
     * @param request {@link GetAllFlowDataIdsRequest}
     * @param responseObserver {@link GetAllFlowDataIdsResponse}
     */
    @Override
    public void getAllFlowDataIds(
        final GetAllFlowDataIdsRequest request,
        final StreamObserver<GetAllFlowDataIdsResponse> responseObserver)
    {
        m_getAllFlowDataIdsOperation.getAllFlowDataIds(request, responseObserver);
    }

    /**
     * RPC to return all flow data data ids that match the request filter criteria.
     *
     * @param request {@link GetAllFlowDataDataIdsRequest}
     * @param responseObserver {@link GetAllFlowDataDataIdsResponse}
     */
    @Override
    public void getAllFlowDataDataIds(
        final GetAllFlowDataDataIdsRequest request,
        final StreamObserver<GetAllFlowDataDataIdsResponse> responseObserver)
    {
        m_getAllFlowDataDataIdsOperation.getAllFlowDataDataIds(request, responseObserver);
    }

    /**
     * RPC to return all flow model data ids that match the request filter criteria.
     *
     * @param request {@link GetAllFlowModelDataIdsRequest}
     * @param responseObserver {@link GetAllFlowModelDataIdsResponse}
     */
    @Override
    public void getAllFlowModelDataIds(
        final GetAllFlowModelDataIdsRequest request,
        final StreamObserver<GetAllFlowModelDataIdsResponse> responseObserver)
    {
        m_getAllFlowModelDataIdsOperation.getAllFlowModelDataIds(request, responseObserver);
    }

    /**
     * RPC to return all flow run attachments that match the request filter criteria.
     *
     * @param request {@link GetAllFlowRunAttachmentsRequest}
     * @param responseObserver {@link GetAllFlowRunAttachmentsResponse}
     */
    @Override
    public void getAllFlowRunAttachments(
        final GetAllFlowRunAttachmentsRequest request,
        final StreamObserver<GetAllFlowRunAttachmentsResponse> responseObserver)
    {
        m_getAllFlowRunAttachmentsOperation.getAllFlowRunAttachments(request, responseObserver);
    }

    /**
     * RPC to return a flow by its LUID.
     *
     * @param request {@link GetFlowByLuidRequest}
     * @param responseObserver {@link GetFlowByLuidResponse}
     */
    @Override
    public void getFlowByLuid(
        final GetFlowByLuidRequest request,
        final StreamObserver<GetFlowByLuidResponse> responseObserver)
    {
        m_getFlowByLuidOperation.getFlowByLuid(request, responseObserver);
    }

    /**
     * RPC to copy a flow.
     *
     * @param request {@link CopyFlowRequest}
     * @param responseObserver {@link CopyFlowResponse}
     */
    @Override
    public void copyFlow(
            final CopyFlowRequest request,
            final StreamObserver<CopyFlowResponse> responseObserver)
    {
        // Copying is delegated the same way as the reads. Nothing here separates mutating RPCs
        // from queries, so any guard they need sits in their operations.
        m_copyFlowOperation.copyFlow(request, responseObserver);
    }

    /**
     * RPC to get a flow schema
     * @param request {@link GetFlowSchemaRequest}
     * @param responseObserver {@link GetFlowSchemaResponse}
     */
    @Override
    public void getFlowSchema(
            final GetFlowSchemaRequest request,
            final StreamObserver<GetFlowSchemaResponse> responseObserver)
    {
        m_getFlowSchemaOperation.getFlowSchema(request, responseObserver);
    }

    /**
     * RPC to return flow events info that match the request filter criteria.
     *
     * @param request {@link GetFlowEventsRequest}
     * @param responseObserver {@link GetFlowEventsResponse}
     */
    @Override
    public void getFlowEvents(
            final GetFlowEventsRequest request,
            final StreamObserver<GetFlowEventsResponse> responseObserver)
    {
        m_getFlowEventsOperation.getFlowEvents(request, responseObserver);
    }

    /**
     * RPC to return a flow model that match the request filter criteria.
     *
     * @param request {@link GetFlowModelRequest}
     * @param responseObserver {@link GetFlowModelResponse}
     */
    @Override
    public void getFlowModel(
            final GetFlowModelRequest request,
            final StreamObserver<GetFlowModelResponse> responseObserver)
    {
        m_getFlowModelOperation.getFlowModel(request, responseObserver);
    }

    /**
     * RPC to get the flow run spec context.
     *
     * @param request {@link GetFlowRunSpecContextRequest}
     * @param responseObserver {@link GetFlowRunSpecContextResponse}
     */
    @Override
    public void getFlowRunSpecContext(
            final GetFlowRunSpecContextRequest request,
            final StreamObserver<GetFlowRunSpecContextResponse> responseObserver)
    {
        // Shares its response type with getFlowRunContext below. A change to that type affects
        // both RPCs.
        m_getFlowRunSpecContextOperation.getFlowRunSpecContext(request, responseObserver);
    }

    /**
     * RPC to get the flow context for a flow run.
     *
     * @param request {@link GetFlowRunContextRequest}
     * @param responseObserver {@link GetFlowRunSpecContextResponse}
     */
    @Override
    public void getFlowRunContext(
        final GetFlowRunContextRequest request,
        final StreamObserver<GetFlowRunSpecContextResponse> responseObserver)
    {
        // Replies with GetFlowRunSpecContextResponse, the same type as getFlowRunSpecContext.
        // @Override binds this signature to the generated base class, so the type can change only
        // with the service definition.
        m_getFlowRunContextOperation.getFlowRunContext(request, responseObserver);
    }

    /**
     * RPC to request the model for a given flow
     *
     * @param request {@link RequestFlowModelRequest}
     * @param responseObserver {@link RequestFlowModelResponse}
     */
    @Override
    public void requestFlowModel(
            final RequestFlowModelRequest request,
            final StreamObserver<RequestFlowModelResponse> responseObserver)
    {
        // requestFlowModel and getFlowModel are separate RPCs backed by separate operations.
        // Neither calls the other here.
        m_requestFlowModelOperation.requestFlowModel(request, responseObserver);
    }

    /**
     * RPC to set the Flow name
     *
     * @param request {@link SetFlowNameRequest}
     * @param responseObserver {@link SetFlowNameResponse}
     */
    @Override
    public void setFlowName(
            final SetFlowNameRequest request,
            final StreamObserver<SetFlowNameResponse> responseObserver)
    {
        // The request and observer are passed on untouched, so any validation of the new name is
        // the operation's job.
        m_setFlowNameOperation.setFlowName(request,responseObserver);
    }

    /**
     * RPC to return all flow thumbnail Ids that match the request filter criteria
     *
     * @param request  {@link GetAllFlowThumbnailDataIdsRequest}
     * @param responseObserver  {@link GetAllFlowThumbnailDataIdsResponse}
     */
    @Override
    public void getAllFlowThumbnailDataIds(
        final GetAllFlowThumbnailDataIdsRequest request,
        final StreamObserver<GetAllFlowThumbnailDataIdsResponse> responseObserver)
    {
        m_getAllFlowThumbnailDataIdsOperation.getAllFlowThumbnailDataIds(request, responseObserver);
    }

    /**
     * RPC to return all flowGraphImage Ids that match the request filter criteria
     *
     * @param request  {@link GetAllFlowGraphImageDataIdsRequest}
     * @param responseObserver  {@link GetAllFlowGraphImageDataIdsResponse}
     */
    @Override
    public void getAllFlowGraphImageDataIds(
            final GetAllFlowGraphImageDataIdsRequest request,
            final StreamObserver<GetAllFlowGraphImageDataIdsResponse> responseObserver)
    {
        m_getAllFlowGraphImageDataIdsOperation.getAllFlowGraphImageDataIds(request, responseObserver);
    }

    /**
     * RPC to get the total flow count
     *
     * @param request  {@link GetTotalFlowCountRequest}
     * @param responseObserver  {@link GetTotalFlowCountResponse}
     */
    @Override
    public void getTotalFlowCount(
        final GetTotalFlowCountRequest request,
        final StreamObserver<GetTotalFlowCountResponse> responseObserver)
    {
        m_getTotalFlowCountOperation.getTotalFlowCount(request, responseObserver);
    }

    /**
     * RPC to return all OutputSteps that match the request filter criteria.
     *
     * @param request {@link GetFlowOutputStepsRequest}
     * @param responseObserver {@link GetFlowOutputStepsResponse}
     */
    @Override
    public void getFlowOutputSteps(
        final GetFlowOutputStepsRequest request,
        final StreamObserver<GetFlowOutputStepsResponse> responseObserver)
    {
        m_getFlowOutputStepsOperation.getFlowOutputSteps(request, responseObserver);
    }

    /**
     * RPC to return all Parameters that match the request filter criteria.
     *
     * @param request {@link GetFlowParametersRequest}
     * @param responseObserver {@link GetFlowParametersResponse}
     */
    @Override
    public void getFlowParameters(
        final GetFlowParametersRequest request,
        final StreamObserver<GetFlowParametersResponse> responseObserver)
    {
        m_getFlowParametersOperation.getFlowParameters(request, responseObserver);
    }

    /**
     * RPC to return embed mode metadata for the flow connections
     *
     * @param request {@link GetFlowConnectionsEmbedModeMetadataRequest}
     * @param responseObserver {@link GetFlowConnectionsEmbedModeMetadataResponse}
     */
    @Override
    public void getFlowConnectionsEmbedModeMetadata(
        final GetFlowConnectionsEmbedModeMetadataRequest request,
        final StreamObserver<GetFlowConnectionsEmbedModeMetadataResponse> responseObserver)
    {
        // This is the read counterpart of setFlowConnectionsEmbedMode, and the two use separate
        // operation instances.
        m_getFlowConnectionsEmbedModeMetadataOperation.getFlowConnectionsEmbedModeMetadata(request, responseObserver);
    }

    /**
     * RPC to set the Flow connection embed mode.
     *
     * @param request {@link SetFlowConnectionsEmbedModeRequest}
     * @param responseObserver {@link SetFlowConnectionsEmbedModeResponse}
     */
    @Override
    public void setFlowConnectionsEmbedMode(
        final SetFlowConnectionsEmbedModeRequest request,
        final StreamObserver<SetFlowConnectionsEmbedModeResponse> responseObserver)
    {
        // The RPC is setFlowConnectionsEmbedMode, but the operation's entry point is named
        // setFlowConnectionsEmbedModeMetadata. It belongs to the setter operation, not to the
        // metadata getter above.
        m_setFlowConnectionsEmbedModeOperation.setFlowConnectionsEmbedModeMetadata(request, responseObserver);
    }

}
