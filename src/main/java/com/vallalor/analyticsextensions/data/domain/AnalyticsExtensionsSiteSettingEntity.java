/*
 * JPA entity holding one per-site on/off flag in external_service_site_settings, keyed by a
 * sequence-generated id that only JPA sets, since it has no accessor.
 */
package com.vallalor.analyticsextensions.data.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "external_service_site_settings")
public class AnalyticsExtensionsSiteSettingEntity {

    @Id
    @SequenceGenerator(
            name="AnalyticsExtensionsSiteSettingsSeq",
            sequenceName="external_service_site_settings_id_seq",
            allocationSize=1
    )
    @GeneratedValue(generator="AnalyticsExtensionsSiteSettingsSeq")
    @Column(name="id")
    private Integer id;

    /**
     * Nothing in the mapping makes site_id unique, so several rows for one site can exist at this
     * level.
     */
    @Column(nullable = false, name = "site_id")
    private Integer m_siteId;

    /**
     * A primitive boolean, so a new row saved without setting it stores false.
     */
    @Column(nullable = false, name = "extsvc_enabled")
    private boolean m_extsvcEnabled;

    public Integer getSiteId() { return m_siteId; }

    public void setSiteId(Integer siteId) { m_siteId = siteId; }

    public boolean getExtsvcEnabled() { return m_extsvcEnabled; }

    public void setExtsvcEnabled(boolean extsvcEnabled) { m_extsvcEnabled = extsvcEnabled; }
}
