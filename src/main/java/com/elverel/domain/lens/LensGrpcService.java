/*
 * Serves the lens gRPC endpoints for create, update, delete, list and permission metadata. Each
 * handler resolves the caller's session id, taken from the actor context on the request, to an
 * authenticated user. It then runs the LensService call through the single-site query handler for
 * that user's site. Any exception from these steps goes to ExceptionBuilder with the endpoint name
 * and is sent through onError. Otherwise the result is sent with onNext followed by onCompleted,
 * so each call ends on only one of the two paths.
 */
package com.elverel.domain.lens;

import com.google.protobuf.Empty;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.nlp.lens.monolithservice.CreateLensRequest;
import com.vallalor.nlp.lens.monolithservice.DeleteLensRequest;
import com.vallalor.nlp.lens.monolithservice.GetUserPermissionMetadataForLensRequest;
import com.vallalor.nlp.lens.monolithservice.GetUserPermissionMetadataForLensResponse;
import com.vallalor.nlp.lens.monolithservice.LensMonolithServiceGrpc;
import com.vallalor.nlp.lens.monolithservice.LensUIModel;
import com.vallalor.nlp.lens.monolithservice.ListLensesRequest;
import com.vallalor.nlp.lens.monolithservice.ListLensesResponse;
import com.vallalor.nlp.lens.monolithservice.UpdateLensRequest;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.content.lenses.service.LensService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component and overrides the generated gRPC base class methods for each
 * RPC.
 */
@SharedService
@Component
public class LensGrpcService extends LensMonolithServiceGrpc.LensMonolithServiceImplBase {

    protected static final Logger LOGGER = LoggerFactory.getLogger(LensGrpcService.class);
    /**
     * One factory serves every endpoint with a fixed service name; the endpoint name is passed
     * separately each time an error is mapped.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");

    /**
     * Set once through the constructor and shared by all request handlers.
     */
    private final LensService m_lensService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final IAuthenticationService m_authenticationService;

    @Autowired
    public LensGrpcService(LensService lensService,
        ISingleSiteQueryHandler singleSiteQueryHandler,
        IAuthenticationService authService
    ) {
        m_lensService = lensService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_authenticationService = authService;
    }

    /**
     * Creates a lens inside the caller's site and returns the created model, or a mapped status
     * error.
     */
    @Override
    public void createLens(
        final CreateLensRequest request,
        final StreamObserver<LensUIModel> responseObserver
    ) {
        // Both start null; a non-null throwable after the try block selects the error path.
        LensUIModel createdLens = null;
        Throwable throwable = null;

        try {
            // If ActorV1Context.get returns null, getSessionId throws a NullPointerException here,
            // which is caught below and mapped to an internal error.
            IAuthenticatedUser authUser = this.m_authenticationService.resolveSessionId(
                ActorV1Context.get(request).getSessionId(), false);

            // The explicit Callable cast gives the lambda a call method that may throw checked
            // exceptions, which then surface from makeSingleSiteQueryThrowsException into the
            // catch.
            createdLens = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                authUser.getSiteId(),
                (Callable<LensUIModel>) () -> m_lensService.createLens(request));
        } catch (Exception e) {
            // The endpoint name labels the status error with the RPC that failed.
            throwable = ExceptionBuilder.getThrowableFromException(
                m_statusServerFactory, "CreateLens", e);
        }

