/*
 * Carries one collection's update inside a batch request: the fields of an UpdateCollectionModel
 * plus the luid of the collection to change, which XML carries as an attribute.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.vallalor.representation.compatibility.Represents;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Update of a single collection within a batch, announced as 'batchUpdateCollection'.
 */
@XmlRootElement(name = "batchUpdateCollection")
@Represents(mediaSubTypeName = "batchupdatecollection", version = 1)
public class BatchUpdateCollectionModel extends UpdateCollectionModel {

    @Schema(description = "The id (luid) of the collection to be modifed.")
    private String luid;

    public BatchUpdateCollectionModel() {}

    public BatchUpdateCollectionModel(String luid, String name, String description, String visibility, String ownerLuid) {
        super(name, description, visibility, ownerLuid);
        this.luid = luid;
    }

    @XmlAttribute(name = "luid")
    public String getLuid() {
        return this.luid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    /**
     * Two models are equal only when they are of exactly the same class, have equal luids, and the
     * superclass finds the rest equal; getClass rather than instanceof keeps subclasses from
     * matching.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BatchUpdateCollectionModel other = (BatchUpdateCollectionModel)obj;
        return Objects.equals(this.luid, other.luid) && super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Mixes the luid with the superclass hash so that objects equal under equals share a hash.
        return Objects.hash(this.luid, super.hashCode());
    }
}
