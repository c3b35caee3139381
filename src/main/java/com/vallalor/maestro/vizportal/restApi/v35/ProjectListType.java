/*
 * Wraps the project elements of a response, one list entry per element, in document order.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The projects of a response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "projectListType", propOrder = {"project"})
public class ProjectListType {
    protected List<ProjectType> project;

    // A projects element with no project children yields an empty list here, never null.
    public List<ProjectType> getProject() {
        if (project == null) {
            project = new ArrayList<>();
        }
        return project;
    }
}
