/*
 * Maps one block-list row to a JPA entity, with a plain getter and setter for every column. The id
 * comes from the extensions_block_list_id_seq sequence, and luid is a separate non-null UUID. This
 * class never fills in active or the two timestamps.
 */
package com.vallalor.extensions.referencedextensions.data.domain;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Maps one row of extensions_block_list: a URL blocked on the server. Rows are soft-deleted through
 * the active flag.
 */
@Entity
@Table(name = "extensions_block_list")
public class ExtensionsBlockListEntity
{
    /**
     * allocationSize 1 makes each insert draw its own value from the database sequence, rather
     * than taking a block of ids reserved in memory.
     */
    @Id
    @Column(name = "id")
    @SequenceGenerator(name = "ExtensionsBlockListSeq", sequenceName = "extensions_block_list_id_seq", allocationSize = 1)
    @GeneratedValue(generator = "ExtensionsBlockListSeq")
    private Integer id;

    @Column(name = "luid", nullable = false)
    private UUID luid;

    @Column(name = "url", nullable = false)
    private String url;

    /**
     * Primitive boolean, so a new entity starts inactive until setActive(true) is called.
     */
    @Column(name = "active", nullable = false)
    private boolean active;

    /**
     * Neither timestamp is set here, so a caller must fill in both before persisting, because the
     * columns are not nullable.
     */
    @Column(name = "created_at", nullable = false)
    private Date createdAt;

    @Column(name = "updated_at", nullable = false)
    private Date updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public UUID getLuid() {
        return luid;
    }

    public void setLuid(UUID luid) {
        this.luid = luid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
