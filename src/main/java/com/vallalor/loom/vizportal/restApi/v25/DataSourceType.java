/*
 * Binds one datasource element in both directions: the four child objects are elements written in
 * propOrder sequence, and the rest are attributes. Setters exist only for what a publish request
 * fills (name, description, project and credentials). The other fields are read from responses,
 * and each is null when the XML omits it.
 */
package com.vallalor.loom.vizportal.restApi.v25;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A published datasource with its details (type, certification, project, owner and tags), as the
 * detailed datasource list hands it to the client; also the datasource to publish.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataSourceType", propOrder = {"connectionCredentials", "project", "owner", "tags"})
public class DataSourceType {

    // This field has a setter but no getter, so it is only ever sent, never read back.
    protected ConnectionCredentialsType connectionCredentials;
    protected ProjectType project;
    protected UserType owner;
    // Null when the element is absent. A tags element with no tag children still gives an empty
    // list through TagListType.getTag.
    protected TagListType tags;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "contentUrl")
    protected String contentUrl;
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "isCertified")
    protected Boolean isCertified;
    @XmlAttribute(name = "certificationNote")
    protected String certificationNote;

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

    public TagListType getTags() {
        return tags;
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

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // Returns null, not false, when the attribute is absent. Unboxing the result straight into a
    // boolean would throw in that case.
    public Boolean getIsCertified() {
        return isCertified;
    }

    public String getCertificationNote() {
        return certificationNote;
    }
}
