/*
 * Exposes the two RPCs of an expression analysis gRPC service and forwards each call to
 * Grpc.Request.dispatch, which validates the caller, runs the injected dispatcher and writes the
 * reply or error to the observer.
 */
package com.vallalor.querypolicy.hosting.grpc;

import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceGrpc;
import com.vallalor.expressionanalysis.v1.ExpressionAnalysisServiceProtobuf;
import com.vallalor.querypolicy.requestpipeline.dispatching.RequestDispatcher;

import io.grpc.stub.StreamObserver;

public class ExpressionAnalysisV1GrpcService extends ExpressionAnalysisServiceGrpc.ExpressionAnalysisServiceImplBase {

    /**
     * Passed with each call as the service label that Grpc uses in log lines and in the translated
     * gRPC errors.
     */
    private final String serviceName = "Expression Analysis Service";
    /**
     * Declared without type arguments, so one dispatcher instance can serve both request/response
     * pairs of this service.
     */
    private final RequestDispatcher requestDispatcher;

    public ExpressionAnalysisV1GrpcService(RequestDispatcher requestDispatcher) {
        this.requestDispatcher = requestDispatcher;
    }

    @Override
    public void analyzeExpression(ExpressionAnalysisServiceProtobuf.ExpressionAnalysisRequest request, StreamObserver<ExpressionAnalysisServiceProtobuf.ExpressionAnalysisResponse> responseObserver) {
        Grpc.Request.dispatch(serviceName, "AnalyzeExpression", request, responseObserver, requestDispatcher);
    }

    @Override
    public void getSupportedFunctions(ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsRequest request, StreamObserver<ExpressionAnalysisServiceProtobuf.GetSupportedFunctionsResponse> responseObserver) {
        Grpc.Request.dispatch(serviceName, "GetSupportedFunctions", request, responseObserver, requestDispatcher);
    }
}
