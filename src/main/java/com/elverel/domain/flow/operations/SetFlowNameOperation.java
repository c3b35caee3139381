/*
 * Renames a flow, found by its LUID, for the caller and returns the new name. The entry point
 * turns the caller's session into an authenticated user and then runs the rename inside a
 * single-site query scoped to the actor's site. There the flow service applies the change and one
 * response is sent. Expected failures are logged at info level: missing authentication data, an
 * unknown flow, denied permission or a name clash. Anything else is logged at error level. Each
 * failure is reported to the observer through the exception mapper rather than thrown.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.protobuf.SetFlowNameRequest;
import com.elverel.domain.content.protobuf.SetFlowNameResponse;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.AlreadyExistsException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Sets the name of a flow without making any other changes.
 */
@Component
public class SetFlowNameOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(SetFlowNameOperation.class);

    private final IAuthenticationService m_authenticationService;
    private final IFlowService m_flowService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "SetFlowName";

    /**
     * Constructor
     *
     * @param authenticationService authenticationService
     * @param flowService flowService
     * @param singleSiteQueryHandler The SingleSiteQueryHandler used to wrap the Hibernate operations
     */
    public SetFlowNameOperation(IAuthenticationService authenticationService,
                          IFlowService flowService,
                          ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_authenticationService = authenticationService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
    }

    /**
     * Entry point for SetFlowName RPC method.
     * Takes a SetFlowNameRequest request object containing the flow LUID and new flow name.
     * @param request input request object
     * @param responseObserver receives the new flow name.
     */
    public void setFlowName(SetFlowNameRequest request,
                                   StreamObserver<SetFlowNameResponse> responseObserver) {
        // Both values are read before the try so the catch blocks can use them in their messages.
        // An unset proto string field reads as empty rather than null.
        String flowLuid = request.getFlowLuid();
        String flowName = request.getFlowName();
        LOGGER.info("Renaming flow with LUID {} to {}.", flowLuid, flowName);

        try {
            ProtobufActor actor = ActorV1Context.get(request);
            IAuthenticatedUser authenticatedActor = m_authenticationService.resolveSessionId(actor.getSessionId(), true);

            // The site is taken from the actor in the request context rather than from the
            // resolved user. The query therefore runs against the site that context names.
            m_singleSiteQueryHandler.makeSingleSiteQuery(actor.getSiteId(), () -> {
                setFlowNameInternal(request, responseObserver, authenticatedActor, flowLuid, flowName);
            });
        } catch (MissingDataException e) {
            String errorMessage = "Unauthenticated Error renaming flow with LUID " + flowLuid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, flowLuid));
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error renaming flow with LUID " + flowLuid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, flowLuid));
        } catch (PermissionDeniedException e) {
            String errorMessage = "Permission Denied Error renaming flow with LUID " + flowLuid;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, flowLuid));
        } catch (AlreadyExistsException e) {
            // A name clash gets its own message, naming both the flow's LUID and the requested
            // name.
            String errorMessage =
                    "Error renaming flow with LUID " + flowLuid + "; flow with name " + flowName
                            + " already exists in project.";
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, flowLuid));
        } catch (Exception e) {
            String errorMessage = "Unknown error renaming flow with LUID " + flowLuid;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, flowLuid));
        }
    }

    private void setFlowNameInternal(SetFlowNameRequest request,
            StreamObserver<SetFlowNameResponse> responseObserver,
            IAuthenticatedUser authenticatedActor, String flowLuid, String flowName) {
        // If the rename throws, the lines below are skipped, so no success response is sent.
        m_flowService.setFlowNameByLuid(authenticatedActor, flowLuid, flowName);

        SetFlowNameResponse.Builder responseBuilder = SetFlowNameResponse.newBuilder();
        // The response echoes the name as it was requested, not a value read back after the
        // rename.
        responseBuilder.setFlowName(flowName);

        responseObserver.onNext(responseBuilder.build());
        responseObserver.onCompleted();
    }

}
