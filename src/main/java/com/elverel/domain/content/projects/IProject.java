package com.elverel.domain.content.projects;

import com.elverel.domain.containerservice.IContainer;
import com.elverel.domain.content.IContentNode;

/**
 * A project of a site, which holds content.
 */
public interface IProject extends IContentNode {
    /**
     * @return "sites/{site id}/projects/{project id}"
     */
    String getUri();

    /**
     * @return this project as a container of content
     */
    IContainer getProjectContainerObject();

    /**
     * @return whether the permissions of the project's content are locked to the project
     */
    boolean isControlledPermissionsEnabled();
}
