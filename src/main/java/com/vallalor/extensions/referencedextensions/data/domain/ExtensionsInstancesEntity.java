/*
 * Maps one row of extensions_instances: an extension placed on a view of a workbook within a site,
 * with an active flag, a count and two timestamps. Every column except id is declared not null.
 * JPA annotations sit on the fields, so JPA reads and writes the fields directly, and the getters
 * and setters are plain pass-throughs for other code.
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

@Entity
@Table(name = "extensions_instances")
public class ExtensionsInstancesEntity
{
    /**
     * With allocationSize 1, each insert takes the next value straight from
     * extensions_instances_id_seq, so no block of ids is reserved. There is no getter or setter,
     * so only JPA sets or reads id.
     */
    @Id
    @Column(name = "id")
    @SequenceGenerator(name = "ExtensionsInstancesSeq", sequenceName = "extensions_instances_id_seq", allocationSize = 1)
    @GeneratedValue(generator = "ExtensionsInstancesSeq")
    private Integer id;

    @Column(name = "luid", nullable = false)
    private UUID luid;

    @Column(name = "extension_luid", nullable = false)
    private UUID extensionLuid;

    @Column(name = "workbook_luid", nullable = false)
    private UUID workbookLuid;

    @Column(name = "view_luid", nullable = false)
    private UUID viewLuid;

    @Column(name = "site_luid", nullable = false)
    private UUID siteLuid;

    /**
     * Being a primitive, active starts as false on a new instance until it is set.
     */
    @Column(name = "active", nullable = false)
    private boolean active;

    /**
     * count is boxed and starts null, so it has to be set before the row is saved to its not-null
     * column.
     */
    @Column(name = "count", nullable = false)
    private Integer count;

    /**
     * Nothing in the entity fills createdAt or updatedAt, so whoever saves the row supplies both
     * values.
     */
    @Column(name = "created_at", nullable = false)
    private Date createdAt;

    @Column(name = "updated_at", nullable = false)
    private Date updatedAt;
    
    /**
     * The row stores the site twice, as the numeric siteId and as siteLuid, and the entity does
     * nothing to keep the two in agreement.
     */
    @Column(name = "site_id", nullable = false)
    private Integer siteId;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public UUID getLuid() {
        return luid;
    }

    public void setLuid(UUID luid) {
        this.luid = luid;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public UUID getExtensionLuid() {
        return extensionLuid;
    }

    public void setExtensionLuid(UUID extensionLuid) {
        this.extensionLuid = extensionLuid;
    }

    public UUID getWorkbookLuid() {
        return workbookLuid;
    }

    public void setWorkbookLuid(UUID workbookLuid) {
        this.workbookLuid = workbookLuid;
    }

    public UUID getViewLuid() {
        return viewLuid;
    }

    public void setViewLuid(UUID viewLuid) {
        this.viewLuid = viewLuid;
    }

    public UUID getSiteLuid() {
        return siteLuid;
    }

    public void setSiteLuid(UUID siteLuid) {
        this.siteLuid = siteLuid;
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
