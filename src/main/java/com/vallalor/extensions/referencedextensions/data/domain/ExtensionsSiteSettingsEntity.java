/*
 * Maps one row of extensions_site_settings: whether extensions are enabled for a site, whether the
 * default setting applies, whether sandboxed extensions are allowed, and an active flag. Unlike
 * the other two entities, it has updated_at but no created_at column. All columns except id are
 * not null.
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
@Table(name = "extensions_site_settings")
public class ExtensionsSiteSettingsEntity
{

    @Id
    @Column(name = "id")
    @SequenceGenerator(name = "ExtensionsSiteSettingsSeq", sequenceName = "extensions_site_settings_id_seq", allocationSize = 1)
    @GeneratedValue(generator = "ExtensionsSiteSettingsSeq")
    private Integer id;
    
    /**
     * A new instance starts with a random site luid until it is set. When JPA loads a row, the
     * stored value replaces it.
     */
    @Column(name = "site_luid", nullable = false)
    private UUID m_siteLuid = UUID.randomUUID();

    @Column(name = "luid", nullable = false)
    private UUID m_luid;

    @Column(name = "extensions_enabled", nullable = false)
    private boolean m_extensionsEnabled;

    /**
     * The field m_useDefaultSetting maps to the default_setting column, so JPQL uses the field
     * name and SQL uses the column name.
     */
    @Column(name = "default_setting", nullable = false)
    private boolean m_useDefaultSetting;

    /**
     * Every flag is a primitive boolean, so a new instance starts with all of them false until
     * they are set.
     */
    @Column(name = "allow_sandboxed", nullable = false)
    private boolean m_allowSandboxed;

    @Column(name = "active", nullable = false)
    private boolean m_active;

    /**
     * updatedAt has no default in the entity, and it must be set before saving because its column
     * is not null.
     */
    @Column(name = "updated_at", nullable = false)
    private Date m_updatedAt;
    
    @Column(name = "site_id", nullable = false)
    private Integer siteId;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public UUID getSiteLuid() {
        return m_siteLuid;
    }

    public void setSiteLuid(UUID siteLuid) {
        m_siteLuid = siteLuid;
    }

    public UUID getLuid() {
        return m_luid;
    }

    public void setLuid(UUID luid) {
        m_luid = luid;
    }

    public boolean getExtensionsEnabled() {
        return m_extensionsEnabled;
    }

    public void setExtensionsEnabled(boolean extensionsEnabled) {
        m_extensionsEnabled = extensionsEnabled;
    }

    public boolean getUseDefaultSetting() {
        return m_useDefaultSetting;
    }

    public void setUseDefaultSetting(boolean useDefault) {
        m_useDefaultSetting = useDefault;
    }

    public boolean getAllowSandboxed() {
        return m_allowSandboxed;
    }

    public void setAllowSandboxed(boolean allowSandboxed) {
        m_allowSandboxed = allowSandboxed;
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
}
