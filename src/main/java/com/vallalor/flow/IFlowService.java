/*
 * Declares the flow-service calls as Java methods. Every abstract method except runFlow names a
 * static converter here that packs its arguments into the protobuf request. Each method also names
 * either a static converter that unpacks the reply, or a responseClass whose constructor takes
 * that reply, as FlowRunSpecContext, FlowEventPage and FlowIdPage do. The calls fall into groups:
 * fetching a run's context, reading and configuring one flow by luid, starting runs and owner
 * tokens, paging events and ids, counts, models, and whole data-id listings.
 */
package com.vallalor.flow;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.google.protobuf.Timestamp;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.EventOrder;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;
import com.elverel.domain.content.protobuf.FlowOutputStep;
import com.elverel.domain.content.protobuf.FlowParameter;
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
import com.elverel.domain.content.protobuf.GetAllFlowModelDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowModelDataIdsResponse;
import com.elverel.domain.content.protobuf.GetAllFlowRunAttachmentsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowRunAttachmentsResponse;
import com.elverel.domain.content.protobuf.GetAllFlowThumbnailDataIdsRequest;
import com.elverel.domain.content.protobuf.GetAllFlowThumbnailDataIdsResponse;
import com.elverel.domain.content.protobuf.GetFlowByLuidRequest;
import com.elverel.domain.content.protobuf.GetFlowByLuidResponse;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataRequest;
import com.elverel.domain.content.protobuf.GetFlowEventsRequest;
import com.elverel.domain.content.protobuf.GetFlowModelRequest;
import com.elverel.domain.content.protobuf.GetFlowModelResponse;
import com.elverel.domain.content.protobuf.GetFlowConnectionsEmbedModeMetadataResponse;
import com.elverel.domain.content.protobuf.GetFlowOutputStepsRequest;
import com.elverel.domain.content.protobuf.GetFlowOutputStepsResponse;
import com.elverel.domain.content.protobuf.GetFlowParametersRequest;
import com.elverel.domain.content.protobuf.GetFlowParametersResponse;
import com.elverel.domain.content.protobuf.GetFlowRunContextRequest;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextRequest;
import com.elverel.domain.content.protobuf.GetTotalFlowCountRequest;
import com.elverel.domain.content.protobuf.GetTotalFlowCountResponse;
import com.elverel.domain.content.protobuf.RequestFlowModelRequest;
import com.elverel.domain.content.protobuf.RequestFlowModelResponse;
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

    /**
     * Both ids go into the request unchanged. The reply is wrapped whole in FlowRunSpecContext,
     * whose constructor takes a GetFlowRunSpecContextResponse, so its getters read straight from
     * that reply.
     */
    @GrpcRemotableMethod(requestName = "getFlowRunSpecContext",
            requestConverterFunctionName = "toGetFlowRunSpecContextRequest", responseClass = FlowRunSpecContext.class)
    FlowRunSpecContext getFlowRunSpecContext(long flowRunSpecId, long taskId);
    static GetFlowRunSpecContextRequest toGetFlowRunSpecContextRequest(long flowRunSpecId, long taskId) {
        return GetFlowRunSpecContextRequest.newBuilder().setFlowRunSpecId(flowRunSpecId).setTaskId(taskId).build();
    }

    /**
     * Returns the same FlowRunSpecContext wrapper as getFlowRunSpecContext, but the request
     * carries only the flow id, with no run spec or task.
     */
    @GrpcRemotableMethod(requestName = "getFlowRunContext",
            requestConverterFunctionName = "toGetFlowRunContextRequest", responseClass = FlowRunSpecContext.class)
    FlowRunSpecContext getFlowRunContext(long flowId);
    static GetFlowRunContextRequest toGetFlowRunContextRequest(long flowId) {
        return GetFlowRunContextRequest.newBuilder().setFlowId(flowId).build();
    }

    /**
     * Looks a flow up by its luid and returns the Flow wrapper that fromGetFlowByLuidResponse
     * builds from the reply.
     */
    @GrpcRemotableMethod(requestName = "getFlowByLuid", requestConverterFunctionName = "toGetFlowByLuidRequest",
            responseConverterFunctionName = "fromGetFlowByLuidResponse")
    Flow getFlowByLuid(String flowLuid);
    /**
     * Protobuf setters reject null with a NullPointerException, so a null luid fails while the
     * request is built. The same holds for every converter below that sets a string, message or
     * enum field.
     */
    static GetFlowByLuidRequest toGetFlowByLuidRequest(String flowLuid) {
        return GetFlowByLuidRequest.newBuilder().setFlowLuid(flowLuid).build();
    }
    /**
     * If the reply has no flow set, protobuf's getFlow returns the default instance. The wrapper
     * then reports empty strings and zero instead of failing on null.
     */
    static Flow fromGetFlowByLuidResponse(GetFlowByLuidResponse response) {
        return new Flow(response.getFlow());
    }

    @GrpcRemotableMethod(requestName = "getFlowOutputSteps", requestConverterFunctionName = "toGetFlowOutputStepsRequest",
            responseConverterFunctionName = "fromGetFlowOutputStepsResponse")
    List<FlowOutputStep> getFlowOutputSteps(String flowLuid);
    static GetFlowOutputStepsRequest toGetFlowOutputStepsRequest(String flowLuid) {
        return GetFlowOutputStepsRequest.newBuilder().setFlowLuid(flowLuid).build();
    }
    /**
     * Returns the reply's repeated field itself. Protobuf list getters on a built message give an
     * unmodifiable list, so copy it before adding or removing steps.
     */
    static List<FlowOutputStep> fromGetFlowOutputStepsResponse(GetFlowOutputStepsResponse response) {
        return response.getOutputStepsList();
    }

    @GrpcRemotableMethod(requestName = "getFlowParameters", requestConverterFunctionName = "toGetFlowParametersRequest",
            responseConverterFunctionName = "fromGetFlowParametersResponse")
    List<FlowParameter> getFlowParameters(String flowLuid);
    static GetFlowParametersRequest toGetFlowParametersRequest(String flowLuid) {
        return GetFlowParametersRequest.newBuilder().setFlowLuid(flowLuid).build();
    }
    /**
     * As with output steps, the parameter list comes straight from the reply and cannot be
     * modified in place.
     */
    static List<FlowParameter> fromGetFlowParametersResponse(GetFlowParametersResponse response) {
        return response.getParametersList();
    }

    /**
     * Reads the same FlowEmbedModeMetadata type that setFlowConnectionsEmbedMode returns. An unset
     * field in the reply comes back as protobuf's default instance, not null.
     */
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
    /**
     * embedMode is a protobuf enum value, and a null one throws a NullPointerException while the
     * request is built.
     */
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
    /**
     * runFlow names no request converter, so the caller's RunFlowRequest is sent as given and only
     * the job id is unpacked. An unset job id reads as an empty string.
     */
    static String fromRunFlowResponse(RunFlowResponse response) {
        return response.getJobId();
    }

    /**
     * The owner id is a long, the same type FlowRunSpecContext.getOwnerId returns. The token
     * string from the reply is returned as is.
     */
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

    /**
     * To read page after page, pass each FlowEventPage.getNextPageToken back as pageToken. Both
     * getFlowEvents overloads share this requestName and converter name. The two static converters
     * are overloaded the same way and differ only in the type of the third parameter, Timestamp or
     * long.
     */
    @GrpcRemotableMethod(requestName = "getFlowEvents", requestConverterFunctionName = "toGetFlowEventsRequest",
            responseClass = FlowEventPage.class)
    FlowEventPage getFlowEvents(String pageToken, int pageSize, Timestamp createdAfter, EventOrder order);
    /**
     * pageToken, createdAfter and order must all be non-null, because protobuf setters throw on
     * null. Even the first page needs a non-null token.
     */
    static GetFlowEventsRequest toGetFlowEventsRequest(String pageToken, int pageSize, Timestamp createdAfter,
            EventOrder order) {
        return GetFlowEventsRequest.newBuilder().setPageToken(pageToken).setPageSize(pageSize)
                .setCreatedAfter(createdAfter).setOrder(order).build();
    }

    /** The events whose id is greater than minimumEventId. */
    @GrpcRemotableMethod(requestName = "getFlowEvents", requestConverterFunctionName = "toGetFlowEventsRequest",
            responseClass = FlowEventPage.class)
    FlowEventPage getFlowEvents(String pageToken, int pageSize, long minimumEventId, EventOrder order);
    /**
     * Sets minimumEventId instead of createdAfter, and the two are separate fields of the same
     * request. Here createdAfter stays unset; in the Timestamp overload minimumEventId stays at
     * its default of 0.
     */
    static GetFlowEventsRequest toGetFlowEventsRequest(String pageToken, int pageSize, long minimumEventId,
            EventOrder order) {
        return GetFlowEventsRequest.newBuilder().setPageToken(pageToken).setPageSize(pageSize)
                .setMinimumEventId(minimumEventId).setOrder(order).build();
    }

    /** The flows of the site, or of every site when siteId is 0. */
    @GrpcRemotableMethod(requestName = "getAllFlowIds", requestConverterFunctionName = "toGetAllFlowIdsRequest",
            responseClass = FlowIdPage.class)
    FlowIdPage getAllFlowIds(String pageToken, int pageSize, long siteId);
    /**
     * siteId is a long here, while the count and model calls take an int. FlowIdPage casts each
     * returned site and flow id to int.
     */
    static GetAllFlowIdsRequest toGetAllFlowIdsRequest(String pageToken, int pageSize, long siteId) {
        return GetAllFlowIdsRequest.newBuilder().setPageToken(pageToken).setPageSize(pageSize).setSiteId(siteId).build();
    }

    /**
     * The server-wide and per-site counts use the same RPC and the same response converter. They
     * differ only in the request: empty here, carrying siteId in the other.
     */
    @GrpcRemotableMethod(requestName = "getTotalFlowCount", requestConverterFunctionName = "toGetTotalFlowCountRequest",
            responseConverterFunctionName = "fromGetTotalFlowCountResponse")
    long getTotalFlowCountForServer();
    /**
     * With no arguments the request is protobuf's shared default instance, with every field unset,
     * so its siteId reads as 0.
     */
    static GetTotalFlowCountRequest toGetTotalFlowCountRequest() {
        return GetTotalFlowCountRequest.getDefaultInstance();
    }

    @GrpcRemotableMethod(requestName = "getTotalFlowCount", requestConverterFunctionName = "toGetTotalFlowCountRequest",
            responseConverterFunctionName = "fromGetTotalFlowCountResponse")
    long getTotalFlowCountForSite(int siteId);
    /**
     * Overloads the converter above by arity, and getTotalFlowCountForSite(int) pairs with this
     * one-argument form.
     */
    static GetTotalFlowCountRequest toGetTotalFlowCountRequest(int siteId) {
        return GetTotalFlowCountRequest.newBuilder().setSiteId(siteId).build();
    }
    /**
     * Both count methods return the reply's total as a long, which is 0 when the field is unset.
     */
    static long fromGetTotalFlowCountResponse(GetTotalFlowCountResponse response) {
        return response.getTotalCount();
    }

    /** @return the data id of the flow's model in the file store */
    @GrpcRemotableMethod(requestName = "getFlowModel", requestConverterFunctionName = "toGetFlowModelRequest",
            responseConverterFunctionName = "fromGetFlowModelResponse")
    String getFlowModel(int flowId, int siteId);
    static GetFlowModelRequest toGetFlowModelRequest(int flowId, int siteId) {
        return GetFlowModelRequest.newBuilder().setFlowId(flowId).setSiteId(siteId).build();
    }
    /**
     * Unlike requestFlowModel, an unset data id comes back here as an empty string, not null.
     */
    static String fromGetFlowModelResponse(GetFlowModelResponse response) {
        return response.getDataId();
    }

    /**
     * @return the data id of the flow's model generated after createdAfter, or null when none is
     * and its generation was queued instead
     */
    @GrpcRemotableMethod(requestName = "requestFlowModel", requestConverterFunctionName = "toRequestFlowModelRequest",
            responseConverterFunctionName = "fromRequestFlowModelResponse")
    String requestFlowModel(int flowId, Timestamp createdAfter, int siteId);
    /**
     * createdAfter must be non-null, since the protobuf setter throws on null.
     */
    static RequestFlowModelRequest toRequestFlowModelRequest(int flowId, Timestamp createdAfter, int siteId) {
        return RequestFlowModelRequest.newBuilder().setFlowId(flowId).setCreatedAfter(createdAfter).setSiteId(siteId).build();
    }
    /**
     * An empty data id, which is also what protobuf reports for an unset field, becomes null. Any
     * other id is returned unchanged, so callers test for null and never for an empty string.
     */
    static String fromRequestFlowModelResponse(RequestFlowModelResponse response) {
        return response.getDataId().isEmpty() ? null : response.getDataId();
    }

    /** @return the data ids of the models of every flow */
    @GrpcRemotableMethod(requestName = "getAllFlowModelDataIds", requestConverterFunctionName = "toGetAllFlowModelDataIdsRequest",
            responseConverterFunctionName = "fromGetAllFlowModelDataIdsResponse")
    List<String> getAllFlowModelDataIds();
    /**
     * The listing calls from here on take no arguments, so each request is the empty default
     * instance. Each whole list comes back in one reply, with no page token.
     */
    static GetAllFlowModelDataIdsRequest toGetAllFlowModelDataIdsRequest() {
        return GetAllFlowModelDataIdsRequest.getDefaultInstance();
    }
    /**
     * Like every list converter here, returns the message's unmodifiable repeated field rather
     * than a list the caller may change.
     */
    static List<String> fromGetAllFlowModelDataIdsResponse(GetAllFlowModelDataIdsResponse response) {
        return response.getFlowModelDataIdsList();
    }

    /** @return the data ids of the documents of every flow */
    @GrpcRemotableMethod(requestName = "getAllFlowDataIds", requestConverterFunctionName = "toGetAllFlowDataIdsRequest",
            responseConverterFunctionName = "fromGetAllFlowDataIdsResponse")
    List<String> getAllFlowDataIds();
    static GetAllFlowDataIdsRequest toGetAllFlowDataIdsRequest() {
        return GetAllFlowDataIdsRequest.getDefaultInstance();
    }
    static List<String> fromGetAllFlowDataIdsResponse(GetAllFlowDataIdsResponse response) {
        return response.getFlowDataIdsList();
    }

    /** @return the data ids of the data files packaged with every flow */
    @GrpcRemotableMethod(requestName = "getAllFlowDataDataIds", requestConverterFunctionName = "toGetAllFlowDataDataIdsRequest",
            responseConverterFunctionName = "fromGetAllFlowDataDataIdsResponse")
    List<String> getAllFlowDataDataIds();
    static GetAllFlowDataDataIdsRequest toGetAllFlowDataDataIdsRequest() {
        return GetAllFlowDataDataIdsRequest.getDefaultInstance();
    }
    static List<String> fromGetAllFlowDataDataIdsResponse(GetAllFlowDataDataIdsResponse response) {
        return response.getFlowDataDataIdsList();
    }

    /** @return the data ids of the thumbnails of every flow */
    @GrpcRemotableMethod(requestName = "getAllFlowThumbnailDataIds", requestConverterFunctionName = "toGetAllFlowThumbnailDataIdsRequest",
            responseConverterFunctionName = "fromGetAllFlowThumbnailDataIdsResponse")
    List<String> getAllFlowThumbnailDataIds();
    static GetAllFlowThumbnailDataIdsRequest toGetAllFlowThumbnailDataIdsRequest() {
        return GetAllFlowThumbnailDataIdsRequest.getDefaultInstance();
    }
    static List<String> fromGetAllFlowThumbnailDataIdsResponse(GetAllFlowThumbnailDataIdsResponse response) {
        return response.getFlowThumbnailDataIdsList();
    }

    /** @return the data ids of the graph images of every flow */
    @GrpcRemotableMethod(requestName = "getAllFlowGraphImageDataIds", requestConverterFunctionName = "toGetAllFlowGraphImageDataIdsRequest",
            responseConverterFunctionName = "fromGetAllFlowGraphImageDataIdsResponse")
    List<String> getAllFlowGraphImageDataIds();
    static GetAllFlowGraphImageDataIdsRequest toGetAllFlowGraphImageDataIdsRequest() {
        return GetAllFlowGraphImageDataIdsRequest.getDefaultInstance();
    }
    static List<String> fromGetAllFlowGraphImageDataIdsResponse(GetAllFlowGraphImageDataIdsResponse response) {
        return response.getFlowGraphImageDataIdsList();
    }

    /** @return the ids of the attachments of every flow's runs */
    @GrpcRemotableMethod(requestName = "getAllFlowRunAttachments", requestConverterFunctionName = "toGetAllFlowRunAttachmentsRequest",
            responseConverterFunctionName = "fromGetAllFlowRunAttachmentsResponse")
    List<String> getAllFlowRunAttachments();
    static GetAllFlowRunAttachmentsRequest toGetAllFlowRunAttachmentsRequest() {
        return GetAllFlowRunAttachmentsRequest.getDefaultInstance();
    }
    /**
     * The strings come from the reply's flowRunAttachmentSosIds field, so these are the ids held
     * in that field, not attachment objects.
     */
    static List<String> fromGetAllFlowRunAttachmentsResponse(GetAllFlowRunAttachmentsResponse response) {
        return response.getFlowRunAttachmentSosIdsList();
    }
}
