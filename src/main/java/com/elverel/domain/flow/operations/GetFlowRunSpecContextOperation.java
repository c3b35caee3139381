/*
 * Builds the run context for one flow run spec and sends it as a single gRPC response. The
 * caller's site comes from the actor context, and the work runs as that site's service process
 * user inside a single-site query. getFlowRunSpecContextInternal loads the spec, its flow, the
 * connection map, the chosen output steps and any parameter overrides. For each output step it
 * works out the incremental flag with getIsIncrementalForOutputStep, and, when subscriptions are
 * on for the flow's site, adds attachment types through convertToAttachmentType. A failure while
 * loading sends one mapped error and returns; otherwise the builder gets its fields and
 * connections, then onNext and onCompleted are called once each.
 */
package com.elverel.domain.flow.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowOutputStep;
import com.elverel.domain.content.flows.IFlowRunSpec;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.parameters.IFlowParameterService;
import com.elverel.domain.content.flows.subscriptions.ISubscriptionFlow.AttachedOutputFormat;
import com.elverel.domain.content.protobuf.AttachmentType;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextRequest;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextResponse;
import com.elverel.domain.content.protobuf.RunSpecOutputParam;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.flow.helpers.ConnectionHelper;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.subscription.ISubscriptionFlowService;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GetFlowRunSpecContextOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowRunSpecContextOperation.class);

    private final IAuthorizationService m_authorizationService;
    private final IFlowService m_flowService;
    private final ConnectionHelper m_connectionHelper;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final ExceptionMapper m_exceptionMapper;
    private final IFlowParameterService m_flowParameterService;
    private final ISubscriptionFlowService m_subscriptionFlowService;

    private static final String OPERATION_NAME = "GetFlowRunSpecContext";

    @Autowired
    public GetFlowRunSpecContextOperation(IAuthorizationService authorizationService, IFlowService flowService,
                                          ConnectionHelper connectionHelper,
                                          ISingleSiteQueryHandler singleSiteQueryHandler,
                                          IFlowParameterService flowParameterService,
                                          ISubscriptionFlowService subscriptionFlowService) {
        m_authorizationService = authorizationService;
        m_flowService = flowService;
        m_connectionHelper = connectionHelper;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_subscriptionFlowService = subscriptionFlowService;
        m_flowParameterService = flowParameterService;
        // The mapper is built here from the operation name and service name rather than injected,
        // so each operation instance owns its own.
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
    }

    public void getFlowRunSpecContext(GetFlowRunSpecContextRequest request,
                                      StreamObserver<GetFlowRunSpecContextResponse> responseObserver) {
        // The actor is not resolved from a session: the site ID from the request's actor context
        // selects that site's service process user, and every later call runs under that identity.
        int actorSiteId = ActorV1Context.get(request).getSiteId();
        IAuthenticatedUser authenticatedActor = m_authorizationService.getAuthenticatedServiceProcessUser(actorSiteId);
        // The request IDs are narrowed to int by a plain cast, which keeps only the low 32 bits of
        // a larger value.
        final int flowRunSpecId = (int) request.getFlowRunSpecId();
        final int taskId = (int) request.getTaskId();

        // The whole lookup and the response callbacks run inside the site-isolated query for the
        // actor's site.
        m_singleSiteQueryHandler.makeSingleSiteQuery(actorSiteId, () -> {
            getFlowRunSpecContextInternal(authenticatedActor, flowRunSpecId, taskId, responseObserver);
        });
    }

    private void getFlowRunSpecContextInternal(IAuthenticatedUser authenticatedActor, int flowRunSpecId, int taskId,
                                               StreamObserver<GetFlowRunSpecContextResponse> responseObserver) {
        LOGGER.info("Getting flowRunSpecContext for site ID {} and flow run spec ID {}",
            authenticatedActor.getSiteId(), flowRunSpecId);

        // These start as empty maps and are replaced inside the try. The remaining locals are
        // assigned only there, which compiles because every catch branch returns.
        Map<String, RunSpecOutputParam> flowRunSpecOutputParamsMap = new HashMap<String, RunSpecOutputParam>();
        Map<String, String> parameterOverrideValues = new HashMap<String, String>();
        IFlow flow;
        String flowName;
        Map<String, Map<String, String>> connectionIdToParams;
        List<IFlowOutputStep> flowOutputSteps;

        try {
            IFlowRunSpec flowRunSpec = m_flowService.getFlowRunSpec(authenticatedActor, flowRunSpecId);

            // Overrides are fetched only when flow parameters are enabled for this user. Otherwise
            // the empty map makes putAllParameterOverrideValues add nothing.
            parameterOverrideValues = m_flowParameterService.isFlowParametersEnabledForUser(authenticatedActor)
                ? m_flowParameterService.getParameterOverrideValues(authenticatedActor, flowRunSpecId)
                : Collections.emptyMap();

            flow = flowRunSpec.getFlow();
            int flowId = flow.getId();
            flowName = flow.getName();

            connectionIdToParams = m_flowService.findConnectionMapForFlow(authenticatedActor, flowId);
            // A run-all-outputs spec takes every output step of the flow. Otherwise only the step
            // IDs stored on the spec are loaded, and the HashSet drops any duplicate IDs first.
            if (flowRunSpec.getRunAllOutputs()) {
                flowOutputSteps = m_flowService.findOutputStepsForFlow(authenticatedActor, flowId);
            } else {
                flowOutputSteps = m_flowService.getFlowOutputSteps(authenticatedActor, new HashSet<>(flowRunSpec.getOutputStepIds()), false);
            }

            // Feature checks below use the flow's own site, not the actor's site from the request.
            int siteId = flowRunSpec.getFlow().getSiteId();

            if (m_subscriptionFlowService.isFlowSubscriptionEnabledForSite(siteId)) {
                // The empty default means getOrDefault below yields an empty list for every step
                // when neither attachments nor data-in-email-body is enabled, so steps then get
                // only the incremental flag.
                Map<Integer, List<AttachedOutputFormat>> outputAttachmentTypeMap = ImmutableMap.of();
                if (m_subscriptionFlowService.isFlowSubscriptionAttachmentEnabledForSite(siteId) ||
                    m_subscriptionFlowService.isFlowSubscriptionDataInEmailBodyEnabled(siteId)) {
                    // The lookup is keyed by the numeric output step IDs passed in here, while the
                    // response map below is keyed by the string step ID. Both come from the same
                    // step objects.
                    outputAttachmentTypeMap = m_subscriptionFlowService.getDistinctAttachmentOutputFormatByFlowRunSpecIdTaskId(authenticatedActor, 
                        flowRunSpec, siteId, taskId, flowOutputSteps.stream().map(a -> a.getId()).collect(Collectors.toList()));
                }

                for (IFlowOutputStep step : flowOutputSteps) {
                    boolean isIncremental = getIsIncrementalForOutputStep(flowRunSpec, step);
                    RunSpecOutputParam.Builder runSpecOutputParamBuilder = RunSpecOutputParam.newBuilder();
                    runSpecOutputParamBuilder.setIsIncremental(isIncremental);

                    // A step with no entry in the lookup gets no attachment types.
                    for (AttachedOutputFormat outputFormat : outputAttachmentTypeMap.getOrDefault(step.getId(), Collections.emptyList())) {
                        runSpecOutputParamBuilder.addAttachmentTypes(convertToAttachmentType(outputFormat));
                    }

                    // Keying by getStepId means two steps with the same string ID leave only the
                    // later entry.
                    flowRunSpecOutputParamsMap.put(step.getStepId(), runSpecOutputParamBuilder.build());
                }
            } else {
                for (IFlowOutputStep step : flowOutputSteps) {
                    boolean isIncremental = getIsIncrementalForOutputStep(flowRunSpec, step);
                    RunSpecOutputParam runSpecOutputParam = RunSpecOutputParam
                            .newBuilder()
                            .setIsIncremental(isIncremental)
                            .build();
                    // With subscriptions off for the site, each step gets only the incremental
                    // flag and no attachment types.
                    flowRunSpecOutputParamsMap.put(step.getStepId(), runSpecOutputParam);
                }
            }
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error getting flow run spec context with ID " + flowRunSpecId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowRunSpecId)));
            return;
        } catch (PermissionDeniedException e) {
            String errorMessage = "Permission Denied Error getting flow run spec context with ID " + flowRunSpecId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowRunSpecId)));
            return;
        } catch (RuntimeException e) {
            String errorMessage = "Internal Error getting flow run spec context with ID " + flowRunSpecId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowRunSpecId)));
            return;
        } catch (Exception e) {
            String errorMessage = "Unknown Error getting flow run spec context with ID " + flowRunSpecId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage,
                Integer.toString(flowRunSpecId)));
            return;
        }

        // Populate the response.
        List<String> outputStepIds = flowOutputSteps.stream().map(IFlowOutputStep::getStepId)
            .collect(Collectors.toList());
        // Called after the failure handling above, so the flow and locals it uses are known to be
        // set.
        String hyperDecryptionKey = m_flowService.retrieveFlowEncryptionKey(authenticatedActor, flow.getId());

        GetFlowRunSpecContextResponse.Builder builder = GetFlowRunSpecContextResponse
                .newBuilder()
                .setFlowRunSpecId(flowRunSpecId)
                .setFlowDataId(flow.getDataId())
                .setFlowName(flowName)
                .setOwnerId(flow.getOwnerId())
                .addAllOutputStepIds(outputStepIds)
                .putAllParameterOverrideValues(parameterOverrideValues)
                .putAllFlowRunSpecOutputStepParamsMap(flowRunSpecOutputParamsMap);

        // A null key leaves the field unset; generated protobuf setters throw NullPointerException
        // on null, so the guard is required.
        if (hyperDecryptionKey != null) {
            builder.setHyperDecryptionKey(hyperDecryptionKey);
        }

        // Connection parameters must be added to the builder before build() below, since the built
        // message cannot change.
        m_connectionHelper.addConnectionsToFlowRunSpecContextBuilder(connectionIdToParams, builder);

        GetFlowRunSpecContextResponse response = builder.build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * CSV and EXCEL map by name. Any other format becomes UNRECOGNIZED rather than failing the
     * call. A null format would throw NullPointerException from the switch.
     */
    private AttachmentType convertToAttachmentType(AttachedOutputFormat attachedOutputFormat) {
        switch (attachedOutputFormat) {
            case CSV:
                return AttachmentType.CSV;
            case EXCEL:
                return AttachmentType.EXCEL;
            default:
                return AttachmentType.UNRECOGNIZED;
        }
    }

    /**
     * @return isIncremental parameter of this output step based on
     *         - whether this flow is incremental/incremental-enabled.
     *         - whether this run was run as incremental-run-spec and/or with all outputs
     */
    private boolean getIsIncrementalForOutputStep(final IFlowRunSpec flowRunSpec, final IFlowOutputStep flowOutputStep) {
        if (!flowOutputStep.getIsIncrementalEnabled()) {
            // flow not incremental-enabled; the value doesn't matter
            return false;
        }

        // For a run-all-outputs spec, the spec-level flag applies to every step, and null means
        // fall back to the step's default. Example: spec flag null with step default true gives
        // true; spec flag false gives false whatever the default.
        if (flowRunSpec.getRunAllOutputs()) {
            return flowRunSpec.getIsIncremental() == null
                ? flowOutputStep.getIsIncrementalDefault()
                : flowRunSpec.getIsIncremental();
        } else {
            // For a spec with chosen outputs, the per-step params are looked up by the step's
            // numeric ID. This relies on the spec holding an entry for every step loaded from its
            // output step IDs.
            return flowRunSpec.getRunSpecOutputParams().get(flowOutputStep.getId()).getIsIncremental();
        }
    }
}
