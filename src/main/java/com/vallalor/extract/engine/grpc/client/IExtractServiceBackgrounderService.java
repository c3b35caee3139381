/*
 * Declares an asynchronous client bound by annotation to ExtractServiceBackgrounderGrpc under the
 * service name monolith_grpc. Its single method maps to the remote request addAdHocJob.
 */
package com.vallalor.extract.engine.grpc.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.extract.extractservice.backgrounder.v1.ExtractServiceBackgrounderGrpc;
import com.vallalor.extract.extractservice.backgrounder.v1.ExtractServiceBackgrounderProtobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@SuppressWarnings("UnstableApiUsage")
@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = ExtractServiceBackgrounderGrpc.class)
public interface IExtractServiceBackgrounderService {

    @GrpcRemotableMethod(requestName = "addAdHocJob")
    ListenableFuture<ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse> addAdHocJob(
            ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest request);
}
