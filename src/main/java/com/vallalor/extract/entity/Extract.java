/*
 * Defines the stored record of one extract: the site it belongs to, its owner within that site,
 * its creation and update times and the number of its latest version. A new instance gets a random
 * luid, and its update time equals its creation time. The database assigns the numeric id on
 * insert. The owner's site shares the extract's site columns, so the constructor requires both to
 * be the same site. Equality and hashing use the site plus the luid, which are already set before
 * the row exists.
 */
package com.vallalor.extract.entity;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.Type;

@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "extract_service_extracts")
public class Extract implements Serializable {
    /**
     * Stays null until the database generates it on insert, which is why equals and hashCode do
     * not use it.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Random identifier assigned in the constructor; together with the site it forms the equality
     * key.
     */
    @Column(name = "luid")
    @Type(type = "pg-uuid")
    private UUID luid;
    @Column(name = "created_at")
    private OffsetDateTime createdAt;
    @Column(name = "updated_at")
    private OffsetDateTime updatedAt;
    /**
     * Maps the site's own id and luid fields onto this table's site_id and site_luid columns.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "id", column = @Column(name = "site_id")),
            @AttributeOverride(name = "luid", column = @Column(name = "site_luid"))
    })
    private Site site;
    /**
     * Maps the owner's nested site onto the same site_id and site_luid columns but marks them
     * read-only here, so only the site field writes them; the owner's luid goes to owner_luid. The
     * owner's username and user id are transient and are not stored.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "site.id", column = @Column(name = "site_id", insertable =  false, updatable = false)),
            @AttributeOverride(name = "site.luid", column = @Column(name = "site_luid", insertable =  false, updatable = false)),
            @AttributeOverride(name = "luid", column = @Column(name = "owner_luid"))
    })
    private User owner;
    /**
     * Set to -1 by the constructor and changed afterwards only through setLatestVersion.
     */
    @Column(name = "latest_version")
    private int latestVersion;

    /**
     * No-argument constructor for JPA to build instances from rows; it leaves every field unset.
     */
    protected Extract() {

    }

    public Extract(Site site, User owner) {
        Objects.requireNonNull(site, "Site is mandatory.");
        Objects.requireNonNull(owner, "Owner is mandatory.");
        // Throws IllegalArgumentException for an owner from another site, because the owner's site
        // is read back from the columns that this extract's site writes.
        Preconditions.checkArgument(site.equals(owner.getSite()),
                "Owner do not belongs to this site.");
        this.luid = UUID.randomUUID();
        this.createdAt = OffsetDateTime.now();
        this.updatedAt = this.createdAt;
        this.site = site;
        this.owner = owner;
        this.latestVersion = -1;
    }

    public Long getId() {
        return id;
    }

    public UUID getLuid() {
        return luid;
    }

    public OffsetDateTime getCreatedAt() {
        return createdAt;
    }

    public OffsetDateTime getUpdatedAt() {
        return updatedAt;
    }

    public Site getSite() {
        return site;
    }

    public User getOwner() {
        return owner;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * Hashes the same two fields that equals compares, so equal extracts hash alike whether or not
     * they have been saved.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.site, this.luid);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Extract)) {
            return false;
        }
        return Objects.equals(this.site, ((Extract) obj).site) &&
                Objects.equals(this.luid, ((Extract) obj).luid);
    }

    @Override
    public String toString() {
        return "Extract[site=" + this.site + ",luid=" + this.luid + "]";
    }
}
