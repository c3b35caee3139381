/*
 * Pairs a Webhook with the integer database id of its site, which the webhooks table stores in
 * site_id; that id can be read only within this package.
 */
package com.vallalor.extensibility.webhooks.anticorruption.sitedbid;

import com.vallalor.extensibility.webhooks.domain.model.Webhook;

public class WebhookWithSiteDbId {
    private final Webhook m_underlying;
    private final Integer m_siteDbId;

    public WebhookWithSiteDbId(Integer siteDbId, Webhook underlying) {
        m_underlying = underlying;
        m_siteDbId = siteDbId;
    }

    public Webhook getUnderlying() { return m_underlying; }
    Integer getSiteDbId() { return m_siteDbId; }
}
