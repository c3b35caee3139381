package com.vallalor.loom.vizportal.restApi.v28;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A project; in a publish request only its id is set. topLevelProject is sent only when that
 * field is asked for. The owner element servers send is bound so that unmarshalling does not stop
 * on it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "projectType", propOrder = {"owner"})
public class ProjectType {

    protected UserType owner;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "parentProjectId")
    protected String parentProjectId;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "contentPermissions")
    protected String contentPermissions;
    @XmlAttribute(name = "topLevelProject")
    protected Boolean topLevelProject;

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

    public String getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(String value) {
        this.parentProjectId = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setContentPermissions(String value) {
        this.contentPermissions = value;
    }

    public Boolean isTopLevelProject() {
        return topLevelProject;
    }
}
