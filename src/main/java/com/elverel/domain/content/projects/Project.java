/*
 * Holds one project row as a ContentItem of type PROJECT, together with its controlled-permissions
 * flag, and exposes it as a URI and as an IContainer view.
 */
package com.elverel.domain.content.projects;

import com.elverel.domain.containerservice.ContainerType;
import com.elverel.domain.containerservice.IContainer;
import com.elverel.domain.content.ContentItem;
import com.elverel.domain.content.ContentType;

import java.util.UUID;

/**
 * A project row of the server repository.
 */
public class Project extends ContentItem implements IProject {
    private final boolean m_controlledPermissionsEnabled;

    public Project(int id, String luid, String name, int siteId, Integer parentProjectId, Integer ownerId,
            boolean controlledPermissionsEnabled) {
        super(id, luid, name, ContentType.PROJECT, siteId, parentProjectId, ownerId);
        m_controlledPermissionsEnabled = controlledPermissionsEnabled;
    }

    @Override
    public boolean isControlledPermissionsEnabled() {
        return m_controlledPermissionsEnabled;
    }

    @Override
    public String getUri() {
        // Built from numeric ids, not luids: site 3 and project 17 give sites/3/projects/17.
        return "sites/" + getSiteId() + "/projects/" + getId();
    }

    @Override
    public IContainer getProjectContainerObject() {
        // Each call makes a new anonymous IContainer that reads through to this project, so it
        // reports the same id, luid and name.
        return new IContainer() {
            @Override
            public int getId() {
                return Project.this.getId();
            }

            @Override
            public UUID getLuid() {
                // Parses the stored luid string on every call. UUID.fromString throws
                // IllegalArgumentException when the string is not in UUID form.
                return UUID.fromString(Project.this.getLuid());
            }

            @Override
            public String getName() {
                return Project.this.getName();
            }

            @Override
            public ContainerType getContainerType() {
                return ContainerType.PROJECT;
            }
        };
    }
}
