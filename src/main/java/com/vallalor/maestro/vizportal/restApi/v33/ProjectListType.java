/*
 * Binds a list of project child elements, the type of TsResponse's projects section.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "projectListType", propOrder = {
    "project"
})
public class ProjectListType {

    protected List<ProjectType> project;

    // Creates the list when first asked, so it is never null. It is the field itself, so additions
    // stay.
    public List<ProjectType> getProject() {
        if (project == null) {
            project = new ArrayList<ProjectType>();
        }
        return this.project;
    }
}
