/*
 * Binds the 3.3 datasource element, with project and connectionCredentials as child elements in
 * that order and id, name and description as attributes. With field access JAXB fills id straight
 * from a response, so id has a getter and no setter, while description can be set for a request
 * but not read back here. The credentials class comes from the com.vallalor.loom package, not this
 * one.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.loom.vizportal.restApi.v33.ConnectionCredentialsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A datasource to publish: name, description, project and connection credentials.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datasourceType", propOrder = {
    "project",
    "connectionCredentials"
})
public class DataSourceType {

    // Written before connectionCredentials, as propOrder requires; a null project is left out of
    // the marshalled XML.
    protected ProjectType project;
    protected ConnectionCredentialsType connectionCredentials;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;

    public ProjectType getProject() {
        return project;
    }

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public void setConnectionCredentials(ConnectionCredentialsType value) {
        this.connectionCredentials = value;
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
}
