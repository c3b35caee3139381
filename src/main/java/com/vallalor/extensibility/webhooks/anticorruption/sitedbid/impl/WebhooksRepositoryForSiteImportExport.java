/*
 * Persists a webhook for site import and export: saveWebhook turns the WebhookWithSiteDbId into a
 * WebhooksWithSiteDbIdDto and merges it through the EntityManager inside one transaction.
 */
package com.vallalor.extensibility.webhooks.anticorruption.sitedbid.impl;

import com.vallalor.extensibility.webhooks.anticorruption.sitedbid.IWebhooksRepositoryForSiteImportExport;
import com.vallalor.extensibility.webhooks.anticorruption.sitedbid.WebhookWithSiteDbId;
import com.vallalor.extensibility.webhooks.anticorruption.sitedbid.WebhooksWithSiteDbIdDto;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class WebhooksRepositoryForSiteImportExport implements IWebhooksRepositoryForSiteImportExport
{
    @PersistenceContext
    private EntityManager m_entityManager;

    public void setEntityManager(EntityManager entityManager)
    {
        m_entityManager = entityManager;
    }

    /**
     * rollbackFor = Exception.class rolls back on checked exceptions too, not only the unchecked
     * ones Spring rolls back on by default.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveWebhook(WebhookWithSiteDbId webhook)
    {
        WebhooksWithSiteDbIdDto dto = WebhooksWithSiteDbIdDto.fromWebhook(webhook);

        // merge, unlike persist, updates the row when an entity with the DTO's identity already
        // exists instead of inserting it.
        m_entityManager.merge(dto);
    }
}
