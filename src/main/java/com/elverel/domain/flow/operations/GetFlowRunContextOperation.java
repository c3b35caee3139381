/*
 * Builds the run context a service needs to run one flow, given its numeric id and the caller's
 * site. The call acts as the site's service-process user rather than a session user, inside a
 * single-site query for that site. The internal method first gathers the flow, its connection
 * parameters, its output steps and, when flow parameters are enabled, the override values from the
 * latest completed run. Any failure in that phase is reported through onError and stops the call.
 * Otherwise it assembles the response, adds the encryption key when one exists, lets
 * ConnectionHelper fill in connection details, and then sends the response and completes.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowOutputStep;
import com.elverel.domain.content.flows.IFlowRun;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.parameters.IFlowParameterService;
import com.elverel.domain.content.protobuf.GetFlowRunContextRequest;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextResponse;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.flow.helpers.ConnectionHelper;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Operation to get flow run spec context.
 */
@Component
public class GetFlowRunContextOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowRunContextOperation.class);
    private final IAuthorizationService m_authorizationService;
    private final IFlowService m_flowService;
    private final ConnectionHelper m_connectionHelper;
    private final IFlowParameterService m_flowParameterService;
    private final ExceptionMapper m_exceptionMapper;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private static final String OPERATION_NAME = "GetFlowRunContext";

    @Autowired
    public GetFlowRunContextOperation(
            IAuthorizationService authorizationService,
            IFlowService flowService,
            IFlowParameterService flowParameterService,
            ConnectionHelper connectionHelper,
            ISingleSiteQueryHandler singleSiteQueryHandler
    ) {
        m_authorizationService = authorizationService;
        m_flowService = flowService;
        m_flowParameterService = flowParameterService;
        m_connectionHelper = connectionHelper;
        m_exceptionMapper = new ExceptionMapper("GetFlowRunContext", "FlowGrpcService");
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    public void getFlowRunContext(
        GetFlowRunContextRequest request,
        StreamObserver<GetFlowRunSpecContextResponse> responseObserver) {

        // Only the site id is taken from the actor context. No session is resolved here.
        int actorSiteId = ActorV1Context.get(request).getSiteId();
        // Every lookup below runs with the authority of this site's service-process user.
        IAuthenticatedUser authenticatedActor = m_authorizationService.getAuthenticatedServiceProcessUser(actorSiteId);
        // Cast because the flow service methods below take an int id.
        int flowId = (int) request.getFlowId();

        LOGGER.info("Getting flow run context for site ID {} and flow ID {}", actorSiteId, flowId);
        // All data access runs in the single-site scope of the actor's site. Error handling for
        // that work sits inside the internal method.
        m_singleSiteQueryHandler.makeSingleSiteQuery(actorSiteId, () -> {
            getFlowRunContextInternal(authenticatedActor, flowId, responseObserver);
        });
    }

    private void getFlowRunContextInternal(
            IAuthenticatedUser authenticatedActor,
            int flowId,
            StreamObserver<GetFlowRunSpecContextResponse> responseObserver) {

        // get flow and connection data
        IFlow flow;
        // Keyed by connection id. Each value holds that connection's parameters and is later
        // handed to ConnectionHelper.
        Map<String, Map<String, String>> connectionIdToParams;
        List<IFlowOutputStep> flowOutputSteps;
        // Starts as an empty map, so putAll adds nothing when flow parameters are disabled or the
        // flow has no completed run.
        Map<String, String> parameterOverrideValues = new HashMap<>();

        // Every catch below returns, so the code after this block only runs once flow,
        // connectionIdToParams and flowOutputSteps have all been assigned.
        try {
            flow = m_flowService.getFlow(authenticatedActor, flowId);
            connectionIdToParams = m_flowService.findConnectionMapForFlow(authenticatedActor, flowId);
            flowOutputSteps = m_flowService.findOutputStepsForFlow(authenticatedActor, flowId);

            // Fetch latest flow run and parameter override values
            if (m_flowParameterService.isFlowParametersEnabledForUser(authenticatedActor)) {
                // The service takes a set of flow ids and returns a map. A flow with no completed
                // run has no entry, so get yields null.
                final IFlowRun latestFlowRun = m_flowService
                    .getLatestCompletedRunForFlows(authenticatedActor, Set.of(flowId))
                    .get(flowId);
                if (latestFlowRun != null) {
                    // Override values are read from the run spec of that latest completed run, not
                    // from the flow itself.
                    final int flowRunSpecId = latestFlowRun.getFlowRunSpec().getId();
                    parameterOverrideValues =
                        m_flowParameterService.getParameterOverrideValues(authenticatedActor, flowRunSpecId);
                }
            }
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error getting flow run context for flow with ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
            return;
        } catch (PermissionDeniedException e) {
            String errorMessage = "Permission Denied Error getting flow run context for flow with ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
            return;
        } catch (RuntimeException e) {
            // NotFoundException and PermissionDeniedException are caught before this branch, so
            // they keep their own messages and info-level logging. Other runtime failures are
            // logged with a stack trace.
            String errorMessage = "Internal Error getting flow run context for flow with ID " + flowId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
            return;
        } catch (Exception e) {
            // Reached only by checked exceptions that the branches above do not match.
            String errorMessage = "Unknown Error getting flow run context for flow with ID " + flowId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
            return;
        }

        // create response object
        Set<String> outputStepIds = flowOutputSteps.stream()
            .map(IFlowOutputStep::getStepId)
            .collect(Collectors.toSet());

        // Fetched after the try block, so a failure here is not routed to onError by the catches
        // above.
        String hyperDecryptionKey = m_flowService.retrieveFlowEncryptionKey(authenticatedActor, flowId);

        // Output step ids are collected into a set, which drops duplicates and does not keep
        // order: steps with ids a, a, b give two ids.
        GetFlowRunSpecContextResponse.Builder builder = GetFlowRunSpecContextResponse.newBuilder()
            .setFlowDataId(flow.getDataId())
            .setFlowName(flow.getName())
            .setOwnerId(flow.getOwnerId())
            .addAllOutputStepIds(outputStepIds)
            .putAllParameterOverrideValues(parameterOverrideValues);

        // Set only when present, because protobuf builder setters throw on null. Without a key,
        // the field stays at its default.
        if (hyperDecryptionKey != null) {
            builder.setHyperDecryptionKey(hyperDecryptionKey);
        }

        // populate connection info within the response object
        m_connectionHelper.addConnectionsToFlowRunSpecContextBuilder(connectionIdToParams,  builder);

        // The response is sent only after ConnectionHelper has filled in the builder, and is then
        // followed by completion.
        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }
}
