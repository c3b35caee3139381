/*
 * Embeddable value that names one resource to extract: its site, its type and its string id. The
 * public constructor requires all three, and equals and hashCode compare all three. Two instances
 * with the same site, type and id are therefore interchangeable as keys.
 */
package com.vallalor.extract.entity;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Embedded;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@Embeddable
public class ExtractableResourceObject {
    @Embedded
    private Site site;
    /**
     * Stored as the enum constant's name, not as the number from getValue, so renaming a constant
     * changes the stored text.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private ExtractableResourceType type;
    @Column
    private String id;

    /**
     * For JPA only; leaves all fields null.
     */
    protected ExtractableResourceObject() {

    }

    public ExtractableResourceObject(Site site, ExtractableResourceType type, String id) {
        Objects.requireNonNull(site, "Site is mandatory");
        Objects.requireNonNull(type, "Type is mandatory");
        Objects.requireNonNull(id, "ID is mandatory");
        this.site = site;
        this.type = type;
        this.id = id;
    }

    public Site getSite() {
        return site;
    }

    public ExtractableResourceType getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.site, this.type, this.id);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExtractableResourceObject)) {
            return false;
        }
        return Objects.equals(this.site, ((ExtractableResourceObject) obj).site) &&
                Objects.equals(this.type, ((ExtractableResourceObject) obj).type) &&
                Objects.equals(this.id, ((ExtractableResourceObject) obj).id);
    }

    @Override
    public String toString() {
        return "ExtractableResourceObject[Site=" + this.site + ",type=" + this.type +
                ",id=" + this.id + "]";
    }
}
