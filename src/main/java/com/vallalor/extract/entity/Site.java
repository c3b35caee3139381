/*
 * Embeddable pair of a numeric site id and a site luid, stored as a PostgreSQL UUID. Extracts,
 * results, users and resources use it as their site part. Both parts take part in equality, so the
 * same luid with a different id counts as a different site.
 */
package com.vallalor.extract.entity;

import java.util.Objects;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.hibernate.annotations.Type;

@Embeddable
public class Site {
    @Column
    private int id;
    @Column
    @Type(type = "pg-uuid")
    private UUID luid;

    protected Site() {

    }

    /**
     * Only the luid is checked; the int id needs no check and may be zero.
     */
    public Site(int id, UUID luid) {
        Objects.requireNonNull(luid, "Luid is mandatory");
        this.id = id;
        this.luid = luid;
    }

    public int getId() {
        return id;
    }

    public UUID getLuid() {
        return luid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.luid);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Site)) {
            return false;
        }
        return Objects.equals(this.id, ((Site) obj).id) &&
                Objects.equals(this.luid, ((Site) obj).luid);
    }

    @Override
    public String toString() {
        return "Site[id=" + this.id + ",luid=" + this.luid + "]";
    }
}
