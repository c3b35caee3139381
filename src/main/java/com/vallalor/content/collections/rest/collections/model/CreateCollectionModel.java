/*
 * Holds the request body that creates a collection. JAXB binds it from XML attributes, and the
 * Schema annotations describe it for OpenAPI. UpdateCollectionModel extends it with an owner.
 */
package com.vallalor.content.collections.rest.collections.model;

import io.swagger.v3.oas.annotations.media.Schema;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request body that creates a collection.
 */
@XmlRootElement(name = "createCollection")
public class CreateCollectionModel {

    @Schema(description = "The name of the collection.")
    private String name;

    @Schema(description = "The description of the collection.")
    private String description;

    /**
     * Kept as a plain string; nothing here checks that it is 'public' or 'private'.
     */
    @Schema(description = "The visibility of the collection, 'public' or 'private'.")
    private String visibility;

    /**
     * JAXB needs this constructor to create the object before it calls the setters.
     */
    public CreateCollectionModel() {}

    public CreateCollectionModel(String name, String description, String visibility) {
        this.name = name;
        this.description = description;
        this.visibility = visibility;
    }

    /**
     * The XmlAttribute on each getter makes the value an attribute of createCollection rather than
     * a child element.
     */
    @XmlAttribute(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlAttribute(name = "description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @XmlAttribute(name = "visibility")
    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
