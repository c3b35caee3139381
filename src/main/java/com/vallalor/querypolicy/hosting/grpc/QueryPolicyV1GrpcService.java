/*
 * Exposes the create, get, modify, delete, clone and publish operations on query policy
 * collections. Each RPC forwards its request and observer, with this service's name and an
 * operation name, to Grpc.Request.dispatch. That helper validates the calling actor, runs the
 * injected dispatcher and completes the observer with a response or a translated gRPC error. The
 * operation names given here are lower camel case, and they appear as written in log lines and
 * error statuses.
 */
package com.vallalor.querypolicy.hosting.grpc;

import com.google.protobuf.Empty;
import com.vallalor.querypolicy.requestpipeline.dispatching.RequestDispatcher;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyServiceGrpc;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import io.grpc.stub.StreamObserver;

public class QueryPolicyV1GrpcService extends QueryPolicyServiceGrpc.QueryPolicyServiceImplBase {

    private static final String SERVICE_NAME = "Query Policy Service";

    /**
     * Declared without type arguments, so a single dispatcher instance receives every request type
     * of this service.
     */
    private final RequestDispatcher requestDispatcher;

    public QueryPolicyV1GrpcService(RequestDispatcher requestDispatcher) {
        this.requestDispatcher = requestDispatcher;
    }

    @Override
    public void createPolicyCollection(
            QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest request,
            StreamObserver<QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse> responseObserver) {

        // The operation name passed here labels this call in logs and in any gRPC error returned
        // to the caller.
        Grpc.Request.dispatch(
                SERVICE_NAME,
                "createPolicyCollection",
                request,
                responseObserver,
                requestDispatcher);
    }

    @Override
    public void getPolicyCollection(
            QueryPolicyServiceProtobuf.GetPolicyCollectionRequest request,
            StreamObserver<QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse> responseObserver) {

        Grpc.Request.dispatch(
                SERVICE_NAME,
                "getPolicyCollection",
                request,
                responseObserver,
                requestDispatcher);
    }

    @Override
    public void modifyQueryPolicyCollection(
            ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionRequest request,
            StreamObserver<ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse> responseObserver) {

        // Goes through the same dispatch path as the other operations, so a failed actor
        // validation ends the call before the dispatcher runs.
        Grpc.Request.dispatch(
                SERVICE_NAME,
                "modifyQueryPolicyCollection",
                request,
                responseObserver,
                requestDispatcher);
    }

    @Override
    public void deleteQueryPolicyCollection(
            QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest request,
            StreamObserver<Empty> responseObserver) {

        // The observer takes Empty, so a successful delete can be answered by the response
        // channel's sendVoid, which sends the shared Empty message.
        Grpc.Request.dispatch(
                SERVICE_NAME,
                "deleteQueryPolicyCollection",
                request,
                responseObserver,
                requestDispatcher);
    }

    @Override
    public void cloneQueryPolicyCollection(
            QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest request,
            StreamObserver<QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse> responseObserver) {

        // The caller receives either one CloneQueryPolicyCollectionResponse followed by
        // completion, or a single translated error.
        Grpc.Request.dispatch(
                SERVICE_NAME,
                "cloneQueryPolicyCollection",
                request,
                responseObserver,
                requestDispatcher);
    }

    @Override
    public void publishQueryPolicyCollection(
            QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest request,
            StreamObserver<QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse> responseObserver) {

        // Publishing uses the same dispatcher as the other operations.
        Grpc.Request.dispatch(
                SERVICE_NAME,
                "publishQueryPolicyCollection",
                request,
                responseObserver,
                requestDispatcher);
    }

}
