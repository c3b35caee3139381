/*
 * Serves a gRPC request for one flow identified by its LUID. It resolves the caller's session to
 * an authenticated user, then runs the lookup inside a single-site query for that user's site.
 * Inside that scope it loads the flow, finds its parent project, converts the flow to its protobuf
 * form with the project id, and sends one response followed by completion. Exceptions that reach
 * the public method's try block are logged, converted by the ExceptionMapper, and passed to the
 * observer's onError.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.content.protobuf.Flow;
import com.elverel.domain.content.protobuf.GetFlowByLuidRequest;
import com.elverel.domain.content.protobuf.GetFlowByLuidResponse;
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
public class GetFlowByLuidOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(
        GetFlowByLuidOperation.class);

    private final IAuthenticationService m_authenticationService;
    private final IFlowService m_flowService;
    private final FlowFactory m_flowFactory;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final ExceptionMapper m_exceptionMapper;
    private final IProjectService m_projectService;
    private static final String OPERATION_NAME = "GetFlowByLuid";

    @Autowired
    public GetFlowByLuidOperation(final IAuthenticationService authenticationService,
                                  final IFlowService flowService,
                                  final FlowFactory flowFactory,
                                  final ISingleSiteQueryHandler singleSiteQueryHandler,
                                  final IProjectService projectService) {
        m_authenticationService = authenticationService;
        m_flowService = flowService;
        m_flowFactory = flowFactory;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        // The mapper is built here rather than injected, and is labelled with this operation's
        // name and the gRPC service name it reports under.
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
        m_projectService = projectService;
    }

    /**
     * Runs inside the single-site scope set up by getFlowByLuid. The authenticated user is passed
     * to both services so they can apply that user's view of the content.
     */
    private void getFlowByLuidInternal(final GetFlowByLuidRequest request,
                                       final StreamObserver<GetFlowByLuidResponse> responseObserver,
                                       final IAuthenticatedUser user,
                                       final String flowLuid) {
        IFlow flow = m_flowService.getFlowByLuid(user, flowLuid);
        // The parent project may be null. In that case null is passed as the project id; otherwise
        // the int id is boxed, so a project with id 42 gives Integer 42.
        IProject project = m_projectService.getParentProjectForContentItem(user, flow);
        Flow grpcFlow = m_flowFactory.getGrpcFlow(flow,
                project != null ? Integer.valueOf(project.getId()) : null);

        GetFlowByLuidResponse.Builder responseBuilder =
            GetFlowByLuidResponse.newBuilder();
        responseBuilder.setFlow(grpcFlow);

        // onNext must come before onCompleted, because a StreamObserver accepts no further
        // messages once it is completed.
        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }

    public void getFlowByLuid(final GetFlowByLuidRequest request,
                              final StreamObserver<GetFlowByLuidResponse> responseObserver) {
        // The LUID is read before the try block so that every catch branch can put it in the log
        // message and in the mapped error.
        final String flowLuid = request.getFlowLuid();
        LOGGER.info("Getting flow with LUID {}", flowLuid);

        try {
            // The session id comes from the actor context attached to the request. If it cannot be
            // resolved, the failure lands in one of the catch branches below.
            IAuthenticatedUser user =
                m_authenticationService.resolveSessionId(ActorV1Context.get(request).getSessionId(), true);
            // The user's site id sets the scope for the query, so the user must be resolved before
            // this call.
            m_singleSiteQueryHandler.makeSingleSiteQuery(user.getSiteId(), () -> {
                getFlowByLuidInternal(request, responseObserver, user, flowLuid);
            });
        } catch (MissingDataException exception) {
            String errorMessage = "Unauthenticated Error getting flow with LUID " + flowLuid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(exception,
                errorMessage, flowLuid));
        } catch (PermissionDeniedException | UserCannotSeeException exception) {
            String errorMessage = "Permission Denied Error getting flow with LUID " + flowLuid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(exception,
                errorMessage, flowLuid));
        } catch (NotFoundException exception) {
            String errorMessage = "Not Found Error getting flow with LUID " + flowLuid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(exception,
                errorMessage, flowLuid));
        } catch (Exception exception) {
            String errorMessage = "Unknown Error getting flow with LUID " + flowLuid;
            LOGGER.error(errorMessage, exception);
            responseObserver.onError(m_exceptionMapper.handleException(exception,
                errorMessage, flowLuid));
        }
    }
}
