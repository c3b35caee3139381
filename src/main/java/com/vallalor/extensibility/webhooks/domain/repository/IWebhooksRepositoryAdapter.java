package com.vallalor.extensibility.webhooks.domain.repository;

import com.google.common.collect.ImmutableList;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhookNotFoundException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;

import java.util.UUID;
import java.util.function.Predicate;

/**
 * Interface to manipulate Webhooks.
 */
public interface IWebhooksRepositoryAdapter {
    /**
     * Retrieves a list of Webhooks for the given site and event type.
     * 
     * @param siteId   Site containing the Webhooks.
     * @param eventId  Event associated with these Webhooks.
     * @return List of Webhooks
     */
    public ImmutableList<WebhookDto> getWebhooksForSiteAndEventType(UUID siteId, String eventId);

    /**
     * Retrieves a list of Webhooks for the given site and owner.
     * 
     * @param siteId   Site containing the Webhooks.
     * @param ownerId  UUID of the owner.
     * @return List of Webhooks
     */
    public ImmutableList<WebhookDto> getWebhooksForSiteAndOwner(UUID siteId, UUID ownerId);

    /**
     * Retrieves a list of Webhooks for the given site.
     * 
     * @param siteId   Site containing the Webhooks.
     * @return List of Webhooks
     */
    public ImmutableList<WebhookDto> getWebhooksForSite(UUID siteId);

    /**
     * Retrieves a Webhooks for the given site and ID.
     * 
     * @param siteId  Site containing the Webhooks.
     * @param id      UUID of the webhooks.
     * @return Webhook or error.
     */
    public WebhookDto getWebhookBySiteAndId(UUID siteId, UUID id) throws WebhookNotFoundException;

    /**
     * Retrieves all deliveries for the given webhook that matches the predicate.
     * 
     * @param webhookId  UUID of the webhook that created the deliveries.
     * @param predicate  Predicate for only aquiring deliveries that match a given criteria.
     * @return List of Deliveries.
     */
    public ImmutableList<DeliveryDto> getDeliveriesFor(UUID webhookId,
                                                       Predicate<DeliveryDto> predicate);

    /**
     * Deletes the Webhook for the given site and ID.
     * 
     * @param luidSite  Site containing the Webhooks.
     * @param luidWebhook  UUID of the webhooks.
     */
    public void deleteBySiteAndId(UUID luidSite, UUID luidWebhook) throws WebhookNotFoundException;

    /**
     * Deletes the Webhooks for the given site.
     * 
     * @param luidSite  Site containing the Webhooks.
     */
    public void deleteWebhooksFor(UUID luidSite) throws WebhookNotFoundException;

    /**
     * Disables a Webhook for the given site.
     * 
     * @param siteId  Site containing the Webhooks.
     */
    public void disableWebhook(UUID siteId, UUID webhookId, String reason) throws WebhookNotFoundException;

    /**
     * Enables a Webhook for the given site.
     * 
     * @param siteId  Site containing the Webhooks.
     */
    public void enableWebhook(UUID siteId, UUID webhookId, String reason) throws WebhookNotFoundException;

    /**
     * Updates a webhook in the datastore with the new content.
     * 
     * @param data Data representing a webhook update.
     * @return Updated webhook.
     */
    public WebhookDto update(UpdateDto data) throws WebhooksException;
}
