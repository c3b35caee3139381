/*
 * Copies a flow under a new name for the caller named in the request's actor context and returns
 * the copy as a gRPC Flow. The actor's session id is resolved to an authenticated user. The copy,
 * the parent project lookup and the response then run inside a single-site query scoped to the
 * actor's site. copyFlowInternal both sends the response and completes the observer, so copyFlow
 * sends nothing itself on success. Failures are sorted by exception type into mapped gRPC errors,
 * each keyed by the flow id as text.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.content.protobuf.CopyFlowRequest;
import com.elverel.domain.content.protobuf.CopyFlowResponse;
import com.elverel.domain.content.protobuf.Flow;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.helpers.FlowFactory;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CopyFlowOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(CopyFlowOperation.class);
    private final IAuthenticationService m_authenticationService;
    private final IFlowService m_flowService;
    private final ExceptionMapper m_exceptionMapper;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final IProjectService m_projectService;
    private final FlowFactory m_flowFactory;
    private static final String OPERATION_NAME = "CopyFlow";

    @Autowired
    public CopyFlowOperation(
        IAuthenticationService authenticationService,
        IFlowService flowService,
        ISingleSiteQueryHandler singleSiteQueryHandler,
        IProjectService projectService,
        FlowFactory flowFactory)
    {
        m_authenticationService = authenticationService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        // The mapper is built here from the operation and service names rather than injected, and
        // those names label every error this class reports.
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
        m_projectService = projectService;
        m_flowFactory = flowFactory;
    }

    public void copyFlow(CopyFlowRequest request, StreamObserver<CopyFlowResponse> responseObserver) {
        // The site id from the actor context picks the site the query is scoped to.
        int actorSiteId = ActorV1Context.get(request).getSiteId();
        // The cast narrows the request's flow id to int before it is used for the copy and in
        // every error message.
        int flowId = (int) request.getFlowId();
        String flowName = request.getNewName();
        try {
            // Session resolution sits inside the try, so its failures are reported through the
            // same catch blocks as the copy.
            IAuthenticatedUser authenticatedActor = m_authenticationService.resolveSessionId(
                ActorV1Context.get(request).getSessionId(), true);
            m_singleSiteQueryHandler.makeSingleSiteQuery(
                actorSiteId, () -> {
                    copyFlowInternal(authenticatedActor, flowId, flowName, responseObserver);
                });
        } catch (MissingDataException e) {
            String errorMessage = "Unauthenticated Error copying flow with ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error copying flow with ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error copying flow with ID " + flowId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
        } catch (Exception e) {
            String errorMessage = "Unknown Error copying flow with ID " + flowId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(flowId)));
        }
    }

    private void copyFlowInternal(
        IAuthenticatedUser authenticatedActor, int flowId,
        String flowName, StreamObserver<CopyFlowResponse> responseObserver
    ) {
        LOGGER.info("Copying flow for site ID {} and flow ID {}",
            authenticatedActor.getSiteId(), flowId);
        IFlow flow = m_flowService.copyFlow(authenticatedActor, flowId, flowName);
        // The parent project may be null, in which case the gRPC flow is built without a project
        // id.
        IProject project = m_projectService.getParentProjectForContentItem(authenticatedActor, flow);
        Flow grpcFlow = m_flowFactory.getGrpcFlow(flow, project != null ?
            project.getId() : null);
        CopyFlowResponse.Builder responseBuilder = CopyFlowResponse
            .newBuilder()
            .setFlow(grpcFlow);
        // Sending and completing here, inside the site-scoped call, is the only success path for
        // copyFlow.
        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }
}
