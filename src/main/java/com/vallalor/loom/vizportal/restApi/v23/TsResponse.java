/*
 * Root element the handler unmarshals 2.3 responses into, through the same JAXBContext as
 * TsRequest. It has only getters, so its content comes from the XML alone. The client reads
 * pagination with datasources or projects for the paged queries, datasource after a publish, and
 * fileUpload when an upload session starts.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response body of the 2.3 calls. Each section is null when the response does not hold it; error
 * is filled on a failed call instead of the others.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"error", "pagination", "datasource", "datasources", "projects", "fileUpload", "credentials", "site", "sites", "group", "groups", "user", "users", "permissions", "workbook"})
@XmlRootElement(name = "tsResponse")
public class TsResponse {
    // These sections are bound so that responses carrying sign-in, site, group, user, permission
    // or workbook data unmarshal into typed objects.
    protected TableauCredentialsType credentials;
    protected SiteType site;
    protected SiteListType sites;
    protected GroupType group;
    protected GroupListType groups;
    protected UserType user;
    protected UserListType users;
    protected PermissionsType permissions;
    protected WorkbookType workbook;


    // A failed call fills error; read it before the other sections.
    protected ErrorType error;
    // Missing pagination stops both queries: queryDataSources returns what it has gathered, and
    // the project conversion throws.
    protected PaginationType pagination;
    protected DataSourceType datasource;
    protected DataSourceListType datasources;
    protected ProjectListType projects;
    protected FileUploadType fileUpload;

    public ErrorType getError() {
        return error;
    }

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

    public TableauCredentialsType getCredentials() {
        return credentials;
    }

    public SiteType getSite() {
        return site;
    }

    public SiteListType getSites() {
        return sites;
    }

    public GroupType getGroup() {
        return group;
    }

    public GroupListType getGroups() {
        return groups;
    }

    public UserType getUser() {
        return user;
    }

    public UserListType getUsers() {
        return users;
    }

    public PermissionsType getPermissions() {
        return permissions;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }
}
