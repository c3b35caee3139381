/*
 * Answers a gRPC request for the parameters of one flow, named by its LUID. getFlowParameters
 * resolves the caller's session into an authenticated user. It then runs getFlowParametersInternal
 * inside a single-site query for that user's site. The internal method turns the LUID into a flow
 * id, asks the parameter service for that flow's parameters, converts them to protobuf messages,
 * and sends one response followed by completion. Failures that reach the outer method are logged
 * and reported through onError, each mapped to a gRPC error.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.parameters.IFlowParameter;
import com.elverel.domain.content.flows.parameters.IFlowParameterService;
import com.elverel.domain.content.protobuf.FlowParameter;
import com.elverel.domain.content.protobuf.GetFlowParametersRequest;
import com.elverel.domain.content.protobuf.GetFlowParametersResponse;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.UserCannotSeeException;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Operation to get flow parameters given a flow LUID.
 */
@Component
public class GetFlowParametersOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GetFlowParametersOperation.class);
    private final IAuthenticationService m_authenticationService;
    private final IFlowService m_flowService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "GetFlowParameters";

    /**
     * Parameters come from this service, while the flow itself is resolved through m_flowService.
     */
    private final IFlowParameterService m_flowParameterService;

    public GetFlowParametersOperation(
            IAuthenticationService authenticationService,
            IFlowService flowService,
            ISingleSiteQueryHandler singleSiteQueryHandler,
            IFlowParameterService flowParameterService
    ) {
        m_authenticationService = authenticationService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        // A single mapper, with a fixed operation and service name, serves every error branch
        // below.
        m_exceptionMapper = new ExceptionMapper("GetFlowParameters", "FlowGrpcService");
        m_flowParameterService = flowParameterService;
    }

    public void getFlowParameters(
            final GetFlowParametersRequest request,
            StreamObserver<GetFlowParametersResponse> responseObserver) {
        // Read outside the try block so each error path can include the LUID, even when
        // authentication fails.
        String luid = request.getFlowLuid();
        LOGGER.info("Getting flow parameters for flow with LUID {}", luid);

        try {
            // The actor's session id, taken from the gRPC request context, is resolved into the
            // user whose site id scopes the query below.
            final ProtobufActor actor = ActorV1Context.get(request);
            final IAuthenticatedUser authenticatedActor =
                m_authenticationService.resolveSessionId(
                    actor.getSessionId(), true);
            final int siteId = authenticatedActor.getSiteId();

            // The lookup runs in the single-site scope of the caller's site. Exceptions the
            // handler lets escape reach the catches below.
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
                getFlowParametersInternal(request, responseObserver, authenticatedActor, luid);
            });
        } catch (MissingDataException e) {
            // A MissingDataException is treated as unauthenticated. This and the next two expected
            // failures are logged at info level without a stack trace.
            String errorMessage = "Unauthenticated Error getting flow parameters for flow with LUID " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (PermissionDeniedException | UserCannotSeeException e) {
            String errorMessage = "Permission Denied Error getting flow parameters for flow with LUID " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error getting flow parameters for flow with LUID " + luid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        } catch (Exception e) {
            // This catch-all sits after the specific types so those keep their own messages. Only
            // here is the stack trace logged at error level.
            String errorMessage = "Unknown Error getting flow parameters for flow with LUID " + luid;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, luid));
        }
    }

    private void getFlowParametersInternal(
            final GetFlowParametersRequest request,
            final StreamObserver<GetFlowParametersResponse> responseObserver,
            final IAuthenticatedUser authenticatedActor,
            final String luid) {

        // Get flow ID from LUID
        int flowId = m_flowService.getFlowByLuid(authenticatedActor, luid).getId();

        // Get parameters for the flow
        List<FlowParameter> parameters = convertToGrpcParameters(
            m_flowParameterService
                .findParametersByFlowIds(authenticatedActor,  Arrays.asList(flowId))
                .getOrDefault(flowId, Arrays.asList())
        );

        // The parameters go out in a single response before completion. A flow with no parameters
        // gets a response whose parameter list is empty.
        GetFlowParametersResponse response = GetFlowParametersResponse.newBuilder()
            .addAllParameters(parameters)
            .build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Maps each domain parameter to a protobuf message holding its LUID and parameter GUID,
     * keeping list order.
     */
    private List<FlowParameter> convertToGrpcParameters(List<IFlowParameter> parameters) {
        // A null list can occur when the returned map holds the flow id with a null value, since
        // getOrDefault only substitutes for absent keys. Both the null and empty cases give an
        // empty result.
        if (parameters == null || parameters.isEmpty()) {
            return Arrays.asList();
        }

        return parameters
            .stream()
            .map(parameter -> FlowParameter.newBuilder()
                .setLuid(parameter.getLuid())
                .setGuid(parameter.getParameterGuid())
                .build())
            .collect(Collectors.toList());
    }
}
