/*
 * Binds the projects element of a query response, the list of project elements the project
 * conversion reads from each page.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "projectListType", propOrder = {"project"})
public class ProjectListType {

    // Stays null until unmarshalling finds a project element or the getter runs.
    protected List<ProjectType> project;

    /**
     * The live list, created empty on first use.
     */
    public List<ProjectType> getProject() {
        if (project == null) {
            project = new ArrayList<>();
        }
        return this.project;
    }
}
