package com.vallalor.loom.vizportal.restApi.v34;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A data source as the 3.4 API sends and receives it. A publish request fills name, description,
 * project and optionally credentials, parent type and the remote query agent flag; id and content
 * URL come back from the server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceType", propOrder = {
    "connectionCredentials",
    "project"
})
public class DataSourceType {

    protected ConnectionCredentialsType connectionCredentials;
    protected ProjectType project;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "contentUrl")
    protected String contentUrl;
    // "DataRole" for a data role; null for an ordinary data source.
    @XmlAttribute(name = "parentType")
    protected String parentType;
    @XmlAttribute(name = "useRemoteQueryAgent")
    protected Boolean useRemoteQueryAgent;

    public void setConnectionCredentials(ConnectionCredentialsType value) {
        this.connectionCredentials = value;
    }

    public ProjectType getProject() {
        return project;
    }

    public void setProject(ProjectType value) {
        this.project = value;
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

    public String getContentUrl() {
        return contentUrl;
    }

    public void setParentType(String value) {
        this.parentType = value;
    }

    public void setUseRemoteQueryAgent(Boolean value) {
        this.useRemoteQueryAgent = value;
    }

}
