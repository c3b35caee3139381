/*
 * Root tsResponse element that JAXB fills when a response body is unmarshalled. A caller reads the
 * section its call returns and gets null for every section the body lacks. When marshalling,
 * propOrder fixes the element sequence pagination, projects, datasource, workbook, fileUpload,
 * dataQualityWarning, dataQualityWarningList, database, permissions, site.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of the 3.5 calls; each section is null when the response does not hold it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "tsResponse")
@XmlType(name = "", propOrder = {"pagination", "projects", "datasource", "workbook", "fileUpload", "dataQualityWarning", "dataQualityWarningList", "database", "permissions", "site"})
public class TsResponse {
    protected DatabaseType database;
    protected PermissionsType permissions;
    protected SiteType site;
    // Pagination and projects are independent fields, so a caller reading a project list should
    // check each for null.
    protected PaginationType pagination;
    protected ProjectListType projects;
    protected DataSourceType datasource;
    protected WorkbookType workbook;
    protected FileUploadType fileUpload;
    protected DataQualityWarningType dataQualityWarning;
    // Kept apart from dataQualityWarning: a single warning and a list of warnings bind to
    // different fields, so a caller must read the one its call returns.
    protected DataQualityWarningListType dataQualityWarningList;

    public PaginationType getPagination() {
        return pagination;
    }

    public void setPagination(PaginationType value) {
        this.pagination = value;
    }

    // Returns null when the response has no projects element. An empty projects element gives a
    // non-null wrapper whose list is empty.
    public ProjectListType getProjects() {
        return projects;
    }

    public void setProjects(ProjectListType value) {
        this.projects = value;
    }

    public DataSourceType getDatasource() {
        return datasource;
    }

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }

    public FileUploadType getFileUpload() {
        return fileUpload;
    }

    public void setFileUpload(FileUploadType value) {
        this.fileUpload = value;
    }

    public DataQualityWarningType getDataQualityWarning() {
        return dataQualityWarning;
    }

    public void setDataQualityWarning(DataQualityWarningType value) {
        this.dataQualityWarning = value;
    }

    public DataQualityWarningListType getDataQualityWarningList() {
        return dataQualityWarningList;
    }

    public void setDataQualityWarningList(DataQualityWarningListType value) {
        this.dataQualityWarningList = value;
    }

    // Database, permissions and site have getters here but no setters.
    public DatabaseType getDatabase() {
        return database;
    }

    public PermissionsType getPermissions() {
        return permissions;
    }

    public SiteType getSite() {
        return site;
    }
}
