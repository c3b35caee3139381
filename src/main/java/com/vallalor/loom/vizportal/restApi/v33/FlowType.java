/*
 * Binds a flow element: project and tags are child elements in that order, and the other fields
 * are attributes. Getters expose every field for reading a response, while only project, name and
 * description have setters.
 */
package com.vallalor.loom.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A flow as the 3.3 API sends and receives it. A publish request fills only name, description and
 * project; the server fills the rest in its responses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowType", propOrder = {
    "project",
    "tags"
})
public class FlowType {

    protected ProjectType project;
    // Null when the flow element has no tags child; the tags inside are read through TagListType's
    // live list.
    protected TagListType tags;
    // id, webpageUrl, fileType and both timestamps have no setters, so in a freshly built request
    // they stay null and are not written.
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "webpageUrl")
    protected String webpageUrl;
    @XmlAttribute(name = "fileType")
    protected String fileType;
    // XMLGregorianCalendar holds the xs:dateTime text, including any timezone offset the server
    // gives; null when the attribute is absent.
    @XmlAttribute(name = "createdAt")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar createdAt;
    @XmlAttribute(name = "updatedAt")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar updatedAt;

    public ProjectType getProject() {
        return project;
    }

    public void setProject(ProjectType value) {
        this.project = value;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public XMLGregorianCalendar getCreatedAt() {
        return createdAt;
    }

    public XMLGregorianCalendar getUpdatedAt() {
        return updatedAt;
    }

}
