/*
 * Looks up the site's "All Users" group in the "local" domain through the gRPC group client and
 * returns its LUID, as the production-profile implementation of IGroupService.
 */
package com.vallalor.content.collections.service.group;

import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.content.collections.grpc.GrpcGroupServiceClient;
import com.vallalor.domain.content.v1.GroupOuterClass;

import org.springframework.stereotype.Service;

@Service
@ProductionOnlyProfile
public class GroupService implements IGroupService {
    private GrpcGroupServiceClient grpcGroupServiceClient;

    public GroupService(GrpcGroupServiceClient grpcGroupServiceClient) {
        this.grpcGroupServiceClient = grpcGroupServiceClient;
    }

    @Override
    public String getAllUsersGroupLuid(String siteId) {
        String allUsersGroupName = "All Users";
        String allUsersGroupDomain = "local";
        // The name and domain are fixed, so only siteId changes the lookup, and a failing client
        // call propagates to the caller.
        GroupOuterClass.Group group = grpcGroupServiceClient.getGroupByNameAndDomain(allUsersGroupName, allUsersGroupDomain, siteId);
        return group.getLuid();
    }
}
