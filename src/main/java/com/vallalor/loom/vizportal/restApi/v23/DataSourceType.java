/*
 * Binds the datasource element used both in the publish request and in query responses.
 * connectionCredentials, project, owner and tags are child elements written in propOrder order;
 * id, name, contentUrl and description are XML attributes. With field access JAXB reads and writes
 * the fields directly, so fields without a getter or setter still take part in marshalling and
 * unmarshalling.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A published datasource, or the one to publish. The owner and tags elements servers send are
 * bound so that unmarshalling does not stop on them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceType", propOrder = {"connectionCredentials", "project", "owner", "tags"})
public class DataSourceType {

    // Has only a setter: the publish payload fills it from a keychain, and JAXB writes it only
    // when it is set.
    protected ConnectionCredentialsType connectionCredentials;
    protected ProjectType project;
    protected UserType owner;
    protected TagListType tags;
    // Each attribute stays null when the XML lacks it; id is the key convertToDatasourceInfoMap
    // builds its map on.
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "contentUrl")
    protected String contentUrl;
    @XmlAttribute(name = "description")
    protected String description;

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

    public String getContentUrl() {
        return contentUrl;
    }

    // The publish payload passes the description through as given; a null description leaves the
    // attribute out of the request.
    public void setDescription(String value) {
        this.description = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setOwner(UserType value) {
        this.owner = value;
    }
}
