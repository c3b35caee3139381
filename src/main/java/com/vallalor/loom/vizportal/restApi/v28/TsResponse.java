package com.vallalor.loom.vizportal.restApi.v28;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of the 2.8 calls. Each section is null when the response does not hold it; error
 * is filled on a failed call instead of the others.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"error", "pagination", "datasource", "projects", "fileUpload", "serverInfo", "workbook"})
@XmlRootElement(name = "tsResponse")
public class TsResponse {

    protected ErrorType error;
    protected PaginationType pagination;
    protected DataSourceType datasource;
    protected ProjectListType projects;
    protected FileUploadType fileUpload;
    protected ServerInfo serverInfo;
    protected WorkbookType workbook;

    public ErrorType getError() {
        return error;
    }

    public PaginationType getPagination() {
        return pagination;
    }

    public DataSourceType getDatasource() {
        return datasource;
    }

    public ProjectListType getProjects() {
        return projects;
    }

    public FileUploadType getFileUpload() {
        return fileUpload;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }
}
