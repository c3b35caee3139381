/*
 * Exposes value-concept update and list operations over gRPC, passing both to DataRoleServiceV2.
 * Each handler resolves the caller's session from the request's actor and runs the service call
 * through the single-site query handler under that user's site id. On success it replies with a
 * single response followed by onCompleted. Failures from any step go through ExceptionBuilder,
 * which turns them into a status error labelled with the endpoint name, and that error is sent
 * with onError.
 */
package com.elverel.domain.dataRole;

import com.vallalor.datarole.v1.ValueConceptServiceGrpc;
import com.vallalor.datarole.v1.ValueConceptServiceProtobuf;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.content.dataroles.service.DataRoleServiceV2;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@SharedService
@Component
public class ValueConceptGrpcService extends ValueConceptServiceGrpc.ValueConceptServiceImplBase {
    protected static final Logger LOGGER = LoggerFactory.getLogger(DataRoleGrpcService.class);

    /**
     * A separate factory instance created with the same "monolith_grpc" label that
     * DataRoleGrpcService uses.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    private DataRoleServiceV2 m_dataRoleService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final IAuthenticationService m_authenticationService;

    @Autowired
    public ValueConceptGrpcService(DataRoleServiceV2 dataRoleService,
                                   ISingleSiteQueryHandler singleSiteQueryHandler,
                                   IAuthenticationService authService) {
        m_dataRoleService = dataRoleService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_authenticationService = authService;
    }

    @Override
    public void updateValueConcepts(ValueConceptServiceProtobuf.UpdateValueConceptsRequest request,
                                    StreamObserver<ValueConceptServiceProtobuf.UpdateValueConceptsResponse> responseObserver) {
        ValueConceptServiceProtobuf.UpdateValueConceptsResponse updateValueConceptsResponse = null;
        Throwable throwable = null;
        try {
            // Session resolution comes before the service call; if it throws, updateValueConcepts
            // on the service is never reached.
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(request)
                    .getSessionId(), false);
            // Exceptions thrown by the service inside the lambda reach the catch below, which maps
            // them under the "UpdateValueConcepts" label.
            updateValueConceptsResponse = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.updateValueConcepts(request));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "UpdateValueConcepts", e);
        }

        // Exactly one outcome is sent, either onError or the onNext/onCompleted pair, and the
        // return keeps both from being sent.
        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(updateValueConceptsResponse);
        responseObserver.onCompleted();
    }

    /**
     * Same flow as updateValueConcepts, for listing; the whole list comes back in one
     * ListValueConceptsResponse, and failures are labelled "ListValueConcepts".
     */
    @Override
    public void listValueConcepts(ValueConceptServiceProtobuf.ListValueConceptsRequest request,
                                    StreamObserver<ValueConceptServiceProtobuf.ListValueConceptsResponse> responseObserver) {
        ValueConceptServiceProtobuf.ListValueConceptsResponse listValueConceptsResponse = null;
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(request)
                    .getSessionId(), false);
            listValueConceptsResponse = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.listValueConcepts(request));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "ListValueConcepts", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(listValueConceptsResponse);
        responseObserver.onCompleted();
    }
}
