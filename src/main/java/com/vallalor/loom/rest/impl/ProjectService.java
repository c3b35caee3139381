/*
 * Implements the project lookup for the flow editor by passing the asking actor's site id and the
 * project id to the project service client, and returns its answer unchanged.
 */
package com.vallalor.loom.rest.impl;

import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.grpc.ProjectServiceClient;
import com.vallalor.loom.rest.services.IProjectService;
import com.vallalor.microservices.common.v1.Actor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

/** Reads projects through the project service client, on the site of the actor asking (flow editor). */
@Service
@Conditional(FlowEditorMode.class)
public class ProjectService implements IProjectService {
  private final ProjectServiceClient projectServiceClient;

  @Autowired
  public ProjectService(ProjectServiceClient projectServiceClient) {
    this.projectServiceClient = projectServiceClient;
  }

  @Override
  public ProjectOuterClass.Project getProject(Actor actor, int projectId) {
    // The site always comes from the actor rather than from the caller, so a lookup names only a
    // project id and stays within the actor's site.
    return projectServiceClient.getProject(actor.getSiteId(), projectId);
  }
}
