/*
 * Exposes the table policy resolution RPC and forwards each call to Grpc.Request.dispatch under a
 * fixed service and operation name, where it is validated and dispatched.
 */
package com.vallalor.querypolicy.hosting.grpc;

import com.vallalor.querypolicy.requestpipeline.dispatching.RequestDispatcher;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceGrpc;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf;

import io.grpc.stub.StreamObserver;

public class QueryPolicyResolverV1GrpcService extends QueryPolicyResolverServiceGrpc.QueryPolicyResolverServiceImplBase {

    /**
     * Used in log lines and translated gRPC errors to label which service a failure came from.
     */
    private static final String SERVICE_NAME = "Query Policy Resolver Service";

    private final RequestDispatcher requestDispatcher;

    public QueryPolicyResolverV1GrpcService(RequestDispatcher requestDispatcher) {
        this.requestDispatcher = requestDispatcher;
    }

    @Override
    public void resolveTablePolicy(
            QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest request,
            StreamObserver<QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse> responseObserver) {

        // Failures, including actor validation errors, reach the caller as translated gRPC errors
        // through the observer rather than being thrown from this method.
        Grpc.Request.dispatch(
                SERVICE_NAME,
                "ResolveTablePolicy",
                request,
                responseObserver,
                requestDispatcher);
    }
}
