/*
 * Declares the remote calls of a flow orchestration service for a gRPC client builder and converts
 * their protobuf responses into this package's plain types. Each annotated method, whose
 * parameters are tagged with protobuf field names, is paired with a static from…Response method
 * that reads the matching response message. Run-status conversion nests: the run response yields a
 * list of output node statuses, and each of those yields a list of flow run errors, all built
 * through the package-private builders.
 */
package com.vallalor.flow.orchestration;

import com.vallalor.flow.orchestration.protobuf.CancelFlowRunResponse;
import com.vallalor.flow.orchestration.protobuf.FlowOrchestrationServiceGrpc;
import com.vallalor.flow.orchestration.protobuf.GenerateFlowModelRequest;
import com.vallalor.flow.orchestration.protobuf.GenerateFlowModelResponse;
import com.vallalor.flow.orchestration.protobuf.GetAttachmentGenerationStatusResponse;
import com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse;
import com.vallalor.flow.orchestration.protobuf.GetVersionRequest;
import com.vallalor.flow.orchestration.protobuf.GetVersionResponse;
import com.vallalor.flow.orchestration.protobuf.RunFlowResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.ArrayList;
import java.util.List;

/** FlowOrchestrationService interface. */
@GrpcRemotableService(
    serviceName = "floworchestration",
    grpcServiceClass = FlowOrchestrationServiceGrpc.class)
public interface IFlowOrchestrationService {

  static final int DEADLINE_DURATION_IN_SECONDS = 60;

  // RunFlow
  @GrpcRemotableMethod
  String runFlow(
      @GrpcRemotableParam("flow_run_spec_id") int flowSpecId,
      @GrpcRemotableParam("task_id") int taskId);

  static String fromRunFlowResponse(RunFlowResponse response) {
    return response.getFlowRunId();
  }

  // GetFlowRunStatus
  @GrpcRemotableMethod
  FlowRunStatus getFlowRunStatus(@GrpcRemotableParam("flow_run_id") String flowRunId);

  /**
   * Copies scalar fields straight across and converts the status by enum constant name; for
   * example, a protobuf SUCCESS becomes FlowRunStatus.Status.SUCCESS. A protobuf constant with no
   * same-named local constant makes valueOf throw IllegalArgumentException, and no status object
   * is returned.
   */
  static FlowRunStatus fromGetFlowRunStatusResponse(GetFlowRunStatusResponse response) {
    return FlowRunStatus.newBuilder()
        .setFlowRunId(response.getFlowRunId())
        .setStartTime(response.getStartTime())
        .setEndTime(response.getEndTime())
        .setStatus(FlowRunStatus.Status.valueOf(response.getStatus().name()))
        .setOutputNodeStatuses(fromOutputNodeStatuses(response.getOutputNodeStatusesList()))
        .setErrorMsg(response.getErrorMsg())
        .build();
  }

  /**
   * Converts element by element into a new ArrayList, keeping the response order; an empty input
   * gives an empty list, and the result is a mutable list separate from the protobuf one.
   */
  static List<OutputNodeStatus> fromOutputNodeStatuses(
      List<com.vallalor.flow.orchestration.protobuf.OutputNodeStatus> outputNodeStatuses) {
    List<OutputNodeStatus> convertedOutputNodeStatuses = new ArrayList<>();
    for (com.vallalor.flow.orchestration.protobuf.OutputNodeStatus outputNodeStatus :
        outputNodeStatuses) {
      convertedOutputNodeStatuses.add(fromOutputNodeStatus(outputNodeStatus));
    }
    return convertedOutputNodeStatuses;
  }

  /**
   * The protobuf getter getDataroleId feeds the field dataRoleId. The node's status is mapped by
   * constant name, as for the run status, and its errors are converted through fromFlowRunErrors.
   */
  static OutputNodeStatus fromOutputNodeStatus(
      com.vallalor.flow.orchestration.protobuf.OutputNodeStatus outputNodeStatus) {
    return OutputNodeStatus.newBuilder()
        .setOutputNodeId(outputNodeStatus.getOutputNodeId())
        .setStartTime(outputNodeStatus.getStartTime())
        .setEndTime(outputNodeStatus.getEndTime())
        .setStatus(OutputNodeStatus.Status.valueOf(outputNodeStatus.getStatus().name()))
        .setRowsProcessed(outputNodeStatus.getRowsProcessed())
        .setErrors(fromFlowRunErrors(outputNodeStatus.getErrorsList()))
        .setDatasourceId(outputNodeStatus.getDatasourceId())
        .setDataRoleId(outputNodeStatus.getDataroleId())
        .build();
  }

