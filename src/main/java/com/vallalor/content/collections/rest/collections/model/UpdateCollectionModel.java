package com.vallalor.content.collections.rest.collections.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The changes to a collection; a field left null is not changed.
 */
@XmlRootElement(name = "updateCollection")
public class UpdateCollectionModel {

    @Schema(description = "The new name of the collection.")
    private String name;

    @Schema(description = "The new description of the collection.")
    private String description;

    @Schema(description = "The new visibility of the collection, 'public' or 'private'.")
    private String visibility;

    @Schema(description = "The luid of the new owner of the collection.")
    private String ownerLuid;

    public UpdateCollectionModel() {}

    public UpdateCollectionModel(String name, String description, String visibility, String ownerLuid) {
        this.name = name;
        this.description = description;
        this.visibility = visibility;
        this.ownerLuid = ownerLuid;
    }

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

    @XmlAttribute(name = "ownerLuid")
    public String getOwnerLuid() {
        return ownerLuid;
    }

    public void setOwnerLuid(String ownerLuid) {
        this.ownerLuid = ownerLuid;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpdateCollectionModel other = (UpdateCollectionModel) obj;
        return Objects.equals(name, other.name) && Objects.equals(description, other.description)
                && Objects.equals(visibility, other.visibility) && Objects.equals(ownerLuid, other.ownerLuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description, visibility, ownerLuid);
    }
}
