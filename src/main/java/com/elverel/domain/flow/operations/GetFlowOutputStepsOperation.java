/*
 * Answers a gRPC request for the output steps of one flow, named by its LUID. getFlowOutputSteps
 * resolves the caller's session into an authenticated user. It then runs
 * getFlowOutputStepsInternal inside a single-site query for that user's site. The internal method
 * turns the LUID into a numeric flow id, loads the flow's output steps, converts them to protobuf
 * messages and sends them as one response followed by completion. Failures that reach the outer
 * method are logged and passed to the observer through onError, with the mapper turning each into
 * a gRPC error.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.IFlowOutputStep;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.protobuf.FlowOutputStep;
import com.elverel.domain.content.protobuf.GetFlowOutputStepsRequest;
import com.elverel.domain.content.protobuf.GetFlowOutputStepsResponse;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Operation to get flow output steps given a flow LUID.
 */
@Component
public class GetFlowOutputStepsOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowOutputStepsOperation.class);
    private final IAuthenticationService m_authenticationService;
    private final IFlowService m_flowService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "GetFlowOutputSteps";

    public GetFlowOutputStepsOperation(
            IAuthenticationService authenticationService,
            IFlowService flowService,
            ISingleSiteQueryHandler singleSiteQueryHandler
    ) {
        m_authenticationService = authenticationService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        // The mapper is built once, with a fixed operation and service name, and every error
        // branch below reuses it.
        m_exceptionMapper = new ExceptionMapper("GetFlowOutputSteps", "FlowGrpcService");
    }

    public void getFlowOutputSteps(
            final GetFlowOutputStepsRequest request,
            StreamObserver<GetFlowOutputStepsResponse> responseObserver) {
        // The LUID is read before the try block so every error message, and the mapper, can quote
        // it even when authentication fails.
        String luid = request.getFlowLuid();
        LOGGER.info("Getting flow output steps for flow with LUID {}", luid);

        try {
            // The actor comes from the request's gRPC context. Its session id is resolved into a
            // user, and that user's site id scopes the query below.
            final ProtobufActor actor = ActorV1Context.get(request);
            final IAuthenticatedUser authenticatedActor =
                m_authenticationService.resolveSessionId(
                    actor.getSessionId(), true);
            final int siteId = authenticatedActor.getSiteId();

            // All flow lookups run inside the handler's single-site scope for the caller's site.
            // The lambda captures the request, observer, user and LUID, and any exception that
            // escapes the handler lands in the catches below.
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
                getFlowOutputStepsInternal(request, responseObserver, authenticatedActor, luid);
            });
        } catch (MissingDataException e) {
            // Missing session data is reported as unauthenticated. This and the next two expected
            // failures are logged at info level without a stack trace.
            String errorMessage = "Unauthenticated Error getting flow output steps for flow with LUID " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error getting flow output steps for flow with LUID " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error getting flow output steps for flow with LUID " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (Exception e) {
            // This catch-all comes last so the specific types above keep their own messages. Only
            // this branch logs the stack trace, at error level.
            String errorMessage = "Unknown Error getting flow output steps for flow with LUID " + luid;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        }
    }

    private void getFlowOutputStepsInternal(
            final GetFlowOutputStepsRequest request,
            final StreamObserver<GetFlowOutputStepsResponse> responseObserver,
            final IAuthenticatedUser authenticatedActor,
            final String luid) {

        // Get flow ID from LUID
        int flowId = m_flowService.getFlowByLuid(authenticatedActor, luid).getId();

        // Get output steps for the flow
        List<FlowOutputStep> outputSteps = convertToGrpcOutputSteps(m_flowService.findOutputStepsForFlow(authenticatedActor,  flowId));

        // All steps go out in a single response before completion. If the service returns no
        // steps, the response simply holds none.
        GetFlowOutputStepsResponse response = GetFlowOutputStepsResponse.newBuilder()
            .addAllOutputSteps(outputSteps)
            .build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Each domain step becomes a protobuf message carrying only its LUID and step id. Collecting
     * from the list stream keeps the order the service returned.
     */
    private List<FlowOutputStep> convertToGrpcOutputSteps(List<IFlowOutputStep> outputSteps) {
        return outputSteps
            .stream()
            .map(outputStep -> FlowOutputStep.newBuilder()
                .setLuid(outputStep.getLuid())
                .setStepId(outputStep.getStepId())
                .build())
            .collect(Collectors.toList());
    }
}
