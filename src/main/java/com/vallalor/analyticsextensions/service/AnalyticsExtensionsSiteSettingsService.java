/*
 * Wraps the site-setting and connection repositories for callers that work per site. Site settings
 * are created on demand: reading a site that has no row inserts a default row with the extension
 * service disabled, then reads it back. Updates go through that same read, so they start from a
 * stored row. Connection and bulk-disable methods pass straight through to their repository.
 */
package com.vallalor.analyticsextensions.service;

import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsConnectionEntity;
import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsSiteSettingEntity;
import com.vallalor.analyticsextensions.data.repository.AnalyticsExtensionsConnectionRepository;
import com.vallalor.analyticsextensions.data.repository.AnalyticsExtensionsSiteSettingRepository;

import java.util.List;
import java.util.UUID;

import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.stereotype.Service;

@Service
public class AnalyticsExtensionsSiteSettingsService
{
    @Autowired
    AnalyticsExtensionsSiteSettingRepository m_sitesettingRepository;

    @Autowired
    AnalyticsExtensionsConnectionRepository m_connectionRepository;

    public AnalyticsExtensionsSiteSettingEntity getSiteSetting(Integer siteId)
    {
        try {
            return m_sitesettingRepository.getSiteSetting(siteId);
        } catch (EntityNotFoundException | NoResultException e) {
            try {
                createSiteSettings(siteId);
            } catch (DataIntegrityViolationException dive) {
                return m_sitesettingRepository.getSiteSetting(siteId);
            } catch (Throwable t) {
                return m_sitesettingRepository.getSiteSetting(siteId);
            }
            return m_sitesettingRepository.getSiteSetting(siteId);
        }
    }

    public void setSiteSetting(AnalyticsExtensionsSiteSettingEntity siteSettings)
    {
        // Only the enabled flag is copied from the argument, and every other stored field keeps
        // its value. A site with no row gets the default row first.
        AnalyticsExtensionsSiteSettingEntity currentSiteSettings = getSiteSetting(siteSettings.getSiteId());

        currentSiteSettings.setExtsvcEnabled(siteSettings.getExtsvcEnabled());
        m_sitesettingRepository.setSiteSetting(currentSiteSettings);
    }

    private void createSiteSettings(Integer siteId)
    {
        AnalyticsExtensionsSiteSettingEntity setting = new AnalyticsExtensionsSiteSettingEntity();
        setting.setSiteId(siteId);
        // New sites start with the extension service disabled.
        setting.setExtsvcEnabled(false);

        m_sitesettingRepository.createSiteSettings(setting);
    }

    public UUID addConnection(AnalyticsExtensionsConnectionEntity connection)
    {
        return m_connectionRepository.addConnection(connection);
    }

    public List<AnalyticsExtensionsConnectionEntity> getConnectionList(Integer siteId)
    {
        return m_connectionRepository.getConnectionList(siteId);
    }

    /**
     * There are two lookups, one by the connection's UUID and one by its integer id. Both are
     * scoped to the site.
     */
    public AnalyticsExtensionsConnectionEntity getConnection(Integer siteId, UUID luid)
    {
        return m_connectionRepository.getConnection(siteId,luid);
    }

    public AnalyticsExtensionsConnectionEntity getConnection(Integer siteId, Integer id)
    {
        return m_connectionRepository.getConnection(siteId, id);
    }

    public void updateConnection(AnalyticsExtensionsConnectionEntity connection)
    {
        m_connectionRepository.updateConnection(connection);
    }

    public void deleteConnection(Integer siteId, UUID connectionLuid)
    {
        m_connectionRepository.deleteConnection(siteId,connectionLuid);
    }

    public void disableAllSites() {
        m_sitesettingRepository.disableAllSites();
    }
}
