/*
 * Exposes data-role and data-role-relationship operations over gRPC by passing each call on to
 * DataRoleServiceV2. Every endpoint except getIndexingStatus follows the same steps. It reads the
 * actor from the request through ActorV1Context and resolves that actor's session id to an
 * authenticated user. It then runs the service call through the single-site query handler under
 * that user's site id. Any Exception from these steps goes to ExceptionBuilder, which turns it
 * into a status error labelled with the endpoint name, and the error is sent with onError;
 * otherwise the single result is sent with onNext followed by onCompleted.
 */
package com.elverel.domain.dataRole;

import com.google.protobuf.Empty;
import com.vallalor.datarole.v1.DataRole;
import com.vallalor.datarole.v1.DataRoleServiceGrpc;
import com.vallalor.datarole.v1.DataRoleServiceProtobuf;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.semantics.FieldConceptServiceOuterClass;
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

/**
 * Holds no per-call state: every handler keeps its result and error in locals, so the three
 * injected collaborators and the status factory are the only fields the handlers share.
 */
@SharedService
@Component
public class DataRoleGrpcService extends DataRoleServiceGrpc.DataRoleServiceImplBase {
    protected static final Logger LOGGER = LoggerFactory.getLogger(DataRoleGrpcService.class);

    /**
     * Status factory created with the "monolith_grpc" label and passed to ExceptionBuilder on
     * every failure, so all endpoints build their error statuses through this one instance.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    private DataRoleServiceV2 m_dataRoleService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final IAuthenticationService m_authenticationService;

    @Autowired
    public DataRoleGrpcService(DataRoleServiceV2 dataRoleService,
                               ISingleSiteQueryHandler singleSiteQueryHandler, IAuthenticationService authService) {
        m_dataRoleService = dataRoleService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_authenticationService = authService;
    }

    @Override
    public void createDataRole(DataRole createDataRoleRequest, StreamObserver<DataRole> responseObserver) {
        // Both locals start null, and the try/catch sets at most one of them; which one is set
        // decides below whether the caller gets a value or an error.
        DataRole responseDataRole = null;
        Throwable throwable = null;
        try {
            // The false argument is passed to resolveSessionId unchanged; if resolution throws,
            // the service is never called and the exception goes straight to the catch below.
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(createDataRoleRequest)
                    .getSessionId(), false);
            // The service call is wrapped in a lambda so the handler runs it under the resolved
            // user's site id; any exception it throws reaches the catch below.
            responseDataRole = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.createDataRole(createDataRoleRequest));
        } catch (Exception e) {
            // Only Exception is caught, so an Error leaves the method without reaching the
            // observer; the endpoint name labels the status that is built.
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "CreateDataRole", e);
        }

        // onError ends the call, so the return keeps onNext and onCompleted from being sent after
        // it.
        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        // A unary reply: one onNext followed by onCompleted finishes the call.
        responseObserver.onNext(responseDataRole);
        responseObserver.onCompleted();
    }

    /**
     * Same flow as createDataRole: the update request is handed to the service, and failures are
     * labelled "UpdateDataRole".
     */
    @Override
    public void updateDataRole(DataRoleServiceProtobuf.DataRoleUpdateRequest updateDataRoleRequest,
                               StreamObserver<DataRole> responseObserver) {
        DataRole responseDataRole = null;
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(updateDataRoleRequest)
                    .getSessionId(), false);
            responseDataRole = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.updateDataRole(updateDataRoleRequest));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "UpdateDataRole", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(responseDataRole);
        responseObserver.onCompleted();
    }

    /**
     * Same flow as createDataRole for a single lookup, with failures labelled "GetDataRole".
     */
    @Override
    public void getDataRole(DataRoleServiceProtobuf.GetDataRoleRequest request, StreamObserver<DataRole> responseObserver) {
        DataRole responseDataRole = null;
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(request)
                    .getSessionId(), false);
            responseDataRole = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.getDataRole(request));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "GetDataRole", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(responseDataRole);
        responseObserver.onCompleted();
    }

    /**
     * Returns the whole list in one ListDataRolesResponse through a single onNext, not one message
     * per data role.
     */
    @Override
    public void listDataRoles(DataRoleServiceProtobuf.ListDataRolesRequest listDataRolesRequest,
                              StreamObserver<DataRoleServiceProtobuf.ListDataRolesResponse> responseObserver) {
        DataRoleServiceProtobuf.ListDataRolesResponse listDataRolesResponse = null;
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(listDataRolesRequest)
                    .getSessionId(), false);
            listDataRolesResponse = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.listDataRoles(listDataRolesRequest));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "ListDataRoles", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(listDataRolesResponse);
        responseObserver.onCompleted();
    }

    /**
     * Same flow as createDataRole, but the reply is the created DataRoleRelationship, not a
     * DataRole.
     */
    @Override
    public void createDataRoleRelationship(DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest request,
                                           StreamObserver<DataRoleServiceProtobuf.DataRoleRelationship> responseObserver) {
        DataRoleServiceProtobuf.DataRoleRelationship relationship = null;
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(request)
                    .getSessionId(), false);
            relationship = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.createDataRoleRelationship(request));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "CreateDataRoleRelationship", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(relationship);
        responseObserver.onCompleted();
    }

    /**
     * The reply carries no data: on success the client receives Empty.getDefaultInstance(), and
     * failures are labelled "DeleteDataRoleRelationship" in the singular.
     */
    @Override
    public void deleteDataRolesRelationship(DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest request,
                                            StreamObserver<Empty> responseObserver) {
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(request)
                    .getSessionId(), false);
            // This one-argument call binds to the private helper below, not to this two-argument
            // handler; the helper's boolean result is discarded.
            m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> deleteDataRolesRelationship(request));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "DeleteDataRoleRelationship", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(Empty.getDefaultInstance());
        responseObserver.onCompleted();
    }

    /**
     * Adapts the void service delete so that the lambda given to the site query handler has a
     * value to return. It returns true whenever deleteDataRoleRelationships completes, and any
     * exception passes up to the caller's catch.
     */
    private boolean deleteDataRolesRelationship(DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest request) {
        m_dataRoleService.deleteDataRoleRelationships(request);
        return true;
    }

    /**
     * Same flow as listDataRoles, for relationships; the whole result arrives in one
     * ListDataRoleRelationshipsResponse.
     */
    @Override
    public void listDataRoleRelationships(DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest request,
                                          StreamObserver<DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse> responseObserver){
        DataRoleServiceProtobuf.ListDataRoleRelationshipsResponse response = null;
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(ActorV1Context.get(request)
                    .getSessionId(), false);
            response = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.listDataRoleRelationships(request));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "ListDataRoleRelationships", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    @Override
    public void getDataRoleOnBehalfOfUser(DataRoleServiceProtobuf.GetDataRoleOnBehalfOfUserRequest request,
                                          StreamObserver<DataRole> responseObserver) {
        DataRole responseDataRole = null;
        Throwable throwable = null;
        try {
            // The actor is read once and used twice: its session id picks the site, and the actor
            // itself goes to the service together with the request's field concept key and
            // on-behalf-of user.
            ProtobufActor actor = ActorV1Context.get(request);
            IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
            responseDataRole = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(authUser.getSiteId(),
                    () -> m_dataRoleService.getDataRoleOnBehalfOfUser(actor, request.getFieldConceptKey(), request.getOnBehalfOfUser()));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "GetDataRoleOnBehalfOfUser", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(responseDataRole);
        responseObserver.onCompleted();
    }

    @Override
    public void getIndexingStatus(DataRoleServiceProtobuf.GetIndexingStatusRequest request, StreamObserver<FieldConceptServiceOuterClass.GetIndexingStatusResponse> responseObserver) {
        FieldConceptServiceOuterClass.GetIndexingStatusResponse response = null;
        Throwable throwable = null;
        try {
            // Unlike the other handlers, this one resolves no session and uses no site query
            // handler; the request goes straight to the service, while failures are still mapped
            // through ExceptionBuilder.
            response =  m_dataRoleService.getIndexingStatus(request);
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(m_statusServerFactory, "GetIndexingStatus", e);
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
