package com.vallalor.flow;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;
import com.elverel.domain.content.protobuf.FlowOutputStep;
import com.elverel.domain.content.protobuf.FlowParameter;
import com.elverel.domain.content.protobuf.FlowServiceGrpc;
import com.elverel.domain.content.protobuf.GenerateWorkgroupSessionTokenForFlowOwnerRequest;
import com.elverel.domain.content.protobuf.GenerateWorkgroupSessionTokenForFlowOwnerResponse;
import com.elverel.domain.content.protobuf.GetFlowByLuidRequest;
import com.elverel.domain.content.protobuf.GetFlowByLuidResponse;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataRequest;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataResponse;
import com.elverel.domain.content.protobuf.GetFlowOutputStepsRequest;
import com.elverel.domain.content.protobuf.GetFlowOutputStepsResponse;
import com.elverel.domain.content.protobuf.GetFlowParametersRequest;
import com.elverel.domain.content.protobuf.GetFlowParametersResponse;
import com.elverel.domain.content.protobuf.GetFlowRunContextRequest;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextRequest;
import com.elverel.domain.content.protobuf.RunFlowRequest;
import com.elverel.domain.content.protobuf.RunFlowResponse;
import com.elverel.domain.content.protobuf.SetFlowConnectionsEmbedModeRequest;
import com.elverel.domain.content.protobuf.SetFlowConnectionsEmbedModeResponse;

import java.util.List;

/**
 * Client of the server repository's flow service (FlowServiceGrpc), built by ProxyClient: each
 * method is one call, its request and result converted by the static methods it names.
 */
@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = FlowServiceGrpc.class)
public interface IFlowService {

    enum RunMode { full, incremental }

    @GrpcRemotableMethod(requestName = "getFlowRunSpecContext",
            requestConverterFunctionName = "toGetFlowRunSpecContextRequest", responseClass = FlowRunSpecContext.class)
    FlowRunSpecContext getFlowRunSpecContext(long flowRunSpecId, long taskId);
    static GetFlowRunSpecContextRequest toGetFlowRunSpecContextRequest(long flowRunSpecId, long taskId) {
        return GetFlowRunSpecContextRequest.newBuilder().setFlowRunSpecId(flowRunSpecId).setTaskId(taskId).build();
    }

    @GrpcRemotableMethod(requestName = "getFlowRunContext",
            requestConverterFunctionName = "toGetFlowRunContextRequest", responseClass = FlowRunSpecContext.class)
    FlowRunSpecContext getFlowRunContext(long flowId);
    static GetFlowRunContextRequest toGetFlowRunContextRequest(long flowId) {
        return GetFlowRunContextRequest.newBuilder().setFlowId(flowId).build();
    }

    @GrpcRemotableMethod(requestName = "getFlowByLuid", requestConverterFunctionName = "toGetFlowByLuidRequest",
            responseConverterFunctionName = "fromGetFlowByLuidResponse")
    Flow getFlowByLuid(String flowLuid);
    static GetFlowByLuidRequest toGetFlowByLuidRequest(String flowLuid) {
        return GetFlowByLuidRequest.newBuilder().setFlowLuid(flowLuid).build();
    }
    static Flow fromGetFlowByLuidResponse(GetFlowByLuidResponse response) {
        return new Flow(response.getFlow());
    }

    @GrpcRemotableMethod(requestName = "getFlowOutputSteps", requestConverterFunctionName = "toGetFlowOutputStepsRequest",
            responseConverterFunctionName = "fromGetFlowOutputStepsResponse")
    List<FlowOutputStep> getFlowOutputSteps(String flowLuid);
    static GetFlowOutputStepsRequest toGetFlowOutputStepsRequest(String flowLuid) {
        return GetFlowOutputStepsRequest.newBuilder().setFlowLuid(flowLuid).build();
    }
    static List<FlowOutputStep> fromGetFlowOutputStepsResponse(GetFlowOutputStepsResponse response) {
        return response.getOutputStepsList();
    }

    @GrpcRemotableMethod(requestName = "getFlowParameters", requestConverterFunctionName = "toGetFlowParametersRequest",
            responseConverterFunctionName = "fromGetFlowParametersResponse")
    List<FlowParameter> getFlowParameters(String flowLuid);
    static GetFlowParametersRequest toGetFlowParametersRequest(String flowLuid) {
        return GetFlowParametersRequest.newBuilder().setFlowLuid(flowLuid).build();
    }
    static List<FlowParameter> fromGetFlowParametersResponse(GetFlowParametersResponse response) {
        return response.getParametersList();
    }

    @GrpcRemotableMethod(requestName = "getFlowConnectionsEmbedModeMetadata",
            requestConverterFunctionName = "toGetFlowConnectionsEmbedModeMetadataRequest",
            responseConverterFunctionName = "fromGetFlowConnectionsEmbedModeMetadataResponse")
    FlowEmbedModeMetadata getFlowConnectionsEmbedModeMetadata(String flowLuid);
    static GetFlowConnectionsEmbedModeMetadataRequest toGetFlowConnectionsEmbedModeMetadataRequest(String flowLuid) {
        return GetFlowConnectionsEmbedModeMetadataRequest.newBuilder().setFlowLuid(flowLuid).build();
    }
    static FlowEmbedModeMetadata fromGetFlowConnectionsEmbedModeMetadataResponse(
            GetFlowConnectionsEmbedModeMetadataResponse response) {
        return response.getFlowEmbedModeMetadata();
    }

    @GrpcRemotableMethod(requestName = "setFlowConnectionsEmbedMode",
            requestConverterFunctionName = "toSetFlowConnectionsEmbedModeRequest",
            responseConverterFunctionName = "fromSetFlowConnectionsEmbedModeResponse")
    FlowEmbedModeMetadata setFlowConnectionsEmbedMode(String flowLuid, EmbedModeSelection embedMode);
    static SetFlowConnectionsEmbedModeRequest toSetFlowConnectionsEmbedModeRequest(String flowLuid,
            EmbedModeSelection embedMode) {
        return SetFlowConnectionsEmbedModeRequest.newBuilder().setFlowLuid(flowLuid).setEmbedMode(embedMode).build();
    }
    static FlowEmbedModeMetadata fromSetFlowConnectionsEmbedModeResponse(SetFlowConnectionsEmbedModeResponse response) {
        return response.getFlowEmbedModeMetadata();
    }

    /**
     * @return the id of the job that runs the flow
     */
    @GrpcRemotableMethod(requestName = "runFlow", responseConverterFunctionName = "fromRunFlowResponse")
    String runFlow(RunFlowRequest request);
    static String fromRunFlowResponse(RunFlowResponse response) {
        return response.getJobId();
    }

    @GrpcRemotableMethod(requestName = "generateWorkgroupSessionTokenForFlowOwner",
            requestConverterFunctionName = "toGenerateWorkgroupSessionTokenForFlowOwnerRequest",
            responseConverterFunctionName = "fromGenerateWorkgroupSessionTokenForFlowOwnerResponse")
    String generateWorkgroupSessionTokenForFlowOwner(long ownerId);
    static GenerateWorkgroupSessionTokenForFlowOwnerRequest toGenerateWorkgroupSessionTokenForFlowOwnerRequest(long ownerId) {
        return GenerateWorkgroupSessionTokenForFlowOwnerRequest.newBuilder().setOwnerId(ownerId).build();
    }
    static String fromGenerateWorkgroupSessionTokenForFlowOwnerResponse(
            GenerateWorkgroupSessionTokenForFlowOwnerResponse response) {
        return response.getWorkgroupSessionToken();
    }
}
