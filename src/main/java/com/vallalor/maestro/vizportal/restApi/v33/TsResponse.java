/*
 * Root tsResponse element the 3.3 client reads. JAXB fills the fields directly on unmarshal, so
 * the class has only getters. Child elements bind in the propOrder sequence, starting with error
 * and then pagination. Sections the server leaves out stay null, so callers test for null before
 * use. Types come from three packages: this one, the 3.5 site and user types, and the loom 3.3
 * error, pagination, file upload and server info types.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.loom.vizportal.restApi.v33.ErrorType;
import com.vallalor.loom.vizportal.restApi.v33.FileUploadType;
import com.vallalor.loom.vizportal.restApi.v33.PaginationType;
import com.vallalor.loom.vizportal.restApi.v33.ServerInfo;
import com.vallalor.maestro.vizportal.restApi.v35.SiteType;
import com.vallalor.maestro.vizportal.restApi.v35.UserType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of the 3.3 client's calls. Each section is null when the response does not hold
 * it; error is filled on a failed call instead of the others.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"error", "pagination", "user", "project", "projects", "datasource", "workbook",
        "flow", "flows", "connections", "job", "site", "fileUpload", "serverInfo"})
@XmlRootElement(name = "tsResponse")
public class TsResponse {

    // This class does not check the error itself. A caller that goes straight to another section
    // gets null on a failed call rather than an exception from here.
    protected ErrorType error;
    protected PaginationType pagination;
    protected UserType user;
    protected ProjectType project;
    // projects wraps a list while project holds a single one; they bind to distinct element names,
    // so both getters must be chosen by what the call returns.
    protected ProjectListType projects;
    protected DataSourceType datasource;
    protected WorkbookType workbook;
    protected FlowType flow;
    protected FlowListType flows;
    protected ConnectionListType connections;
    // Holds the job whose id the client reads; what the job carries stays as raw DOM elements.
    protected JobType job;
    protected SiteType site;
    protected FileUploadType fileUpload;
    protected ServerInfo serverInfo;

    public ErrorType getError() {
        return error;
    }

    public PaginationType getPagination() {
        return pagination;
    }

    public UserType getUser() {
        return user;
    }

    public ProjectType getProject() {
        return project;
    }

    public ProjectListType getProjects() {
        return projects;
    }

    public DataSourceType getDatasource() {
        return datasource;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }

    public FlowType getFlow() {
        return flow;
    }

    public FlowListType getFlows() {
        return flows;
    }

    public ConnectionListType getConnections() {
        return connections;
    }

    public JobType getJob() {
        return job;
    }

    public SiteType getSite() {
        return site;
    }

    public FileUploadType getFileUpload() {
        return fileUpload;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }
}
