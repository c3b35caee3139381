/*
 * Declares the domain-level contract for reading and changing webhooks and their deliveries,
 * addressed by site UUID plus a webhook, owner or user UUID. Lookups return Guava ImmutableLists
 * of domain Webhook and Delivery objects, while getAdapter hands out the lower-level
 * IWebhooksRepositoryAdapter, whose matching methods work in WebhookDto and DeliveryDto instead.
 */
package com.vallalor.extensibility.webhooks.domain.repository;

import com.google.common.collect.ImmutableList;
import com.vallalor.extensibility.webhooks.domain.model.Delivery;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;

import java.util.UUID;
import java.util.function.Predicate;

/**
 * Interface providing access to Webhook and Delivery data.
 */
public interface IWebhooksRepository {

    public ImmutableList<Webhook> getWebhooksForSiteAndEventType(UUID siteId, String eventType);

    public ImmutableList<Webhook> getWebhooksForSiteAndOwner(UUID siteId, UUID ownerId);

    public ImmutableList<Webhook> getWebhooksForSite(UUID siteId);

    public Webhook getWebhookBySiteAndId(UUID siteId, UUID id) throws WebhooksException;

    /**
     * The predicate tests domain Delivery objects, whereas the adapter's getDeliveriesFor takes a
     * webhook UUID and filters DeliveryDto values.
     */
    public ImmutableList<Delivery> getDeliveriesFor(Webhook webhook, Predicate<Delivery> predicate);

    public ImmutableList<Delivery> getDeliveriesFor(Webhook webhook);

    /**
     * Unlike the other overloads, the webhook is named by a String id rather than a Webhook object
     * or UUID.
     */
    public ImmutableList<Delivery> getDeliveriesFor(String webhookId);

    public IWebhooksRepositoryAdapter getAdapter();

    public void deleteWebhook(UUID siteId, UUID id) throws WebhooksException;

    public void deleteWebhooksFor(UUID siteId) throws WebhooksException;

    public void disableWebhook(UUID siteId, UUID webhookId, String reason) throws WebhooksException;

    public void disableWebhooksFor(UUID siteId, UUID userId, String reason) throws WebhooksException;

    public void enableWebhook(UUID siteId, UUID webhookId, String reason) throws WebhooksException;

    public void enableWebhooksFor(UUID siteId, UUID userId, String reason) throws WebhooksException;

    public Webhook update(UpdateDto update) throws WebhooksException;

    /**
     * The failure count is a plain int here, while UpdateDto and WebhookDto carry it as an
     * Integer, which UpdateDto.Builder sets to 0 when left null.
     */
    public Webhook recordFailureAndDisable(UUID siteId, UUID webhookId, int failedAttempts) throws WebhooksException;

    public void resetFailedAttempts(UUID siteId, UUID webhookId) throws WebhooksException;
}
