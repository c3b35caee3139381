/*
 * Looks up one project through a proxy IProjectService client created once in the constructor and
 * returns it in an Optional. A NOT_FOUND status from the remote call yields an empty Optional, and
 * every other StatusRuntimeException is rethrown unchanged.
 */
package com.vallalor.datacatjavaclientinterfaces.impl;

import com.vallalor.datacatjavaclientinterfaces.IProjectService;
import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProjectServiceClient {
    private final IProjectService projectService;

    @Autowired
    public ProjectServiceClient(ProxyClientFactory proxyClientFactory) {
        this.projectService = proxyClientFactory.createClient(IProjectService.class);
    }

    /**
     * projectUri goes to the service as given. Optional.of throws NullPointerException if the
     * service returns null instead of throwing.
     */
    public Optional<ProjectOuterClass.Project> getProject(String projectUri) {
        try {
            final ProjectOuterClass.Project project = projectService.getProject(projectUri);
            return Optional.of(project);
        } catch (final StatusRuntimeException e) {
            if (e.getStatus().getCode() == Status.Code.NOT_FOUND) {
                return Optional.empty();
            } else {
                throw e;
            }
        }
    }
}
