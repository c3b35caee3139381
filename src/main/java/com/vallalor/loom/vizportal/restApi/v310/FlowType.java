/*
 * Read-only binding of a flow. Project, owner and tags are child elements, while id, name,
 * description, web page URL, file type and two timestamps are attributes. Every getter returns
 * null for a part that the response leaves out.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The request handler's event handler stops unmarshalling at an unknown child element, so
 * every element the server sends in this type is bound even where no caller reads it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowType", propOrder = {
    "project",
    "owner",
    "tags"
})
public class FlowType {

    // Child elements are bound in propOrder sequence; a child that is absent stays null.
    protected ProjectType project;
    protected UserType owner;
    // Null when the flow has no tags child; when it does, TagListType.getTag supplies the labels
    // and never returns null.
    protected TagListType tags;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "description")
    protected String description;
    // Both are plain strings taken as sent, with no parsing or checks here.
    @XmlAttribute(name = "webpageUrl")
    protected String webpageUrl;
    @XmlAttribute(name = "fileType")
    protected String fileType;
    // Both timestamps are parsed as xsd dateTime values into XMLGregorianCalendar, which keeps any
    // zone offset the server sends.
    @XmlAttribute(name = "createdAt")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar createdAt;
    @XmlAttribute(name = "updatedAt")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar updatedAt;

    public ProjectType getProject() {
        return project;
    }

    public UserType getOwner() {
        return owner;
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

    public String getDescription() {
        return description;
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
