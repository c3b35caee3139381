/*
 * Binds a 3.4 workbook with project, then connectionCredentials, as child elements and id and name
 * as attributes. Apart from id, which JAXB fills from a response, the fields can only be set:
 * name, project and credentials go into a request and are not read back through this class. The
 * project and credentials types are the loom 3.4 classes.
 */
package com.vallalor.maestro.vizportal.restApi.v34;

import com.vallalor.loom.vizportal.restApi.v34.ConnectionCredentialsType;
import com.vallalor.loom.vizportal.restApi.v34.ProjectType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A workbook as the 3.4 client publishes it: name, project and optionally connection credentials.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workbookType", propOrder = {
    "project",
    "connectionCredentials"
})
public class WorkbookType {

    protected ProjectType project;
    protected ConnectionCredentialsType connectionCredentials;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public void setConnectionCredentials(ConnectionCredentialsType value) {
        this.connectionCredentials = value;
    }

    public String getId() {
        return id;
    }

    public void setName(String value) {
        this.name = value;
    }
}
