/*
 * Fetches one project record from the project gRPC service. The client comes from the proxy
 * factory, under the service name that the app config gives for the interface.
 */
package com.vallalor.loom.grpc;

import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.datacatjavaclientinterfaces.IProjectService;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.rest.spring.AppConfig;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;

public class ProjectServiceClient {

    @Nonnull private final ProxyClientFactory clientFactory;
    private final AppConfig appConfig;

    @Autowired
    public ProjectServiceClient(@Nonnull ProxyClientFactory clientFactory, AppConfig appConfig) {
        this.clientFactory = clientFactory;
        this.appConfig = appConfig;
    }

    public ProjectOuterClass.Project getProject(final int siteId, final int projectId) {

        ProxyClient.Parameters<IProjectService> clientParameters =
                new ProxyClient.Parameters<>(IProjectService.class);
        clientParameters.setServiceName(appConfig.getGRPCServiceName(IProjectService.class));
        IProjectService client = clientFactory.createClient(clientParameters);

        // The service is addressed by a resource path rather than by separate ids; for example,
        // siteId 3 and projectId 42 give sites/3/projects/42.
        String uri = "sites/" + siteId + "/projects/" + projectId;

        return client.getProject(uri);
    }
}
