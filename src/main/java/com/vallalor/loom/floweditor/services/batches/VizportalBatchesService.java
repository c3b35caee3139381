/*
 * Starts, monitors and cancels flow runs for the signed-in user and turns remote failures into the
 * service's not-found, not-allowed and unrecoverable exceptions. Each schedule overload first
 * checks a per-user feature flag. When the flag is on, it calls the flow service client directly
 * under an ActorV1Context built from the current authentication info. When it is off, it takes the
 * adaptor path: parameter guids and output step ids are first turned into luids through the flow
 * service client, then the adaptor runs the flow. Status, active-run listing and cancel always use
 * a fresh adaptor from the factory.
 */
package com.vallalor.loom.floweditor.services.batches;

import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.flow.IFlowService;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.floweditor.resources.model.batches.FlowOutputStep;
import com.vallalor.loom.floweditor.resources.model.batches.FlowParameter;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.floweditor.services.exceptions.OperationNotAllowedException;
import com.vallalor.loom.floweditor.services.exceptions.UnrecoverableServiceException;
import com.vallalor.loom.grpc.FlowServiceClient;
import com.vallalor.loom.lang.api.parameters.ParameterParams;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalFlowAlreadyRunningException;
import com.vallalor.loom.vizportal.exceptions.VizportalNotFoundException;
import com.vallalor.loom.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.loom.vizportal.exceptions.VizportalRunNowForbiddenException;
import com.vallalor.loom.vizportal.restApi.v310.FlowRunListType;
import com.vallalor.loom.vizportal.restApi.v310.FlowRunType;
import com.vallalor.loom.vizportal.restApi.v314.JobType;
import com.vallalor.microservices.status.client.RemoteOperationAbortedException;
import com.vallalor.microservices.status.client.RemoteOperationPermissionDeniedException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class VizportalBatchesService implements BatchesService {
  private final VizportalAdaptorFactory vizportalAdaptorFactory;
  private final FlowServiceClient flowServiceClient;
  private final PrepAppContext appContext;

  private static final Logger logger = LoggerFactory.getLogger(VizportalBatchesService.class);
  private final FeatureFlagService featureFlagService;

  @Autowired
  public VizportalBatchesService(
      VizportalAdaptorFactory vizportalAdaptorFactory,
      FlowServiceClient flowServiceClient,
      PrepAppContext appContext,
      FeatureFlagService featureFlagService) {
    this.vizportalAdaptorFactory = vizportalAdaptorFactory;
    this.flowServiceClient = flowServiceClient;
    this.appContext = appContext;
    this.featureFlagService = featureFlagService;
  }

  @Override
  public String schedule(
      String flowLuid, RunType runType, List<ParameterParams> parameterParamsList) {

    // The flag is read on every call, so consecutive requests from the same user can take
    // different paths.
    if(!isPlayButtonGrpcEnabled()) {
      return this.scheduleVizportalRestApiDeprecated(flowLuid, runType, parameterParamsList);
    }

    try {

      // Collectors.toMap throws on duplicate parameter ids and on null override values; the
      // catch-all below wraps either case as UnrecoverableServiceException.
      Map<String, String> parameterOverrides =
          parameterParamsList.stream()
              .collect(Collectors.toMap(
                  p -> p.id,
                  p -> p.overrideValue));

      // The lambda runs with the current user's actor attached, and exceptions it throws reach the
      // catch clauses below.
      return ActorV1Context.with(getActor())
          .call(
              () ->
                  this.flowServiceClient.runFlow(
                      flowLuid, parameterOverrides, convertRunTypeToRunMode(runType)));

    } catch (RemoteResourceNotFoundException e) {
      throw new NotFoundException("FlowNotFoundError", flowLuid);
    } catch (RemoteOperationPermissionDeniedException e) {
      throw new OperationNotAllowedException("RunFlowPermissionDenied");
    } catch (RemoteOperationAbortedException e) {
      // An aborted remote operation is reported as the flow already running, named by flow name
      // when that lookup succeeds.
      var flowName = getFlowNameWithLuidFallback(flowLuid);
      throw new OperationNotAllowedException("FlowAlreadyRunning", flowName);
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  @Override
  public String schedule(
      String flowLuid,
      List<String> outputEndpoints,
      RunType runType,
      List<ParameterParams> parameterParamsList) {

    if(!isPlayButtonGrpcEnabled()) {
      return this.scheduleVizportalRestApiDeprecated(flowLuid, outputEndpoints, runType, parameterParamsList);
    }

    // This check sits outside the try, so an empty or null endpoint list reaches the caller as a
    // plain IllegalArgumentException rather than being wrapped.
    if (outputEndpoints == null || outputEndpoints.isEmpty()) {
      throw new IllegalArgumentException("InvalidInputError");
    }

    try {
      Map<String, String> parameterOverrides =
          parameterParamsList.stream()
              .collect(Collectors.toMap(
                  p -> p.id,
                  p -> p.overrideValue));

      return ActorV1Context.with(getActor())
          .call(
              () -> flowServiceClient.runFlow(
                  flowLuid, outputEndpoints, parameterOverrides, convertRunTypeToRunMode(runType)));

    } catch (RemoteResourceNotFoundException e) {
      throw new NotFoundException("FlowNotFoundError", flowLuid);
    } catch (RemoteOperationPermissionDeniedException e) {
      throw new OperationNotAllowedException("RunFlowPermissionDenied");
    } catch (RemoteOperationAbortedException e) {
      var flowName = getFlowNameWithLuidFallback(flowLuid);
      throw new OperationNotAllowedException("FlowAlreadyRunning", flowName);
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  private boolean isPlayButtonGrpcEnabled() {
    // The flag is evaluated against the user luid of the current authenticated actor.
    boolean isPlayButtonGrpcEnabled = this.featureFlagService.isEnabledForUser("PrepPlayButtonGrpc",
        this.appContext.getAuthenticationInfo().getActor().getUserLuid());

    logger.info("PrepPlayButtonGrpc evaluated to {}", isPlayButtonGrpcEnabled);
    return isPlayButtonGrpcEnabled;
  }

  /**
   * Any run type other than FULL or INCREMENTAL falls through to full mode.
   */
  private IFlowService.RunMode convertRunTypeToRunMode(RunType runType) {
    switch (runType) {
      case FULL:
        return IFlowService.RunMode.full;
      case INCREMENTAL:
        return IFlowService.RunMode.incremental;
      default:
        return IFlowService.RunMode.full;
    }
  }

  /**
   * Runs the whole flow through the adaptor, passing an empty output step list. Parameter guids
   * are translated first, and an unknown guid aborts the run before the adaptor is created.
   */
  public String scheduleVizportalRestApiDeprecated(
      String flowLuid,
      RunType runType,
      List<ParameterParams> parameterParamsList
      ) {
    try {
      Map<String, String> parameterLuidToOverrideValue = getParameterLuidToOverrideMap(flowLuid, parameterParamsList);

      VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
      JobType response = serverAdaptor.runFlow(flowLuid, Collections.emptyList(), runType, parameterLuidToOverrideValue);
      // The returned id is the flow run id taken from the job response.
      return response.getRunFlowJobType().getFlowRunId();
    } catch (VizportalNotFoundException e) {
      throw new NotFoundException("FlowNotFoundError", flowLuid);
    } catch (VizportalPermissionsRuntimeException | RemoteOperationPermissionDeniedException e) {
      throw new OperationNotAllowedException("RunFlowPermissionDenied");
    } catch (VizportalFlowAlreadyRunningException e) {
      var flowName = getFlowNameWithLuidFallback(flowLuid);
      throw new OperationNotAllowedException("FlowAlreadyRunning", flowName);
    } catch (VizportalRunNowForbiddenException e) {
      throw new OperationNotAllowedException("RunNowForbidden");
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  private String scheduleVizportalRestApiDeprecated(String flowLuid,
                                                    List<String> outputEndpoints, RunType runType,
                                                    List<ParameterParams> parameterParamsList) {

    if (outputEndpoints == null || outputEndpoints.isEmpty()) {
      throw new IllegalArgumentException("InvalidInputError");
    }

    try {
      // convert output step ids to luids
      var stepIdsToLuids = ActorV1Context.with(getActor())
                              .call(() -> flowServiceClient.getFlowOutputSteps(flowLuid)
                                .stream()
                        .collect(Collectors.toMap(FlowOutputStep::getId,
                            FlowOutputStep::getLuid)));

      List<String> outputStepLuids = new ArrayList<>();
      // Unknown step ids are dropped here so that the size check below can detect them. Example:
      // endpoints [a, b] with only a known gives one luid against two requested, so the request is
      // rejected.
      outputEndpoints.forEach((stepId) -> {
        if (stepIdsToLuids.containsKey(stepId)) {
          outputStepLuids.add(stepIdsToLuids.get(stepId));
        }
      });

      if (outputStepLuids.size() != outputEndpoints.size()) {
        logger.error("Cannot schedule flow run; some specified output endpoints do not exist on the flow.");
        // Thrown inside the try, so the catch-all rethrows it as UnrecoverableServiceException,
        // unlike the check at the top.
        throw new IllegalArgumentException("InvalidInputError");
      }

      Map<String, String> parameterLuidToOverrideValue = getParameterLuidToOverrideMap(flowLuid, parameterParamsList);

      VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
      JobType response = serverAdaptor.runFlow(flowLuid, outputStepLuids, runType, parameterLuidToOverrideValue);

      return response.getRunFlowJobType().getFlowRunId();

    } catch (VizportalNotFoundException | RemoteResourceNotFoundException e) {
      throw new NotFoundException("FlowNotFoundError", flowLuid);
    } catch (VizportalPermissionsRuntimeException | RemoteOperationPermissionDeniedException e) {
      throw new OperationNotAllowedException("RunFlowPermissionDenied");
    } catch (VizportalFlowAlreadyRunningException e) {
      var flowName = getFlowNameWithLuidFallback(flowLuid);
      throw new OperationNotAllowedException("FlowAlreadyRunning", flowName);
    } catch (VizportalRunNowForbiddenException e) {
      throw new OperationNotAllowedException("RunNowForbidden");
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  /**
   * An empty list returns an empty map without any remote call. Otherwise each requested guid is
   * translated to its luid and the override is keyed by that luid. Duplicates also fail the size
   * check: [g1, g1] collapses to one entry against two requested, so it throws
   * IllegalArgumentException.
   */
  private Map<String, String> getParameterLuidToOverrideMap(
      String flowLuid,
      List<ParameterParams> parameterParamsList) throws Exception {

    if (parameterParamsList.isEmpty()) return new HashMap<>();

    // convert parameter guids to luids
    var parameterGuidToLuid = ActorV1Context.with(getActor())
                                  .call(() -> flowServiceClient.getFlowParameters(flowLuid)
                                                  .stream()
                                                  .collect(Collectors.toMap(FlowParameter::getGuid,
                                                      FlowParameter::getLuid)));

    Map<String, String> parameterLuidToOverrideValue = new HashMap<>();
    parameterParamsList.forEach((parameterParams) -> {
      String guid = parameterParams.id;
      if (parameterGuidToLuid.containsKey(guid)) {
        String luid = parameterGuidToLuid.get(guid);
        parameterLuidToOverrideValue.put(luid, parameterParams.overrideValue);
      }
    });

    if (parameterLuidToOverrideValue.size() != parameterParamsList.size()) {
      logger.error("Cannot schedule flow run; some specified parameters do not exist on the flow.");
      throw new IllegalArgumentException("InvalidInputError");
    }

    return parameterLuidToOverrideValue;
  }

  /**
   * Any failure of the name lookup is logged at info and the luid is returned instead, so building
   * the already-running error never throws for this reason.
   */
  private String getFlowNameWithLuidFallback(String flowLuid) {
    try {
      String response = ActorV1Context
                            .with(getActor())
                            .call(() -> this.flowServiceClient.getFlowNameByLuid(flowLuid));
      return response;
    } catch (Exception e) {
      logger.info("Unable to get flow name for {}", flowLuid, e);
      return flowLuid;
    }
  }

  @Override
  public BatchRun getStatus(String batchLuid) {
    try {
      VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();

      // The batch luid is passed to the adaptor as the flow run id.
      FlowRunType response = serverAdaptor.getFlowRun(batchLuid);

      return convertFlowRunTypeToBatchRun(response);
    } catch (VizportalNotFoundException e) {
      throw new NotFoundException("BatchNotFoundError");
    } catch (VizportalPermissionsRuntimeException e) {
      throw new OperationNotAllowedException("PermissionDenied");
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  private BatchRun convertFlowRunTypeToBatchRun(FlowRunType flowRunType) {
    // Missing timestamps stay null; present ones are converted through GregorianCalendar to a
    // ZonedDateTime.
    ZonedDateTime startedAt = flowRunType.getStartedAt() == null ? null
        : flowRunType.getStartedAt().toGregorianCalendar().toZonedDateTime();

    ZonedDateTime completedAt = flowRunType.getCompletedAt() == null ? null
        : flowRunType.getCompletedAt().toGregorianCalendar().toZonedDateTime();

    return new BatchRun(
        flowRunType.getFlowId(),
        flowRunType.getId(),
        convertFlowRunStatusToBatchStatus(flowRunType.getStatus()),
        startedAt,
        completedAt);
  }

  /**
   * Maps remote run status strings to batch states, for example Success becomes Finished and
   * Pending becomes Scheduled. An unknown status throws, and inside getStatus that becomes
   * UnrecoverableServiceException.
   */
  private BatchStatus convertFlowRunStatusToBatchStatus(String flowRunStatus) {
    switch (flowRunStatus) {
      case "Pending":
        return BatchStatus.Scheduled;
      case "InProgress":
        return BatchStatus.Running;
      case "Success":
        return BatchStatus.Finished;
      case "Failed":
        return BatchStatus.Failed;
      case "Cancelled":
        return BatchStatus.Cancelled;
      default:
        throw new IllegalArgumentException("Invalid flow run status " + flowRunStatus);
    }
  }

  @Override
  public List<BatchRun> getActiveBatchesForUser(String userLuid) {
    VizportalAdaptor serverAdaptor = null;
    try {
      serverAdaptor = vizportalAdaptorFactory.create();
      // Only in-progress runs are requested, each converted with the same mapping as getStatus.
      FlowRunListType response = serverAdaptor.getInProgressFlowRunsForUser(userLuid);

      List<BatchRun> result =
          response.getFlowRuns().stream()
              .map(flowRunType -> convertFlowRunTypeToBatchRun(flowRunType))
              .collect(Collectors.toList());
      return result;
    } catch (VizportalNotFoundException e) {
      throw new NotFoundException("UserNotFoundError");
    } catch (VizportalAuthenticationException e) {
      throw new OperationNotAllowedException("PermissionDenied");
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  @Override
  public boolean cancel(String batchLuid) {
    try {
      VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
      serverAdaptor.cancelFlowRun(batchLuid);
      // Every failure throws, so this method never returns false.
      return true;
    } catch (VizportalNotFoundException e) {
      throw new NotFoundException("BatchNotFoundError");
    } catch (VizportalPermissionsRuntimeException e) {
      throw new OperationNotAllowedException("PermissionDenied");
    } catch (Exception e) {
      throw new UnrecoverableServiceException(e);
    }
  }

  /**
   * Rebuilds the protobuf actor from the current authentication info on every call, copying user,
   * site and session ids so remote calls act as the signed-in user.
   */
  private ProtobufActor getActor() {
    final ProtobufActor actor =
        ProtobufActor.newBuilder()
            .setUserId(appContext.getAuthenticationInfo()
                           .getActor()
                           .getUserId())
            .setSiteId(appContext.getAuthenticationInfo()
                           .getActor()
                           .getSiteId())
            .setSessionId(appContext.getAuthenticationInfo()
                              .getActor()
                              .getSessionId())
            .build();
    return actor;
  }
}
