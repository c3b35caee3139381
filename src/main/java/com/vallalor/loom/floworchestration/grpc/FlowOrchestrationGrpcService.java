/*
 * Exposes the flow orchestration operations over gRPC by adapting each call to
 * FlowOrchestrationService and turning its results into protobuf responses. Each of the six RPC
 * handlers reads the calling actor from the request, puts its wire format into the logging MDC,
 * delegates to the service, then either sends one response with onNext and onCompleted or reports
 * one onError. Failures pass through buildStatusRuntimeException, which picks a status exception
 * type from the runtime class of the throwable and lets the shared StatusServerFactory turn it
 * into a gRPC error. The status handlers also translate internal running-status enums into their
 * protobuf counterparts and tally per-output states to derive an overall flow status.
 */
package com.vallalor.loom.floworchestration.grpc;

import com.vallalor.flow.orchestration.protobuf.CancelFlowRunRequest;
import com.vallalor.flow.orchestration.protobuf.CancelFlowRunResponse;
import com.vallalor.flow.orchestration.protobuf.FlowOrchestrationServiceGrpc;
import com.vallalor.flow.orchestration.protobuf.FlowRunError;
import com.vallalor.flow.orchestration.protobuf.GenerateFlowModelRequest;
import com.vallalor.flow.orchestration.protobuf.GenerateFlowModelResponse;
import com.vallalor.flow.orchestration.protobuf.GetAttachmentGenerationStatusRequest;
import com.vallalor.flow.orchestration.protobuf.GetAttachmentGenerationStatusResponse;
import com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusRequest;
import com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse;
import com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS;
import com.vallalor.flow.orchestration.protobuf.GetVersionRequest;
import com.vallalor.flow.orchestration.protobuf.GetVersionResponse;
import com.vallalor.flow.orchestration.protobuf.OutputNodeStatus;
import com.vallalor.flow.orchestration.protobuf.RunFlowRequest;
import com.vallalor.flow.orchestration.protobuf.RunFlowResponse;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.loom.floweditor.session.SessionUtils;
import com.vallalor.loom.floworchestration.errors.FlowProcessorError;
import com.vallalor.loom.floworchestration.service.FlowOrchestrationService;
import com.vallalor.loom.rest.api.AttachmentStatus;
import com.vallalor.loom.rest.api.FlowAttachmentRunningStatus;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.OutputRowCounts.OutputRowCount;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.spring.EnableFlowOrchestrationCondition;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.ResourceExhaustedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceDeadlineExceededException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.vallalor.microservices.status.service.StatusException;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

