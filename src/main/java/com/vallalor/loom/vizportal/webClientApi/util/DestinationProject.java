package com.vallalor.loom.vizportal.webClientApi.util;

/**
 * A project offered as a destination for publishing a flow, with its place in the project tree and
 * whether the user may publish to it.
 */
public class DestinationProject {

    public enum DestinationProjectStatus {
        valid,
        insufficient_permissions
    }

    private final String id;
    private final String name;
    private final String parentProjectId;
    private final int childProjectCount;
    private final boolean isTopLevelProject;
    private final boolean hasChildProjectCount;
    private final DestinationProjectStatus status;

    public DestinationProject(String id, String name, String parentProjectId, int childProjectCount,
                              boolean isTopLevelProject, boolean hasChildProjectCount, DestinationProjectStatus status) {
        this.id = id;
        this.name = name;
        this.parentProjectId = parentProjectId;
        this.childProjectCount = childProjectCount;
        this.isTopLevelProject = isTopLevelProject;
        this.hasChildProjectCount = hasChildProjectCount;
        this.status = status;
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

    public int getChildProjectCount() {
        return childProjectCount;
    }

    public boolean getIsTopLevelProject() {
        return isTopLevelProject;
    }

    public boolean getHasChildProjectCount() {
        return hasChildProjectCount;
    }

    public DestinationProjectStatus getStatus() {
        return status;
    }
}
