/*
 * Maps one queue row for a workbook on a site to a JPA entity, keyed by its own luid rather than a
 * generated id. The status column is a plain Integer, and the nested Status enum supplies the
 * numbers to write and compare. Getters and setters pass every column through unchanged.
 */
package com.vallalor.extensions.referencedextensions.data.domain;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Maps one row of extensions_events: a workbook whose referenced extensions are to be saved. The
 * luid is the key; the status says where the event is in the queue.
 */
@Entity
@Table(name = "extensions_events")
public class ExtensionsEventsEntity
{
    /**
     * Events waiting in the queue have status INIT (1).
     */
    public enum Status
    {
        /**
         * The numbers, not the ordinals, are what go into status. INIT.value is 1 while
         * INIT.ordinal() is 0, so reordering the constants is harmless, but renumbering one
         * changes the meaning of rows already stored.
         */
        INIT(1),
        IN_PROGRESS(2),
        COMPLETED(3),
        ERROR(4);

        public final int value;

        Status(int value)
        {
            this.value = value;
        }
    }

    /**
     * There is no generator, so the caller must assign the luid before persisting.
     */
    @Id
    @Column(name = "luid", nullable = false)
    private UUID luid;

    @Column(name = "workbook_luid", nullable = false)
    private UUID workbookLuid;

    @Column(name = "site_luid", nullable = false)
    private UUID siteLuid;

    /**
     * Held as an Integer, so compare it against Status.INIT.value and the other values. A null
     * here breaks the not-null column on write.
     */
    @Column(name = "status", nullable = false)
    private Integer status;

    @Column(name = "created_at", nullable = false)
    private Date createdAt;

    @Column(name = "updated_at", nullable = false)
    private Date updatedAt;

    @Column(name = "site_id", nullable = false)
    private Integer siteId;

    public UUID getLuid() {
        return luid;
    }

    public void setLuid(UUID luid) {
        this.luid = luid;
    }

    public UUID getWorkbookLuid() {
        return workbookLuid;
    }

    public void setWorkbookLuid(UUID workbookLuid) {
        this.workbookLuid = workbookLuid;
    }

    public UUID getSiteLuid() {
        return siteLuid;
    }

    public void setSiteLuid(UUID siteLuid) {
        this.siteLuid = siteLuid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }
}
