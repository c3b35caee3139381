/*
 * Declares a client bound by annotation to ExtractableResourceServiceGrpc under the service name
 * published_connection_service, with each method mapped to the request named in its annotation.
 * Three of its four methods return Guava ListenableFutures. getKeepingExtractResults instead
 * returns an Iterator of results.
 */
package com.vallalor.extract.engine.grpc.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Empty;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceGrpc;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.Iterator;

@SuppressWarnings("UnstableApiUsage")
@GrpcRemotableService(serviceName = "published_connection_service", grpcServiceClass = ExtractableResourceServiceGrpc.class)
public interface IExtractableResourceServiceV2 {

    @GrpcRemotableMethod(requestName = "getExtractRequestParams")
    ListenableFuture<ExtractableResourceServiceProtobuf.GetExtractRequestParamsResponse> getExtractRequestParams(
            ExtractableResourceServiceProtobuf.GetExtractRequestParamsRequest request);

    @GrpcRemotableMethod(requestName = "getExtractQueries")
    ListenableFuture<ExtractableResourceServiceProtobuf.GetExtractQueriesResponse> getExtractQueries(
            ExtractableResourceServiceProtobuf.GetExtractQueriesRequest request);

    @GrpcRemotableMethod(requestName = "notifyExtractStatus")
    ListenableFuture<Empty> notifyExtractStatus(ExtractableResourceServiceProtobuf.NotifyExtractStatusRequest request);

    @GrpcRemotableMethod(requestName = "getKeepingExtractResults")
    Iterator<ExtractableResourceServiceProtobuf.ExtractResultWithObject> getKeepingExtractResults(
            ExtractableResourceServiceProtobuf.GetKeepingExtractResultsRequest request);

}
