/*
 * Binds a data source element in both directions. A request sets name, description, parentType,
 * the remote-query flag, credentials and project, while a response is read through the project,
 * owner and tags getters. Child elements follow propOrder, and each attribute is written only when
 * set.
 */
package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The request handler's event handler stops unmarshalling at an unknown child element, so
 * every element the server sends in this type is bound even where no caller reads it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceType", propOrder = {
    "connectionCredentials",
    "project",
    "owner",
    "tags"
})
public class DataSourceType {

    // Child elements, marshalled in propOrder order; any left unset stay null and are not written.
    protected ConnectionCredentialsType connectionCredentials;
    protected ProjectType project;
    protected UserType owner;
    protected TagListType tags;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "parentType")
    protected String parentType;
    // Boxed so that leaving it unset omits the attribute rather than sending false.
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

    public UserType getOwner() {
        return owner;
    }

    // Null when the response has no tags element; otherwise the list inside is never null, since
    // TagListType creates it on first access.
    public TagListType getTags() {
        return tags;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setParentType(String value) {
        this.parentType = value;
    }

    public void setUseRemoteQueryAgent(Boolean value) {
        this.useRemoteQueryAgent = value;
    }

}
