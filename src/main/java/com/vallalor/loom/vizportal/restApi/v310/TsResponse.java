/*
 * Root tsResponse element for the newer calls, mapping each section a response can hold to a field
 * with a getter. Any section the XML lacks stays null, so callers check the section they expect
 * and can check error to detect a failed call.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order in which the sections are written when this object is marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pagination",
    "datasource",
    "datasources",
    "projects",
    "fileUpload",
    "error",
    "job",
    "flowRun",
    "flowRuns",
    "flows",
    "workbook"
})
@XmlRootElement(name = "tsResponse")
public class TsResponse {

    protected PaginationType pagination;
    // datasource binds a single datasource element, and datasources binds the wrapping list
    // element.
    protected DataSourceType datasource;
    protected DataSourceListType datasources;
    protected ProjectListType projects;
    protected FileUploadType fileUpload;
    protected ErrorType error;
    protected JobType job;
    // flowRun binds one run and flowRuns the list element that holds several runs.
    protected FlowRunType flowRun;
    protected FlowRunListType flowRuns;
    protected FlowListType flows;
    protected WorkbookType workbook;

    public PaginationType getPagination() {
        return pagination;
    }

    public DataSourceType getDatasource() {
        return datasource;
    }

    // Unlike the list getters inside these sections, this getter returns null when the section is
    // absent.
    public DataSourceListType getDatasources() {
        return datasources;
    }

    public ProjectListType getProjects() {
        return projects;
    }

    public FileUploadType getFileUpload() {
        return fileUpload;
    }

    public ErrorType getError() {
        return error;
    }

    public JobType getJob() {
        return job;
    }

    public FlowRunType getFlowRun() {
        return flowRun;
    }

    public FlowRunListType getFlowRuns() {
        return flowRuns;
    }

    public FlowListType getFlows() {
        return flows;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }
}
