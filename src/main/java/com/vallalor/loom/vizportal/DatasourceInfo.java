package com.vallalor.loom.vizportal;

/**
 * A datasource published on the signed-in site, as listed to the client: its name and the name and
 * id of the project it is in.
 */
public class DatasourceInfo {
    private final String name;
    private final String projectName;
    private final String projectId;

    public DatasourceInfo(String name, String projectName, String projectId) {
        this.name = name;
        this.projectName = projectName;
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }
}
