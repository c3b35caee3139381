/*
 * Root tsResponse element that unmarshalling fills. Each getter returns one section of the reply
 * and is null when the reply lacks that section, so callers must check for null before reading
 * inside it.
 */
package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pagination",
    "datasource",
    "projects",
    "fileUpload",
    "error",
    "job"
})
@XmlRootElement(name = "tsResponse")
public class TsResponse {

    // Unannotated fields bind as child elements by name; propOrder fixes the order they take when
    // marshalled: pagination, datasource, projects, fileUpload, error, job.
    protected PaginationType pagination;
    protected DataSourceType datasource;
    protected ProjectListType projects;
    protected FileUploadType fileUpload;
    protected ErrorType error;
    protected JobType job;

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

    public ErrorType getError() {
        return error;
    }

    public JobType getJob() {
        return job;
    }

}
