/*
 * Binds a 3.3 flow with project, then owner, as child elements and id, name and description as
 * attributes. The owner is the 3.5 UserType, so one element mixes classes from two schema
 * packages. Unlike the 3.3 datasource, id has both a getter and a setter, so the same class can be
 * read from a response and filled in for a request.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v35.UserType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A flow of the 3.3 REST schema: its project and owner, id, name and description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowType", propOrder = {
    "project",
    "owner"
})
public class FlowType {

    protected ProjectType project;
    // Marshalled as the owner element after project; left null, it is omitted.
    protected UserType owner;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public void setOwner(UserType value) {
        this.owner = value;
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

    public void setDescription(String value) {
        this.description = value;
    }
}
