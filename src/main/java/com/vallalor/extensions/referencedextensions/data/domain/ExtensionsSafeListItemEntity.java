/*
 * Maps one row of extensions_safe_list: a URL allowed for a site, with flags for full data access,
 * whether a prompt is needed, and whether the entry is active, plus two timestamps. Fields use an
 * m_ prefix while their column names are set explicitly, so JPQL uses attribute names such as
 * m_url and SQL uses url. id comes from its own sequence, one value per insert.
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
@Table(name = "extensions_safe_list")
public class ExtensionsSafeListItemEntity
{
    @Id
    @Column(name = "id")
    @SequenceGenerator(name = "ExtensionsSafeListSeq", sequenceName = "extensions_safe_list_id_seq", allocationSize = 1)
    @GeneratedValue(generator = "ExtensionsSafeListSeq")
    private Integer id;
    
    @Column(name = "luid", nullable = false)
    private UUID m_luid;

    /**
     * A new instance starts with a random site luid, which stands until setSiteLuid replaces it.
     * When JPA loads a row, it overwrites this field with the stored column value.
     */
    @Column(name = "site_luid", nullable = false)
    private UUID m_siteLuid = UUID.randomUUID();

    @Column(name = "url", nullable = false)
    private String m_url;

    /**
     * All three flags are primitives, so a new instance starts with full data off, no prompt and
     * inactive until they are set.
     */
    @Column(name = "allow_full_data", nullable = false)
    private boolean m_allowFullData;

    @Column(name = "prompt_needed", nullable = false)
    private boolean m_promptNeeded;

    @Column(name = "active", nullable = false)
    private boolean m_active;

    /**
     * Neither timestamp is set by the entity, so the caller must fill both before saving.
     */
    @Column(name = "updated_at", nullable = false)
    private Date m_updatedAt;

    @Column(name = "created_at", nullable = false)
    private Date m_createdAt;
    
    /**
     * siteId is stored alongside m_siteLuid, and nothing here keeps the two consistent.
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
        return m_luid;
    }

    public void setLuid(UUID luid) {
        m_luid = luid;
    }

    public UUID getSiteLuid() {
        return m_siteLuid;
    }

    public void setSiteLuid(UUID siteLuid) {
        m_siteLuid = siteLuid;
    }

    public String getUrl() {
        return m_url;
    }

    public void setUrl(String url) {
        m_url = url;
    }

    public boolean getAllowFullData() {
        return m_allowFullData;
    }

    public void setAllowFullData(boolean allowFullData) {
        m_allowFullData = allowFullData;
    }

    public boolean getPromptNeeded() {
        return m_promptNeeded;
    }

    public void setPromptNeeded(boolean promptNeeded) {
        m_promptNeeded = promptNeeded;
    }

    public boolean getActive() {
        return m_active;
    }

    public void setActive(boolean active) {
        m_active = active;
    }

    public Date getUpdatedAt() {
        return m_updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        m_updatedAt = updatedAt;
    }

    public Date getCreatedAt() {
        return m_createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        m_createdAt = createdAt;
    }
}
