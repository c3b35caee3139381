/*
 * Binds a project: an owner child element, plus id, name, parent project id and two Boolean flags
 * as attributes. Only the id has a setter, which is enough for a request that points at a project.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * topLevelProject and writeable are only sent when the query asks for those fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "projectType", propOrder = {
    "owner"
})
public class ProjectType {

    protected UserType owner;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    // Null when the response has no parentProjectId attribute for this project.
    @XmlAttribute(name = "parentProjectId")
    protected String parentProjectId;
    // Boxed Booleans: null means the attribute was missing from the response, which is different
    // from false.
    @XmlAttribute(name = "topLevelProject")
    protected Boolean topLevelProject;
    @XmlAttribute(name = "writeable")
    protected Boolean writeable;

    public UserType getOwner() {
        return owner;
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

    public String getParentProjectId() {
        return parentProjectId;
    }

    // Named like a boolean test but returns a Boolean, so null must be handled before unboxing.
    public Boolean isTopLevelProject() {
        return topLevelProject;
    }

    public Boolean isWriteable() {
        return writeable;
    }

}
