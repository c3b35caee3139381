/*
 * Holds an update request body that inherits name, description and visibility from
 * CreateCollectionModel and adds the new owner's luid. equals and hashCode cover all four values,
 * so two requests carrying the same changes are equal.
 */
package com.vallalor.content.collections.rest.collections.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The changes to a collection: a new name, description, visibility or owner; a field left null is
 * not changed.
 */
@XmlRootElement(name = "updateCollection")
public class UpdateCollectionModel extends CreateCollectionModel {

    /**
     * A string rather than a UUID; nothing here checks its format.
     */
    @Schema(description = "The luid of the new owner of the collection.")
    private String ownerLuid;

    public UpdateCollectionModel() {}

    public UpdateCollectionModel(String name, String description, String visibility, String ownerLuid) {
        super(name, description, visibility);
        this.ownerLuid = ownerLuid;
    }

    /**
     * Adds the ownerLuid attribute beside the inherited ones.
     */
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
        // Because of the getClass check, a plain CreateCollectionModel never equals an update.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpdateCollectionModel other = (UpdateCollectionModel) obj;
        // Reads the inherited values through getters because the parent's fields are private.
        return Objects.equals(getName(), other.getName()) && Objects.equals(getDescription(), other.getDescription())
                && Objects.equals(getVisibility(), other.getVisibility()) && Objects.equals(ownerLuid, other.ownerLuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, keeping the two consistent.
        return Objects.hash(getName(), getDescription(), getVisibility(), ownerLuid);
    }
}