        // The early return keeps onNext and onCompleted from following onError on the same
        // observer.
        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(createdLens);
        responseObserver.onCompleted();
    }

    /**
     * Same flow as createLens, delegating to updateLens on the service.
     */
    @Override
    public void updateLens(
        final UpdateLensRequest updateLensRequest,
        final StreamObserver<LensUIModel> responseObserver
    ) {
        LensUIModel updatedLens = null;
        Throwable throwable = null;

        try {
            IAuthenticatedUser authUser = this.m_authenticationService.resolveSessionId(
                ActorV1Context.get(updateLensRequest).getSessionId(), false);

            updatedLens = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                authUser.getSiteId(),
                (Callable<LensUIModel>) () -> m_lensService.updateLens(updateLensRequest));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(
                m_statusServerFactory, "UpdateLens", e
            );
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }

        responseObserver.onNext(updatedLens);
        responseObserver.onCompleted();
    }

    @Override
    public void deleteLens(
        final DeleteLensRequest deleteRequest,
        final StreamObserver<Empty> responseObserver
    ) {
        // Holds the Empty success payload; it stays null only when the error path is taken.
        Empty deleteLensResponse = null;
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = this.m_authenticationService.resolveSessionId(
                ActorV1Context.get(deleteRequest).getSessionId(), false);

            // The site-scoped work is deleteLensWrapper, which resolves the user again inside the
            // query before deleting.
            deleteLensResponse = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                authUser.getSiteId(),
                (Callable<Empty>) () -> deleteLensWrapper(deleteRequest));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(
                m_statusServerFactory, "DeleteLens", e
            );
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }
        responseObserver.onNext(deleteLensResponse);
        responseObserver.onCompleted();
    }

    /**
     * Runs inside the site-scoped query and returns a fresh Empty on success.
     */
    private Empty deleteLensWrapper(
        final DeleteLensRequest deleteRequest
    ) throws Exception {
        final ProtobufActor actor = ActorV1Context.get(deleteRequest);

        // A null actor raises IllegalArgumentException; ExceptionBuilder has no branch for it, so
        // the client sees an internal-error status.
        if (actor == null) {
            throw new IllegalArgumentException("actor is null");
        }

        final String luid = deleteRequest.getLuid();
        IAuthenticatedUser authUser = this.m_authenticationService.resolveSessionId(
            actor.getSessionId(), false);
        // Deletion is keyed only on the luid and the resolved user; no other request field is read
        // here.
        m_lensService.deleteLensByLuid(authUser, luid);
        return Empty.newBuilder().build();
    }

    /**
     * Returns the permissions metadata LensService builds from the request, using the same auth,
     * site-scope and error flow as the other endpoints.
     */
    @Override
    public void getUserPermissionMetadataForLens(
        final GetUserPermissionMetadataForLensRequest getUserPermissionMetadataForLens,
        final StreamObserver<GetUserPermissionMetadataForLensResponse> responseObserver
    ) {
        GetUserPermissionMetadataForLensResponse response = null;
        Throwable throwable = null;
        try {
            IAuthenticatedUser authUser = this.m_authenticationService.resolveSessionId(
                ActorV1Context.get(getUserPermissionMetadataForLens).getSessionId(), false);

            response = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                authUser.getSiteId(),
                (Callable<GetUserPermissionMetadataForLensResponse>) () -> m_lensService.getPermissionsMetadataForLens(getUserPermissionMetadataForLens));
        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(
                m_statusServerFactory, "GetUserPermissionMetadataForLens", e
            );
        }
        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    @Override
    public void listLenses(
        ListLensesRequest request,
        StreamObserver<ListLensesResponse> responseObserver
    ) {
        // The actor lookup sits outside the try block; only the later getSessionId call and the
        // query are covered by the error mapping.
        ProtobufActor actor = ActorV1Context.get(request);
        Throwable throwable = null;
        // Starts empty and is replaced by the query result on success; on error it is never sent.
        List<LensUIModel> listLenses = new ArrayList<>();
        try {
            IAuthenticatedUser authUser = this.m_authenticationService.resolveSessionId(
                actor.getSessionId(), false);

            listLenses = this.m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
                authUser.getSiteId(),
                (Callable<List<LensUIModel>>) () -> m_lensService.getLensesWithFilterWrapper(request));

        } catch (Exception e) {
            throwable = ExceptionBuilder.getThrowableFromException(
                m_statusServerFactory, "ListLenses", e
            );
        }

        if (throwable != null) {
            responseObserver.onError(throwable);
            return;
        }
        // The list is wrapped into a single ListLensesResponse; no page token or paging fields are
        // set here.
        responseObserver.onNext(ListLensesResponse.newBuilder().addAllLenses(listLenses).build());
        responseObserver.onCompleted();
    }
}
