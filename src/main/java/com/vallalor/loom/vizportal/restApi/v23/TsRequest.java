/*
 * Root element of the 2.3 request bodies the handler marshals; the client's JAXBContext is built
 * from this class. Each section is written only when non-null, in propOrder order, so datasource
 * comes first even though its field is declared last. The publish payload sets only datasource.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of the 2.3 calls: the datasource to publish.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"datasource", "credentials", "group", "user", "permissions", "workbook"})
@XmlRootElement(name = "tsRequest")
public class TsRequest {
    // These sections are set through the setters below; each one is left out of the XML while it
    // is null.
    protected TableauCredentialsType credentials;
    protected GroupType group;
    protected UserType user;
    protected PermissionsType permissions;
    protected WorkbookType workbook;


    // Filled by createPayloadToPublishDatasource with the datasource name, the project id, the
    // description and optional credentials.
    protected DataSourceType datasource;

    public DataSourceType getDatasource() {
        return datasource;
    }

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public TableauCredentialsType getCredentials() {
        return credentials;
    }

    public void setCredentials(TableauCredentialsType value) {
        this.credentials = value;
    }

    public GroupType getGroup() {
        return group;
    }

    public void setGroup(GroupType value) {
        this.group = value;
    }

    public UserType getUser() {
        return user;
    }

    public void setUser(UserType value) {
        this.user = value;
    }

    public PermissionsType getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsType value) {
        this.permissions = value;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }
}
