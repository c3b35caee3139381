package com.vallalor.loom.rest.services;

import com.vallalor.domain.content.v1.ProjectOuterClass;
import com.vallalor.microservices.common.v1.Actor;

/** The project service interface: reads a project of the actor's site. */
public interface IProjectService {
  /** The project of the given id on the actor's site. */
  ProjectOuterClass.Project getProject(Actor actor, int projectId);
}