  /**
   * Same shape as fromOutputNodeStatuses: a new ArrayList in input order, empty for an empty
   * input.
   */
  static List<FlowRunError> fromFlowRunErrors(
      List<com.vallalor.flow.orchestration.protobuf.FlowRunError> flowRunErrors) {
    List<FlowRunError> convertedFlowRunErrors = new ArrayList<>();
    for (com.vallalor.flow.orchestration.protobuf.FlowRunError flowRunError : flowRunErrors) {
      convertedFlowRunErrors.add(fromFlowRunError(flowRunError));
    }
    return convertedFlowRunErrors;
  }

  /**
   * Several protobuf getters feed differently named fields: getErrorMessage to errorMsg,
   * getErrorExceptionClass to exceptionClassName and getErrorStackTrace to stacktrace. The message
   * parameter list is passed on as the getter returns it, with no copy made here.
   */
  static FlowRunError fromFlowRunError(
      com.vallalor.flow.orchestration.protobuf.FlowRunError flowRunError) {
    return FlowRunError.newBuilder()
        .setErrorType(flowRunError.getErrorType())
        .setErrorMsg(flowRunError.getErrorMessage())
        .setErrorConnectionId(flowRunError.getErrorConnectionId())
        .setErrorConnectionName(flowRunError.getErrorConnectionName())
        .setErrorNodeId(flowRunError.getErrorNodeId())
        .setErrorNodeName(flowRunError.getErrorNodeName())
        .setExceptionClassName(flowRunError.getErrorExceptionClass())
        .setStacktrace(flowRunError.getErrorStackTrace())
        .setErrorMessageParams(flowRunError.getErrorMessageParamsList())
        .setErrorSource(flowRunError.getErrorSource())
        .setErrorCode(flowRunError.getErrorCode())
        .setStatusCode(flowRunError.getStatusCode())
        .build();
  }

  // CancelFlowRun
  @GrpcRemotableMethod
  boolean cancelFlowRun(@GrpcRemotableParam("flow_run_id") String flowRunId);

  /**
   * The boolean result is just the response's success flag.
   */
  static boolean fromCancelFlowRunResponse(CancelFlowRunResponse response) {
    return response.getSuccess();
  }

  // GetVersion
  // Remap the requests so the clientbuilder uses the protobuf objects in the
  // client call.
  @GrpcRemotableMethod(requestMessageClass = GetVersionRequest.class)
  String getVersion();

  static String fromGetVersionResponse(GetVersionResponse response) {
    return response.getVersion();
  }

  // GenerateFlowModel
  @GrpcRemotableMethod(requestMessageClass = GenerateFlowModelRequest.class)
  String generateFlowModel(@GrpcRemotableParam("flow_id") long flowId);

  /**
   * The string returned is the response's model data id, not a model itself.
   */
  static String fromGenerateFlowModelResponse(GenerateFlowModelResponse response) {
    return response.getModelDataId();
  }

  // GetAttachmentGenerationStatus
  @GrpcRemotableMethod
  AttachmentGenerationStatus getAttachmentGenerationStatus(
      @GrpcRemotableParam("flow_run_id") String flowRunId);

  /**
   * Builds the attachment status the same way as the run status: sosId is copied as the response
   * gives it, and the status is mapped by constant name.
   */
  static AttachmentGenerationStatus fromGetAttachmentGenerationStatusResponse(
      GetAttachmentGenerationStatusResponse response) {
    return AttachmentGenerationStatus.newBuilder()
        .setStartTime(response.getStartTime())
        .setEndTime(response.getEndTime())
        .setStatus(AttachmentGenerationStatus.Status.valueOf(response.getStatus().name()))
        .setSosId(response.getSosId())
        .setErrorMsg(response.getErrorMsg())
        .build();
  }
}
