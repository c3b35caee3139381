/*
 * Issues a workgroup session token for a flow owner's user id, acting as the service process user
 * of the actor's site. Site id 0 in the actor context sends the token request through a cross-site
 * query. Any other site id runs it as a single-site query scoped to that site. On success the
 * token is the response's only field. A not-found owner and unexpected exceptions go through the
 * exception mapper, while MissingDataException is reported as an internal system error. Each catch
 * returns, so the observer gets either one error or one response and completion.
 */
package com.elverel.domain.flow.operations;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.protobuf.GenerateWorkgroupSessionTokenForFlowOwnerRequest;
import com.elverel.domain.content.protobuf.GenerateWorkgroupSessionTokenForFlowOwnerResponse;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.flow.utils.ExceptionMapper;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.stub.StreamObserver;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GenerateWorkgroupSessionTokenForFlowOwnerOperation {
    private static final Logger LOGGER = LoggerFactory.getLogger(GenerateWorkgroupSessionTokenForFlowOwnerOperation.class);
    private final IAuthorizationService m_authorizationService;
    private final IFlowService m_flowService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
    private final ExceptionMapper m_exceptionMapper;
    private static final String OPERATION_NAME = "GenerateWorkgroupSessionTokenForFlowOwner";

    @Autowired
    public GenerateWorkgroupSessionTokenForFlowOwnerOperation(
            IAuthorizationService authorizationService,
            IFlowService flowService,
            ISingleSiteQueryHandler singleSiteQueryHandler,
            ICrossSiteQueryHandler crossSiteQueryHandler
    ) {
        m_authorizationService = authorizationService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_crossSiteQueryHandler = crossSiteQueryHandler;
        m_exceptionMapper = new ExceptionMapper(OPERATION_NAME, "FlowGrpcService");
    }

    public void generateWorkgroupSessionTokenForFlowOwner(GenerateWorkgroupSessionTokenForFlowOwnerRequest request,
                                                          StreamObserver<GenerateWorkgroupSessionTokenForFlowOwnerResponse> responseObserver) {
        int actorSiteId = ActorV1Context.get(request).getSiteId();
        // The service process user is looked up before the try, so an exception thrown here is not
        // caught by the handlers below.
        IAuthenticatedUser authenticatedActor = m_authorizationService.getAuthenticatedServiceProcessUser(actorSiteId);
        // The cast narrows the requested owner id to int; that value is used for the token call
        // and in every error message.
        int ownerId = (int) request.getOwnerId();

        LOGGER.info("Generating workgroup session token for site ID {} and user ID {}",
                actorSiteId, ownerId);
        // Declared without a value; every catch below returns, so it is always assigned when the
        // response is built.
        String workgroupSessionToken;
        try {
            // Site id 0 cannot scope the call to one site, so the cross-site handler is used,
            // given a reason string for the query.
            if (actorSiteId == 0) {
                workgroupSessionToken = m_crossSiteQueryHandler.makeCrossSiteQueryThrowsException(
                        "grpc call from flows processor without site to get session for a user",
                        () -> m_flowService.generateWorkgroupSessionTokenForFlowOwner(authenticatedActor, ownerId));
            } else {
                workgroupSessionToken = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                        actorSiteId, (Callable<String>) () ->
                                m_flowService.generateWorkgroupSessionTokenForFlowOwner(authenticatedActor, ownerId));
            }
        } catch (NotFoundException e) {
            String errorMessage = "Not Found Error generating workgroup session token for flow owner with ID " + ownerId;
            LOGGER.info(errorMessage);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(ownerId)));
            return;
        } catch (MissingDataException e) {
            String errorMessage = "Internal Error generating workgroup session token for flow owner with ID " + ownerId;
            LOGGER.error(errorMessage, e);
            // Instead of handleException, the cause is wrapped in a ServiceInternalErrorException
            // with System as its error source and the same operation and service names, so a
            // missing-data failure reaches the caller as an internal error.
            responseObserver.onError(m_exceptionMapper.getProtoException(
                    new ServiceInternalErrorException.Builder()
                            .withErrorSource(ErrorSource.System)
                            .withCause(e)
                            .withOperationName(OPERATION_NAME)
                            .withServiceName("FlowGrpcService")
                            .withMessage(errorMessage)
                            .build()
            ));
            return;
        } catch (Exception e) {
            String errorMessage = "Unknown Error generating workgroup session token for flow owner with ID " + ownerId;
            LOGGER.error(errorMessage, e);
            responseObserver.onError(m_exceptionMapper.handleException(e, errorMessage, Integer.toString(ownerId)));
            return;
        }
        GenerateWorkgroupSessionTokenForFlowOwnerResponse response = GenerateWorkgroupSessionTokenForFlowOwnerResponse
                .newBuilder()
                .setWorkgroupSessionToken(workgroupSessionToken)
                .build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
