package com.vallalor.loom.vizportal;

/**
 * One view of a project from either REST API version, so destination projects are built the same
 * way from both.
 */
public class ProjectTypeAdapter {
    private final String id;
    private final String name;
    private final String parentProjectId;
    private final boolean topLevelProject;
    private final boolean writeable;

    public ProjectTypeAdapter(com.vallalor.loom.vizportal.restApi.v310.ProjectType project) {
        this.id = project.getId();
        this.name = project.getName();
        this.parentProjectId = project.getParentProjectId();
        this.topLevelProject = Boolean.TRUE.equals(project.isTopLevelProject());
        this.writeable = Boolean.TRUE.equals(project.isWriteable());
    }

    public ProjectTypeAdapter(com.vallalor.loom.vizportal.restApi.v28.ProjectType project) {
        this.id = project.getId();
        this.name = project.getName();
        this.parentProjectId = project.getParentProjectId();
        this.topLevelProject = Boolean.TRUE.equals(project.isTopLevelProject());
        // REST API 2.8 tells nothing of write permission, so every project is offered.
        this.writeable = true;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentProjectId() {
        return parentProjectId;
    }

    public boolean isTopLevelProject() {
        return topLevelProject;
    }

    public boolean isWriteable() {
        return writeable;
    }
}
