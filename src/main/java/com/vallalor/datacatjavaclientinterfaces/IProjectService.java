/*
 * Declares a one-method gRPC client contract, bound to ProjectServiceGrpc under monolith_grpc,
 * that fetches a project by uri and returns the Project message unchanged.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.domain.content.v1.ProjectServiceGrpc;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = ProjectServiceGrpc.class)
public interface IProjectService {
    @GrpcRemotableMethod(requestName = "getProject")
    ProjectOuterClass.Project getProject(@GrpcRemotableParam("uri") String uri);
}
