package com.vallalor.loom.vizportal.webClientApi.util;

import java.util.Date;

/**
 * A flow published on the signed-in site, with the project it is in and its tags.
 */
public class FlowInfo {
    private final String flowId;
    private final String flowName;
    private final String fileType;
    private final String description;
    private final String projectId;
    private final String projectName;
    private final String parentProjectId;
    private final String webpageUrl;
    private final Date createdAt;
    private final Date updatedAt;
    private final boolean includeExternalFiles;
    private final String[] tags;

    public FlowInfo(String flowId, String flowName, String fileType, String description, String projectId,
                    String projectName, String parentProjectId, String webpageUrl, Date createdAt, Date updatedAt,
                    boolean includeExternalFiles, String[] tags) {
        this.flowId = flowId;
        this.flowName = flowName;
        this.fileType = fileType;
        this.description = description;
        this.projectId = projectId;
        this.projectName = projectName;
        this.parentProjectId = parentProjectId;
        this.webpageUrl = webpageUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.includeExternalFiles = includeExternalFiles;
        this.tags = tags;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getDescription() {
        return description;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getParentProjectId() {
        return parentProjectId;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean getIncludeExternalFiles() {
        return includeExternalFiles;
    }

    public String[] getTags() {
        return tags;
    }
}
