/*
 * Passes workbook-to-connection mappings, keyed by site id and workbook identifier, straight
 * through to the workbook repository. It adds no checks of its own.
 */
package com.vallalor.analyticsextensions.service;

import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsWorkbookEntity;
import com.vallalor.analyticsextensions.data.repository.AnalyticsExtensionsWorkbookRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AnalyticsExtensionsWorkbookService
{
    @Autowired
    AnalyticsExtensionsWorkbookRepository m_workbookRepository;

    public AnalyticsExtensionsWorkbookEntity getWorkbookConnection(Integer siteId, String workbookLuid)
    {
        return m_workbookRepository.getWorkbookConnection(siteId,workbookLuid);
    }

    /**
     * The boolean is whatever the repository reports, and this layer adds nothing to its meaning.
     */
    public boolean updateWorkbookConnection(Integer siteId, String workbookLuid, String connectionLuid)
    {
        return m_workbookRepository.updateWorkbookConnection(siteId,workbookLuid,connectionLuid);
    }

    /**
     * A delete takes the same site and workbook key as the lookup, but no connection identifier.
     */
    public void deleteWorkbookConnection(Integer siteId, String workbookLuid)
    {
        m_workbookRepository.deleteWorkbookConnection(siteId,workbookLuid);
    }
}
