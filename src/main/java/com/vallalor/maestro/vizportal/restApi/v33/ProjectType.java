/*
 * Binds a 3.3 project purely as attributes (id, name, description and parentProjectId), with no
 * child elements.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A project of the 3.3 REST schema, as the 3.3 client lists, creates and deletes them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "projectType")
public class ProjectType {

    /**
     * Has a getter and a setter, unlike description and parentProjectId, which can only be set
     * through this class.
     */
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;
    // Null for a top-level project.
    @XmlAttribute(name = "parentProjectId")
    protected String parentProjectId;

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

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * A null value leaves the parentProjectId attribute out of the XML.
     */
    public void setParentProjectId(String value) {
        this.parentProjectId = value;
    }
}
