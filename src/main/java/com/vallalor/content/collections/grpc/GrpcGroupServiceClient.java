/*
 * Looks up a group by name and domain through a gRPC group service proxy created once in the
 * constructor, sending the request inside an ActorV1Context for the service process user of the
 * given site.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.domain.content.v1.GroupOuterClass;
import com.vallalor.domain.content.v1.GroupServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcGroupServiceClient {
    private final ProxyClientFactory clientFactory;
    private final IGroupService groupService;

    @Autowired
    public GrpcGroupServiceClient(ProxyClientFactory clientFactory) {
        this.clientFactory = clientFactory;
        this.groupService = clientFactory.createClient(IGroupService.class);
    }

    public GroupOuterClass.Group getGroupByNameAndDomain(String name, String domain, String siteId) {
        GroupServiceOuterClass.GetGroupByNameAndDomainRequest request = GroupServiceOuterClass.GetGroupByNameAndDomainRequest.newBuilder()
                .setName(name)
                .setDomain(domain)
                .setIsServiceProcessUser(true)
                .build();

        try {
            ProtobufActor actor = GrpcUtils.getServiceProcessUserWithSiteId(siteId);
            return ActorV1Context.with(actor).call(() -> groupService.getGroupByNameAndDomain(request));
        } catch (Exception e) {
            // Any failure, including one from finding the actor, is rethrown as a RuntimeException
            // that keeps the cause.
            throw new RuntimeException("Failed to get group by name and domain", e);
        }
    }
}
