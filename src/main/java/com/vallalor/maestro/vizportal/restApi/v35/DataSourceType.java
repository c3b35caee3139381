/*
 * Binds a 3.5 datasource with project, then connectionCredentials, as child elements and id, name,
 * description, useRemoteQueryAgent, isCertified and certificationNote as attributes. Unlike the
 * 3.3 and 3.4 types it uses this package's own project and credentials classes. The core fields
 * have both getters and setters, so one object can be read from a response and sent back. The
 * certification fields can be set but not read through this class.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A datasource: its project, connection credentials and whether it connects through a remote query agent (bridge).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceType", propOrder = {"project", "connectionCredentials"})
public class DataSourceType {
    // Declared before project but bound as an attribute, so its place in the class does not affect
    // the element order set by propOrder.
    @XmlAttribute(name = "isCertified")
    protected Boolean isCertified;
    @XmlAttribute(name = "certificationNote")
    protected String certificationNote;
    protected ProjectType project;
    // A child element written after project, using this package's credentials type with its name,
    // password and embed attributes.
    protected ConnectionCredentialsType connectionCredentials;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "useRemoteQueryAgent")
    protected Boolean useRemoteQueryAgent;

    public ProjectType getProject() {
        return project;
    }

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public ConnectionCredentialsType getConnectionCredentials() {
        return connectionCredentials;
    }

    public void setConnectionCredentials(ConnectionCredentialsType value) {
        this.connectionCredentials = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Boolean getUseRemoteQueryAgent() {
        return useRemoteQueryAgent;
    }

    public void setUseRemoteQueryAgent(Boolean value) {
        this.useRemoteQueryAgent = value;
    }

    public void setIsCertified(Boolean value) {
        this.isCertified = value;
    }

    public void setCertificationNote(String value) {
        this.certificationNote = value;
    }
}
