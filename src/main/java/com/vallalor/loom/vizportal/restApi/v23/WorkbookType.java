/*
 * Holds a workbook for XML binding: JAXB reads and writes each field directly, with the id and
 * name as attributes and the project, owner and connection credentials as child elements in that
 * order. The accessors only get and set the fields and check nothing, so any field is null when
 * the XML lacks it.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A workbook: its project, owner and the credentials of its connections.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workbookType", propOrder = {"project", "owner", "connectionCredentials"})
public class WorkbookType {
    // These are the child elements. The propOrder above must list each of the three, or JAXB
    // rejects the type when its context is built.
    protected ProjectType project;
    protected UserType owner;
    protected ConnectionCredentialsType connectionCredentials;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;

    public ProjectType getProject() {
        return project;
    }

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public UserType getOwner() {
        return owner;
    }

    public void setOwner(UserType value) {
        this.owner = value;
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
}
