/*
 * Root tsResponse element the 3.4 client reads. JAXB fills the fields directly, and each getter
 * returns null when the server sent no such section. No error element is mapped, and JAXB skips
 * unknown elements by default, so a failure response reads back with every field null. serverInfo
 * is the loom 3.3 class, while pagination, projects, file upload and flow warnings come from loom
 * 3.4.
 */
package com.vallalor.maestro.vizportal.restApi.v34;

import com.vallalor.loom.vizportal.restApi.v33.ServerInfo;
import com.vallalor.loom.vizportal.restApi.v34.FileUploadType;
import com.vallalor.loom.vizportal.restApi.v34.FlowWarningsListContainerType;
import com.vallalor.loom.vizportal.restApi.v34.PaginationType;
import com.vallalor.loom.vizportal.restApi.v34.ProjectListType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of the 3.4 client's calls. Each section is null when the response does not hold
 * it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"pagination", "projects", "datasource", "workbook", "fileUpload",
        "flowWarnings", "serverInfo"})
@XmlRootElement(name = "tsResponse")
public class TsResponse {

    protected PaginationType pagination;
    protected ProjectListType projects;
    protected DataSourceType datasource;
    protected WorkbookType workbook;
    protected FileUploadType fileUpload;
    protected FlowWarningsListContainerType flowWarnings;
    protected ServerInfo serverInfo;

    public PaginationType getPagination() {
        return pagination;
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

    public FileUploadType getFileUpload() {
        return fileUpload;
    }

    public FlowWarningsListContainerType getFlowWarnings() {
        return flowWarnings;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }
}
