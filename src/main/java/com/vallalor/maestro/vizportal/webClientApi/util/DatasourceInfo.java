package com.vallalor.maestro.vizportal.webClientApi.util;

/**
 * A data source published on the server: the project it is in, its name, its id and the content
 * url it is addressed by.
 */
public class DatasourceInfo {
    private final String projectId;
    private final String datasourceName;
    private final String dataSourceId;
    private final String contentUrl;

    public DatasourceInfo(String projectId, String datasourceName, String dataSourceId, String contentUrl) {
        this.projectId = projectId;
        this.datasourceName = datasourceName;
        this.dataSourceId = dataSourceId;
        this.contentUrl = contentUrl;
    }

    public String getDatasourceName() { return this.datasourceName; }
    public String getDataSourceId() { return this.dataSourceId; }
    public String getContentUrl() { return this.contentUrl; }
}