// Suppress the Sonarlint duplicated-block warnings.
@SuppressWarnings("common-java:DuplicatedBlocks")
@Component
@Conditional(EnableFlowOrchestrationCondition.class)
public class FlowOrchestrationGrpcService
    extends FlowOrchestrationServiceGrpc.FlowOrchestrationServiceImplBase {

  /** Access to the service layer */
  private final FlowOrchestrationService flowOrchestrationService;

  /**
   * Turns StatusException instances into gRPC errors; used by buildStatusRuntimeException and
   * directly by the timeout branch of generateFlowModel.
   */
  private final StatusServerFactory statusServerFactory;

  /**
   * Stamped onto every StatusException built in buildStatusRuntimeException through
   * withServiceName; the timeout path in generateFlowModel forwards its exception without it.
   */
  private static final String SERVICE_NAME = "FlowOrchestrationGrpcService";

  private static final Logger logger = LoggerFactory.getLogger(FlowOrchestrationGrpcService.class);

  /**
   * Constructor, passes services created by DI
   * @param service
   */
  @Autowired
  public FlowOrchestrationGrpcService(FlowOrchestrationService service) {
    this.flowOrchestrationService = service;
    // The factory is created here with a fixed name rather than injected, so every instance
    // reports errors under the same service name.
    this.statusServerFactory = new StatusServerFactory("flow-orchestration");
  }

  @Override
  public void runFlow(
          RunFlowRequest request, StreamObserver<RunFlowResponse> responseObserver) {
    // The actor identifies the caller to the service layer, and its wire format keys the MDC so
    // log lines from this request can be traced together.
    final ProtobufActor actor = ActorV1Context.get(request);

    // Use the Session ID as the request ID for log tracing
    SessionUtils.setMdcContext(actor.getWireFormat());

    // Passed to buildStatusRuntimeException so the resulting gRPC error records which RPC failed.
    String operationName = "runFlow";
    int flowRunSpecId = request.getFlowRunSpecId();
    int taskId = request.getTaskId();
    logger.info("starting flow run spec id [{}]", flowRunSpecId);

    try {
      // The service starts the run for the given spec and returns the id of the new flow run; the
      // task id is forwarded unchanged.
      String createdFlowRunId = this.flowOrchestrationService.runFlow(actor, flowRunSpecId, taskId);
      RunFlowResponse response = RunFlowResponse.newBuilder()
              .setFlowRunId(createdFlowRunId)
              .build();
      // onNext must come before onCompleted because the gRPC observer rejects messages after
      // completion; together they form the single unary reply.
      responseObserver.onNext(response);
      responseObserver.onCompleted();
    } catch (RejectedExecutionException e) {
      // Ready to start queue is full
      String errorMessage = "Cannot start flow run spec id " + flowRunSpecId + ", waiting queue is full.";
      // A full queue is an expected client-visible condition, so it is logged at info without a
      // stack trace.
      logger.info(errorMessage);
      // RejectedExecutionException maps to a resource-exhausted status, with the spec id recorded
      // as the resource id.
      responseObserver.onError(buildStatusRuntimeException(e, operationName, errorMessage, Integer.toString(flowRunSpecId)));
    } catch (RemoteResourceNotFoundException e) {
      // RemoteResourceNotFoundException maps to a not-found status that carries the spec id,
      // because the flow behind the spec no longer exists.
      String errorMessage = "Cannot start flow run spec id " + flowRunSpecId + ", flow was deleted.";
      logger.info(errorMessage);
      responseObserver.onError(buildStatusRuntimeException(e, operationName, errorMessage, Integer.toString(flowRunSpecId)));
    } catch (Throwable t) {
      // Any other throwable is logged at error with its stack trace and falls through to the
      // unknown-error classification.
      String errorMessage = "Error starting flow run spec id " + flowRunSpecId + '.';
      logger.error(errorMessage, t);
      responseObserver.onError(buildStatusRuntimeException(t, operationName, errorMessage, Integer.toString(flowRunSpecId)));
    } finally {
      // Runs on both success and failure so the request's MDC values do not stay on the thread and
      // show up in a later request's logs.
      SessionUtils.clearMdcContext();
    }
  }

  /**
   * Used by handlers that have no resource id; the null id is read only when the throwable is a
   * RemoteResourceNotFoundException.
   */
  private StatusRuntimeException buildStatusRuntimeException(Throwable t, String operationName, String message) {
    return buildStatusRuntimeException(t, operationName, message, null);
  }

  private StatusRuntimeException buildStatusRuntimeException(
          Throwable t,
          String operationName,
          String message,
          String resourceId) {
    // The builder chosen below decides the gRPC status kind and the error source reported back to
    // the caller.
    StatusException.Builder exceptionBuilder;
    try {
      // Rethrowing t inside this try lets the catch clauses dispatch on its runtime class, and the
      // first matching clause wins; the final Throwable clause catches everything else, so nothing
      // escapes the method. For example, a NumberFormatException is a subclass of
      // IllegalArgumentException and therefore becomes an invalid-argument error.
      throw t;
    } catch (RejectedExecutionException e) {
      // Queue is full
      exceptionBuilder = new ResourceExhaustedException.Builder()
              .withErrorSource(ErrorSource.Client);
    } catch (IllegalArgumentException e) {
      // Argument problems are attributed to the client, so the caller is told its input was
      // invalid.
      exceptionBuilder =
          new OperationArgumentInvalidException.Builder().withErrorSource(ErrorSource.Client);
    } catch(RemoteResourceNotFoundException e) {
      // Only this branch uses resourceId; the two-argument overload passes null here.
      exceptionBuilder = new ResourceNotFoundException.Builder()
              .withResourceId(resourceId)
              .withErrorSource(ErrorSource.Client);
    } catch (Throwable ignored) {
      // Anything unmatched becomes an unknown error whose source is marked as still needing
      // classification.
      exceptionBuilder = new ServiceUnknownErrorException.Builder()
          .withErrorSource(ErrorSource.NeedsClassification);
    }

    // The cause, operation, service name and message are set on whichever builder was chosen, and
    // the factory converts the built exception into the StatusRuntimeException passed to onError.
    return statusServerFactory.getProtoException(
        operationName,
        exceptionBuilder
            .withCause(t)
            .withOperationName(operationName)
            .withServiceName(SERVICE_NAME)
            .withMessage(message)
            .build());
  }

  /**
   * determine top level flow status
   * @param status             db status
   * @param countPublishing    number of nodes in downstream publishing
   * @param countExecuting     number of nodes active on external databases
   * @return GetFlowRunStatusResponse.STATUS
   */
  private static GetFlowRunStatusResponse.STATUS convertOverallStatus(
      RunningStatus status, int countPublishing, int countExecuting) {
    // A null status makes this enum switch throw NullPointerException, which getFlowRunStatus then
    // reports as an unknown error.
    switch(status) {
      case Cancelled:
        return GetFlowRunStatusResponse.STATUS.CANCELED;

      case Failed:
      case FailedToStart:
        return STATUS.FAILURE;

      case Finished:
        return STATUS.SUCCESS;

      case Initializing:
        return STATUS.INITIALIZATION;

      // The three active states are refined by the per-output tallies: with countPublishing 0 the
      // result is EXECUTION even when countExecuting is also 0; with countPublishing 2 and
      // countExecuting 0 it is PUBLISHING; with both above 0 it is EXECUTION_PUBLISHING.
      case Evaluating:
      case Running:
      case LoadingData:
        if( countPublishing == 0 ) {
          return STATUS.EXECUTION;
        }
        if( countExecuting == 0 ) {
          return STATUS.PUBLISHING;
        }
        return STATUS.EXECUTION_PUBLISHING;

      case Waiting:
        return STATUS.NOT_STARTED;

      // Any constant not listed above is reported as UNRECOGNIZED rather than failing the call.
      default:
        return STATUS.UNRECOGNIZED;
    }
  }

  /**
   * convert output node status
   * @param status    db status
   * @return OutputNodeStatus.STATUS
   */
  private static OutputNodeStatus.STATUS convertOutputNodeStatus(OutputRowCounts.RunningStatus status) {
    // RUNNING_QUERY and GENERATING_ROWS both collapse to EXECUTING, matching the pair that
    // getFlowRunStatus counts as executing, so a change to one mapping should be mirrored in that
    // tally.
    switch (status) {
      case COMPLETE: return OutputNodeStatus.STATUS.SUCCESS;
      case GENERATING_ROWS: return OutputNodeStatus.STATUS.EXECUTING;
      case PUBLISHING: return OutputNodeStatus.STATUS.PUBLISHING;
      case RUNNING_QUERY: return OutputNodeStatus.STATUS.EXECUTING;
      case WAITING: return OutputNodeStatus.STATUS.NOT_STARTED;
      case FAILED: return OutputNodeStatus.STATUS.FAILURE;

      default:
        return OutputNodeStatus.STATUS.UNRECOGNIZED;
    }
  }

  /**
   * Copies a processor error into the protobuf FlowRunError attached to an output node's status.
   */
  private static FlowRunError convertToFlowRunError(FlowProcessorError flowProcessorError) {
      FlowRunError.Builder builder = FlowRunError.newBuilder();
      String errorType = flowProcessorError.getFlowProcessorErrorTypeName();
      // When the error carries no message, a fallback is built from the error type name, e.g. type
      // "Timeout" gives "An unexpected Timeout occurred, and no error message was provided."
      String errorMessage = flowProcessorError.message == null
          ? "An unexpected " + errorType + " occurred, and no error message was provided."
          : flowProcessorError.message;

      // The error source is sent as its enum name, the status code as its numeric value, and the
      // error code as its hashCode, so the integer sent is a hash of the code and not the code
      // itself.
      builder
          .setErrorType(flowProcessorError.getFlowProcessorErrorTypeName())
          .setErrorMessage(errorMessage)
          .setErrorExceptionClass(flowProcessorError.getExceptionName())
          .setErrorStackTrace(flowProcessorError.getStackTrace())
          .addAllErrorMessageParams(flowProcessorError.getErrorMessageParams())
          .setErrorSource(flowProcessorError.getErrorSource().name())
          .setStatusCode(flowProcessorError.getStatusCode().getValue())
          .setErrorCode(flowProcessorError.getErrorCode().hashCode());

      // Connection id and name are copied only when the id is present, since protobuf string
      // setters throw on null; the name is carried along with the id.
      if (flowProcessorError.getErrorConnectionId() != null) {
          builder
              .setErrorConnectionId(flowProcessorError.getErrorConnectionId())
              .setErrorConnectionName(flowProcessorError.getErrorConnectionName());
      }

      // Node id and name follow the same rule: both are set only when the node id is non-null.
      if (flowProcessorError.getErrorNodeId() != null) {
          builder
              .setErrorNodeId(flowProcessorError.getErrorNodeId())
              .setErrorNodeName(flowProcessorError.getErrorNodeName());
      }

      return builder.build();
  }

  /**
   * gets status of a flow orchestration flow run id
   * @param request            flow run id
   * @param responseObserver   status per output node and overall flow status
   */
  @Override
  public void getFlowRunStatus(GetFlowRunStatusRequest request,
                               StreamObserver<GetFlowRunStatusResponse> responseObserver) {
    String operationName = "getFlowRunStatus";

    // The actor is read before the try block, so a failure here is not turned into a gRPC status
    // by this handler.
    final ProtobufActor actor = ActorV1Context.get(request);

    // Use the Session ID as the request ID for log tracing
    SessionUtils.setMdcContext(actor.getWireFormat());

    String flowRunId = request.getFlowRunId();
    try {
      logger.info("fetching status for run flow id[{}]", flowRunId);

      // The service returns the stored run state, including per-output row counts, the overall
      // running status, an optional error and optional timing.
      Status status = flowOrchestrationService.getFlowRunStatus(actor, flowRunId);

      // setup global overall status
      GetFlowRunStatusResponse.Builder response = GetFlowRunStatusResponse.newBuilder()
          .setFlowRunId(flowRunId);
      // These tallies are filled in by the loop and then passed to convertOverallStatus to split
      // active runs into execution and publishing phases.
      int countExecuting = 0;
      int countPublishing = 0;

      // loop through job status for each output node
      for (Map.Entry<String, OutputRowCount> entry : status.outputRowCounts.outputRowCounts.entrySet()) {
        String id = entry.getKey();
        OutputRowCount output = entry.getValue();

        // Only errors that are FlowProcessorError instances are converted; any other error type on
        // the output is dropped from the response.
        List<FlowRunError> outputErrors = output.errors.stream()
                .filter(error -> error instanceof FlowProcessorError)
                .map(error -> (FlowProcessorError) error)
                .map(FlowOrchestrationGrpcService::convertToFlowRunError).collect(Collectors.toList());

        // Null ids become empty strings because protobuf setters reject null, so a missing
        // datasource or data role shows up as "" to the client.
        String datasourceId = "";
        if(output.datasourceId != null) {
          datasourceId = output.datasourceId;
        }
        String dataRoleId = "";
        if (output.dataRoleId != null) {
          dataRoleId = output.dataRoleId;
        }

        // A null row count is reported as 0 rows processed; start and end times are copied as they
        // are.
        OutputNodeStatus nodeStatus = OutputNodeStatus.newBuilder()
            .setRowsProcessed((output.rowCount == null) ? 0 : output.rowCount.longValue())
            .setStatus(convertOutputNodeStatus(output.runningStatus))
            .setStartTime(output.startTime)
            .setEndTime(output.endTime)
            .setOutputNodeId(id)
            .addAllErrors(outputErrors)
            .setDatasourceId(datasourceId)
            .setDataroleId(dataRoleId)
            .build();

        // tally up number of datasources on either execution/publishing
        if( output.runningStatus == OutputRowCounts.RunningStatus.RUNNING_QUERY || output.runningStatus == OutputRowCounts.RunningStatus.GENERATING_ROWS ) {
          // Outputs running a query or generating rows count as executing, and outputs in
          // publishing count separately; waiting, complete and failed outputs add to neither.
          countExecuting += 1;
        }
        if( output.runningStatus == OutputRowCounts.RunningStatus.PUBLISHING ) {
          countPublishing += 1;
        }

        // Statuses are appended in the map's iteration order, so the client should not rely on any
        // ordering of output nodes.
        response.addOutputNodeStatuses(nodeStatus);
      }

      // set overall status
      STATUS responseStatus = convertOverallStatus(status.runningStatus, countPublishing, countExecuting);
      // The error text is attached only when the derived overall status is FAILURE and an error is
      // present, so a failed run without an error object gets no message.
      if (responseStatus == STATUS.FAILURE && status.errorMessage != null) {
        response.setErrorMsg(status.errorMessage.getMessage());
      }
      response.setStatus(responseStatus);

      // Timing is optional; when it is absent the response keeps protobuf default times.
      if(status.flowRunTiming != null) {
        response.setStartTime(status.flowRunTiming.getStartTime());
        response.setEndTime(status.flowRunTiming.getEndTime());
      }

      GetFlowRunStatusResponse response_ = response.build();
      // Logs the internal Status rather than the built protobuf response.
      logger.debug("status for run flow id[{}]: {}", flowRunId, status.toString());
      responseObserver.onNext(response_);
      responseObserver.onCompleted();
    } catch (IllegalArgumentException e) {
      // IllegalArgumentException is read as an unknown id or missing status, logged at info, and
      // mapped to an invalid-argument error.
      String errorMessage = "Flow run id " + flowRunId + " was invalid or status was not found.";
      logger.info(errorMessage);
      responseObserver.onError(buildStatusRuntimeException(e, operationName, errorMessage));
    } catch (Throwable t) {
      // Every other failure is logged with its stack trace and classified by
      // buildStatusRuntimeException.
      String errorMessage = "Error obtaining status for run flow id " + flowRunId + '.';
      logger.error(errorMessage, t);
      responseObserver.onError(buildStatusRuntimeException(t, operationName, errorMessage));
    }
  }

  /**
   * cancel flow orchestration flow run id
   * @param request           flow orchestration run id
   * @param responseObserver  whether the cancellation was successful
   */
  @Override
  public void cancelFlowRun(CancelFlowRunRequest request, StreamObserver<CancelFlowRunResponse> responseObserver) {
    String operationName = "cancelFlowRun";

    String flowRunId = request.getFlowRunId();

    final ProtobufActor actor = ActorV1Context.get(request);

    // Use the Session ID as the request ID for log tracing
    SessionUtils.setMdcContext(actor.getWireFormat());

    logger.info("cancelling flow run id[{}]", flowRunId);

    try {
      // The service's boolean result is returned as the success flag, so a false result is a
      // normal reply rather than a gRPC error.
      boolean result = flowOrchestrationService.cancelFlowRun(actor, flowRunId);
      logger.info("cancelled flow run id[{}]", flowRunId);

      CancelFlowRunResponse response = CancelFlowRunResponse.newBuilder().setSuccess(result).build();
      responseObserver.onNext(response);
      responseObserver.onCompleted();
    } catch (IllegalArgumentException e) {
      // An invalid id surfaces as IllegalArgumentException and is reported as an invalid-argument
      // error without a stack trace in the log.
      String errorMessage = "Error cancelling flow run id " + flowRunId + " because the id is invalid.";
      logger.info(errorMessage);
      responseObserver.onError(buildStatusRuntimeException(e, operationName, errorMessage));
    } catch (Throwable t) {
      String errorMessage = "Error cancelling flow run id " + flowRunId + '.';
      logger.error(errorMessage, t);
      responseObserver.onError(buildStatusRuntimeException(t, operationName, errorMessage));
    }
  }

  /**
   * gets version of microservice
   * @param request                   empty request
   * @param responseObserver          version of microservice
   */
  @Override
  public void getVersion(GetVersionRequest request, StreamObserver<GetVersionResponse> responseObserver) {
    String operationName = "getVersion";
    logger.info("getVersion request");

    final ProtobufActor actor = ActorV1Context.get(request);

    // Use the Session ID as the request ID for log tracing
    SessionUtils.setMdcContext(actor.getWireFormat());

    try {
      GetVersionResponse.Builder response_ = GetVersionResponse.newBuilder();
      // The version text comes from the service layer and is sent unchanged.
      String version = flowOrchestrationService.getVersion(actor);
      response_.setVersion(version);
      responseObserver.onNext(response_.build());
      responseObserver.onCompleted();
      logger.debug("getVersion response: {}", version);
    } catch (Throwable error) {
      String errorMessage = "Error while getting version.";
      logger.error(errorMessage, error);
      responseObserver.onError(buildStatusRuntimeException(error, operationName, errorMessage));
    }
  }

  /**
   * Generates a model for the flow.
   *
   * @param request  flow ID
   * @param responseObserver  flow model
   */
  @Override
  public void generateFlowModel(
      GenerateFlowModelRequest request, StreamObserver<GenerateFlowModelResponse> responseObserver) {
    String operationName = "generateFlowModel";

    final ProtobufActor actor = ActorV1Context.get(request);
    SessionUtils.setMdcContext(actor.getWireFormat());

    // The string form is used only in log messages; the service receives the raw flow id from the
    // request.
    final String flowId = String.valueOf(request.getFlowId());
    logger.info("Processing generateFlowModel request for flow ID {}", flowId);

    // Assigned only inside the try; the catch always returns, so the response code below runs only
    // after a successful generation.
    final String dataId;
    try {
      dataId = flowOrchestrationService.generateFlowModel(actor, request.getFlowId());
    } catch (Throwable error) {
      // An ExecutionException is unwrapped one level so classification and logging use the error
      // it wraps.
      final Throwable rootError = error instanceof ExecutionException
          ? error.getCause()
          : error;

      // Only the cause of the unwrapped error is checked, so a timeout shows up here only when
      // wrapped one level below the root error, e.g. ExecutionException -> RuntimeException ->
      // ServiceDeadlineExceededException.
      final Throwable cause = rootError.getCause();
      if (cause != null && cause instanceof ServiceDeadlineExceededException) {
        // The name of the service that timed out is taken from the exception so the warning names
        // it.
        final String dependentService = ((ServiceDeadlineExceededException) cause).getServiceName();

        logger.warn(
            "Error while generating flow model "
                + "for flow ID {}, request to {} timed out.",
            flowId,
            dependentService,
            cause);

        // The timeout exception itself goes to the factory, so the client sees the dependent
        // service's deadline error rather than a generic failure.
        responseObserver.onError(
            statusServerFactory.getProtoException(
                operationName, cause));
      } else {
        // All other failures are classified by type through buildStatusRuntimeException, with no
        // resource id.
        final String errorMessage =
            "Error while generating flow model for flow ID " + flowId;
        logger.error(errorMessage, rootError);
        responseObserver.onError(
            buildStatusRuntimeException(rootError, operationName, errorMessage));
      }

      return;
    }

    // The response carries only the data id returned by the service for the generated model.
    final GenerateFlowModelResponse response =
        GenerateFlowModelResponse.newBuilder().setModelDataId(dataId).build();
    responseObserver.onNext(response);
    responseObserver.onCompleted();
  }

  /**
   * gets the status of a flow attachment generation
   * @param request           flow run id
   * @param responseObserver  status of attachment generation
   */
  @Override
  public void getAttachmentGenerationStatus(GetAttachmentGenerationStatusRequest request,
        StreamObserver<GetAttachmentGenerationStatusResponse> responseObserver) {
    String operationName = "getAttachmentGenerationStatus";

    final ProtobufActor actor = ActorV1Context.get(request);

    // Use the Session ID as the request ID for log tracing
    SessionUtils.setMdcContext(actor.getWireFormat());

    // The flow run id is read before the try so both error messages can include it.
    String flowRunId = request.getFlowRunId();
    try {
      logger.info("fetching attachment generation status for run flow id[{}]", flowRunId);

      // The service returns the attachment run state with an optional error, timing and sos id.
      AttachmentStatus status = flowOrchestrationService.getAttachmentGenerationStatus(actor, flowRunId);

      // setup global overall status
      GetAttachmentGenerationStatusResponse.Builder response = GetAttachmentGenerationStatusResponse.newBuilder();

      // set overall status
      GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS responseStatus = convertAttachmentStatus(status.runningStatus);
      // As with flow status, an error message is set only when the mapped status is FAILURE and an
      // error object exists.
      if (responseStatus == GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS.FAILURE && status.errorMessage != null) {
        response.setErrorMsg(status.errorMessage.getMessage());
      }
      response.setStatus(responseStatus);

      // Start and end times are copied only when timing is present.
      if(status.flowRunTiming != null) {
        response.setStartTime(status.flowRunTiming.getStartTime());
        response.setEndTime(status.flowRunTiming.getEndTime());
      }

      // The sos id is set only when non-null, since protobuf setters reject null.
      if(status.sosId != null) {
        response.setSosId(status.sosId);
      }

      GetAttachmentGenerationStatusResponse response_ = response.build();
      logger.debug("attachment generation status for run flow id[{}]: {}", flowRunId, status.toString());
      responseObserver.onNext(response_);
      responseObserver.onCompleted();
    } catch (IllegalArgumentException e) {
      // IllegalArgumentException means the id was invalid or no attachment status exists, and it
      // maps to an invalid-argument error.
      String errorMessage = "Flow run id " + flowRunId + " was invalid or attachment generation status was not found.";
      logger.info(errorMessage);
      responseObserver.onError(buildStatusRuntimeException(e, operationName, errorMessage));
    } catch (Throwable t) {
      String errorMessage = "Error obtaining attachment generation status for run flow id " + flowRunId + '.';
      logger.error(errorMessage, t);
      responseObserver.onError(buildStatusRuntimeException(t, operationName, errorMessage));
    }
  }

  /**
   * convert attachment generation status enum
   * @param status    db status
   * @return ATTACHMENT_STATUS
   */
  private static GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS convertAttachmentStatus(
          FlowAttachmentRunningStatus status) {
    // Each internal constant maps to the protobuf constant of the same meaning; a null status
    // throws NullPointerException, which the caller reports as an unknown error.
    switch(status) {
      case WaitingOnParentFlow: return GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS.WAITING_ON_PARENT_FLOW;
      case ReadyToStart: return GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS.READY_TO_START;
      case InProgress: return GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS.IN_PROGRESS;
      case Success: return GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS.SUCCESS;
      case Failure: return GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS.FAILURE;
      case Canceled: return GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS.CANCELED;
      // Constants not listed fall back to UNRECOGNIZED so new internal states do not fail the
      // request.
      default:
        return GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS.UNRECOGNIZED;
    }
  }
}
