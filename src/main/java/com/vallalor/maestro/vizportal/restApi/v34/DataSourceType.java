/*
 * Binds a 3.4 datasource with project, then connectionCredentials, as child elements and id, name,
 * description and useRemoteQueryAgent as attributes. Compared with the 3.3 type it uses the loom
 * 3.4 project and credentials classes and adds the agent flag. Setters cover what a request sends,
 * and id, name and project have getters for reading a response.
 */
package com.vallalor.maestro.vizportal.restApi.v34;

import com.vallalor.loom.vizportal.restApi.v34.ConnectionCredentialsType;
import com.vallalor.loom.vizportal.restApi.v34.ProjectType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A datasource as the 3.4 client publishes it: name, description, project, optionally connection
 * credentials and the remote query agent flag; the id comes back from the server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceType", propOrder = {
    "project",
    "connectionCredentials"
})
public class DataSourceType {

    protected ProjectType project;
    protected ConnectionCredentialsType connectionCredentials;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;
    // A Boolean rather than a boolean, so leaving it null omits the attribute entirely, while
    // setting false writes useRemoteQueryAgent="false".
    @XmlAttribute(name = "useRemoteQueryAgent")
    protected Boolean useRemoteQueryAgent;

    public ProjectType getProject() {
        return project;
    }

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public void setConnectionCredentials(ConnectionCredentialsType value) {
        this.connectionCredentials = value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setUseRemoteQueryAgent(Boolean value) {
        this.useRemoteQueryAgent = value;
    }
}
