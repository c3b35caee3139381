/*
 * Declares storing a webhook together with its site's database id.
 */
package com.vallalor.extensibility.webhooks.anticorruption.sitedbid;

public interface IWebhooksRepositoryForSiteImportExport {
    void saveWebhook(WebhookWithSiteDbId webhookWithSiteDbId);
}
