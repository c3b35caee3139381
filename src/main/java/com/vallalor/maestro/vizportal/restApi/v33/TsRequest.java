/*
 * Root tsRequest element the 3.3 client sends. Fields marshal as child elements in the order user,
 * connection, connections, flow, datasource, workbook, permissions, project, site. Fields left
 * null are omitted, so a request built from a fresh instance carries only what was set. There are
 * setters only and no getters: the object is built and written, never read back.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.loom.vizportal.restApi.v33.ConnectionType;
import com.vallalor.maestro.vizportal.restApi.v35.SiteType;
import com.vallalor.maestro.vizportal.restApi.v35.UserType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of the 3.3 client's calls; each call sets the one section it sends (publishing a
 * flow also its connections).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"user", "connection", "connections", "flow", "datasource", "workbook",
        "permissions", "project", "site"})
@XmlRootElement(name = "tsRequest")
public class TsRequest {

    // user and site come from the 3.5 package and connection from the loom 3.3 package; the other
    // sections are this package's own types.
    protected UserType user;
    protected ConnectionType connection;
    protected ConnectionListType connections;
    protected FlowType flow;
    protected DataSourceType datasource;
    protected WorkbookType workbook;
    protected PermissionsType permissions;
    protected ProjectType project;
    protected SiteType site;

    public void setUser(UserType value) {
        this.user = value;
    }

    public void setConnection(ConnectionType value) {
        this.connection = value;
    }

    public void setConnections(ConnectionListType value) {
        this.connections = value;
    }

    public void setFlow(FlowType value) {
        this.flow = value;
    }

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }

    public void setPermissions(PermissionsType value) {
        this.permissions = value;
    }

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public void setSite(SiteType value) {
        this.site = value;
    }
}
