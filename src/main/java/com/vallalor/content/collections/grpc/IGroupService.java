/*
 * Declares a single gRPC lookup on the monolith_grpc service that returns the group matching a
 * name and domain.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.domain.content.v1.GroupOuterClass;
import com.vallalor.domain.content.v1.GroupServiceGrpc;
import com.vallalor.domain.content.v1.GroupServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = GroupServiceGrpc.class)
public interface IGroupService {
    /**
     * The name and the domain are both carried in the request message.
     */
    @GrpcRemotableMethod(requestName = "getGroupByNameAndDomain")
    GroupOuterClass.Group getGroupByNameAndDomain(GroupServiceOuterClass.GetGroupByNameAndDomainRequest req);
}
