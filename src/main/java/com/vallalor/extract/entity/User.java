/*
 * Embeddable reference to a user, made of a site and a user luid, plus a username and numeric user
 * id that are not stored. Equality and hashing use only the site and the luid. Two instances that
 * differ only in the transient fields are therefore equal.
 */
package com.vallalor.extract.entity;

import java.util.Objects;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Embedded;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

@Embeddable
public class User {
    @Embedded
    private Site site;
    @Column
    @Type(type = "pg-uuid")
    private UUID luid;
    /**
     * Not stored, so a User read back from the database has a null username.
     */
    @Transient
    private String username;
    /**
     * Not stored either, so after loading it is 0.
     */
    @Transient
    private int userId;

    protected User() {

    }

    /**
     * Only site and luid are required; username may be null.
     */
    public User(Site site, UUID luid, String username, int userId) {
        Objects.requireNonNull(site, "Site is mandatory");
        Objects.requireNonNull(luid, "Luid is mandatory");
        this.site = site;
        this.luid = luid;
        this.username = username;
        this.userId = userId;
    }

    public Site getSite() {
        return site;
    }

    public UUID getLuid() {
        return luid;
    }

    public String getUsername() {
        return username;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.site, this.luid);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof User)) {
            return false;
        }
        return Objects.equals(this.site, ((User) obj).site) &&
                Objects.equals(this.luid, ((User) obj).luid);
    }

    @Override
    public String toString() {
        return "User[site=" + this.site + ",luid=" + this.luid + "]";
    }
}
