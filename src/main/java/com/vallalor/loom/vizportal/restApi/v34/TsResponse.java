package com.vallalor.loom.vizportal.restApi.v34;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of the 3.4 calls. Each section is null when the server's response does not hold
 * it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"pagination", "datasource", "datasources", "projects", "fileUpload", "flowWarnings"})
@XmlRootElement(name = "tsResponse")
public class TsResponse {

    protected PaginationType pagination;
    protected DataSourceType datasource;
    protected DataSourceListType datasources;
    protected ProjectListType projects;
    protected FileUploadType fileUpload;
    protected FlowWarningsListContainerType flowWarnings;

    public PaginationType getPagination() {
        return pagination;
    }

    public DataSourceType getDatasource() {
        return datasource;
    }

    public DataSourceListType getDatasources() {
        return datasources;
    }

    public ProjectListType getProjects() {
        return projects;
    }

    public FileUploadType getFileUpload() {
        return fileUpload;
    }

    public FlowWarningsListContainerType getFlowWarnings() {
        return flowWarnings;
    }
}
