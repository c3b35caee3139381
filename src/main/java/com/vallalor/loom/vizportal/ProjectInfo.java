package com.vallalor.loom.vizportal;

/**
 * A project of the signed-in site, as listed to the client: its name and the id of its parent
 * project (null for a top-level project).
 */
public class ProjectInfo {
    private final String name;
    private final String parentProjectId;

    public ProjectInfo(String name, String parentProjectId) {
        this.name = name;
        this.parentProjectId = parentProjectId;
    }

    public String getName() {
        return name;
    }

    public String getParentProjectId() {
        return parentProjectId;
    }
}
