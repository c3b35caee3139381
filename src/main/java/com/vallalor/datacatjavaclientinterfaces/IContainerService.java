/*
 * Declares a client contract for container lookups over gRPC. The type annotation binds it to the
 * generated ContainerServiceGrpc class under the service name monolith_grpc, and its one method
 * maps three string arguments onto named request fields.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.container.v1.ContainerServiceGrpc;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = ContainerServiceGrpc.class)
public interface IContainerService {
    /**
     * All three arguments are plain strings, so a call with content and site luids swapped still
     * compiles; only the declared order matches each value to its field name.
     */
    @GrpcRemotableMethod(requestName = "getContainerForContent")
    ContainerOuterClass.Container getContainerForContent(@GrpcRemotableParam("content_luid") String contentLuid,
                                                         @GrpcRemotableParam("content_type") String contentType,
                                                         @GrpcRemotableParam("site_luid") String siteLuid);
}
