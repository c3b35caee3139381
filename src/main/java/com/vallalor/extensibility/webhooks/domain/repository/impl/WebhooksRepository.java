/*
 * Turns the records held by an IWebhooksRepositoryAdapter into domain Webhook and Delivery
 * objects, and builds bulk and failure-counting operations on top of the adapter's single-record
 * calls. List reads fetch DTOs from the adapter, convert each one and return an ImmutableList.
 * Single-webhook deletes, enables and disables go straight to the adapter. Bulk enable and disable
 * first list a site-and-owner's webhooks through getWebhooksForSiteAndOwner and then switch each
 * one in a separate adapter call. Failure counting reads the current webhook, then writes a
 * partial UpdateDto through update.
 */
package com.vallalor.extensibility.webhooks.domain.repository.impl;

import com.google.common.collect.ImmutableList;
import com.vallalor.extensibility.webhooks.domain.model.Delivery;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.repository.DeliveryDto;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepositoryAdapter;
import com.vallalor.extensibility.webhooks.domain.repository.UpdateDto;
import com.vallalor.extensibility.webhooks.domain.repository.WebhookDto;
import com.elverel.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WebhooksRepository implements IWebhooksRepository {

    /**
     * Set once by constructor injection; the methods reach it through getAdapter() rather than
     * reading the field directly.
     */
    final IWebhooksRepositoryAdapter m_repositoryAdapter;

    @Autowired
    public WebhooksRepository(IWebhooksRepositoryAdapter repositoryAdapter) {
        m_repositoryAdapter = repositoryAdapter;
    }

    @Override
    public ImmutableList<Webhook> getWebhooksForSiteAndOwner(UUID siteId, UUID ownerId) {
        // Any DTO whose tryToWebhook result is null is dropped by the filter, so the result can be
        // shorter than the adapter's list; an empty adapter list gives an empty ImmutableList.
        ImmutableList<WebhookDto> dtos = getAdapter().getWebhooksForSiteAndOwner(siteId, ownerId);

        return dtos.stream()
                   .map(x -> x.tryToWebhook())
                   .filter(x -> x != null)
                   .collect(Collectors.collectingAndThen(Collectors.toList(), ImmutableList::copyOf));
    }

    @Override
    public ImmutableList<Webhook> getWebhooksForSite(UUID siteId) {
        // Same convert-and-drop-null pipeline as getWebhooksForSiteAndOwner, scoped to the whole
        // site.
        ImmutableList<WebhookDto> dtos = getAdapter().getWebhooksForSite(siteId);

        return dtos.stream()
                   .map(x -> x.tryToWebhook())
                   .filter(x -> x != null)
                   .collect(Collectors.collectingAndThen(Collectors.toList(), ImmutableList::copyOf));
    }

    @Override
    public ImmutableList<Webhook> getWebhooksForSiteAndEventType(UUID siteId, String eventType) {
        // Same pipeline again; which webhooks match the event type, and whether disabled ones are
        // included, is decided by the adapter's query.
        ImmutableList<WebhookDto> dtos = getAdapter().getWebhooksForSiteAndEventType(siteId, eventType);

        return dtos.stream()
                   .map(x -> x.tryToWebhook())
                   .filter(x -> x != null)
                   .collect(Collectors.collectingAndThen(Collectors.toList(), ImmutableList::copyOf));
    }

    @Override
    /**
     * There is no validation that Delivery.parentId matches Webhook.id
     * @param webhook request collect deliveries made with this Webhook. Must define Webhook.id
     */
    public ImmutableList<Delivery> getDeliveriesFor(Webhook webhook, Predicate<Delivery> condition) {
        // The caller's Delivery predicate is adapted to DeliveryDto by converting each DTO with
        // toDelivery before testing it, so the filtering happens inside the adapter and each kept
        // DTO is converted a second time below.
        ImmutableList<DeliveryDto> deliveryDtos = getAdapter().getDeliveriesFor(webhook.getId(), x -> condition.test(x.toDelivery()));

        return deliveryDtos.stream()
                .map(x -> x.toDelivery())
                .collect(Collectors.collectingAndThen(Collectors.toList(), ImmutableList::copyOf));
    }

    @Override
    /**
     * @param webhook request collect deliveries made with this Webhook. Must define Webhook.id
     */
    public ImmutableList<Delivery> getDeliveriesFor(Webhook webhook) {
        // An accept-all predicate, so every delivery the adapter returns for the webhook's id is
        // kept.
        return getDeliveriesFor(webhook, x -> true);
    }

    @Override
    public ImmutableList<Delivery> getDeliveriesFor(String eventType) {
        return ImmutableList.copyOf(new ArrayList<>());
    }

    @Override
    public IWebhooksRepositoryAdapter getAdapter() {
        return m_repositoryAdapter;
    }

    @Override
    public Webhook getWebhookBySiteAndId(UUID siteId, UUID webhookId) throws WebhooksException {
        WebhookDto dto = getAdapter().getWebhookBySiteAndId(siteId, webhookId);
        // Uses toWebhook rather than the tryToWebhook used by the list reads, so no null filtering
        // is applied to a single lookup.
        return dto.toWebhook();
    }

    @Override
    public void deleteWebhook(UUID siteId, UUID webhookId) throws WebhooksException {
        getAdapter().deleteBySiteAndId(siteId, webhookId);
    }

    @Override
    public void deleteWebhooksFor(UUID siteId) throws WebhooksException {
        getAdapter().deleteWebhooksFor(siteId);
    }

    @Instrumented("com.vallalor.extensibility.webhooks.WebhooksRepository.disableWebhook")
    @Override
    public void disableWebhook(UUID siteId, UUID webhookId, String reason) throws WebhooksException {
        getAdapter().disableWebhook(siteId, webhookId, reason);
    }

    @Instrumented("com.vallalor.extensibility.webhooks.WebhooksRepository.disableWebhooks")
    @Override
    public void disableWebhooksFor(UUID siteId, UUID ownerId, String reason) throws WebhooksException {
        // Only webhooks that survive the tryToWebhook filter in getWebhooksForSiteAndOwner are
        // visited and disabled.
        ImmutableList<Webhook> webhooks = getWebhooksForSiteAndOwner(siteId,  ownerId);
        List<UUID> failedWebhooks = new ArrayList<>();

        // Each webhook is disabled in its own adapter call, and any exception is caught, so one
        // failure does not stop the others; the collected ids only decide whether to throw at the
        // end.
        webhooks.forEach(x -> {
            try {
                 getAdapter().disableWebhook(siteId, x.getId(), reason);
            } catch (Exception ex) {
                failedWebhooks.add(x.getId());
            }
        });

        // Raised after the loop finishes, so webhooks that were disabled successfully stay
        // disabled even though the caller gets an exception; the message names the owner, not the
        // failed ids.
        if (!failedWebhooks.isEmpty()) {
            throw new WebhooksException("Error disabling webhooks for user " +  ownerId.toString());
        }
    }

    @Instrumented("com.vallalor.extensibility.webhooks.WebhooksRepository.enableWebhook")
    @Override
    public void enableWebhook(UUID siteId, UUID webhookId, String reason) throws WebhooksException {
        getAdapter().enableWebhook(siteId, webhookId, reason);
    }

    @Instrumented("com.vallalor.extensibility.webhooks.WebhooksRepository.enableWebhooks")
    @Override
    public void enableWebhooksFor(UUID siteId, UUID ownerId, String reason) throws WebhooksException {
        ImmutableList<Webhook> webhooks = getWebhooksForSiteAndOwner(siteId,  ownerId);
        List<UUID> failedWebhooks = new ArrayList<>();

        // Mirrors disableWebhooksFor: one adapter call per webhook, exceptions collected, and a
        // single WebhooksException after all have been tried.
        webhooks.forEach(x -> {
            try {
                getAdapter().enableWebhook(siteId, x.getId(), reason);
            } catch (Exception ex) {
                failedWebhooks.add(x.getId());
            }
        });

        if (!failedWebhooks.isEmpty()) {
            throw new WebhooksException("Error enabling webhooks for user " + ownerId.toString());
        }
    }

    @Override
    public Webhook update(UpdateDto updateDto) throws WebhooksException {
        // The adapter returns the DTO after it has been updated, and that DTO is converted for the
        // caller.
        WebhookDto webhook = getAdapter().update(updateDto);
        return webhook.toWebhook();
    }

    /**
     * Record a failed delivery attempt for a webhook. Increments the failure count.
     * If the failure count reaches the given threshold, also disables the webhook.
     *
     * @param siteId the Webhook's site
     * @param webhookId ID of webhook
     * @param threshold number of failed attempts permitted before disabling the webhook
     * @return the updated Webhook, possibly disabled
     * @throws WebhooksException
     */
    @Instrumented("com.vallalor.extensibility.webhooks.WebhooksRepository.recordFailureAndDisable")
    @Override
    public Webhook recordFailureAndDisable(UUID siteId, UUID webhookId, int threshold)
            throws WebhooksException {
        // The new count is the stored count plus one. Example: with a stored count of 2 and a
        // threshold of 3, the count becomes 3, which meets the threshold, so the webhook is
        // disabled with the reason "Auto-disabled after 3 failed delivery attempts."
        Webhook webhook = getWebhookBySiteAndId(siteId, webhookId);
        Integer newFailedAttempts = webhook.getFailedAttempts() + 1;
        // Only the site, the id and the fields set below are filled in; the adapter's update
        // leaves every unset (null) field untouched.
        UpdateDto.Builder updateDtoBuilder = UpdateDto.newBuilder()
                .setSiteId(siteId)
                .setId(webhookId);

        updateDtoBuilder.setFailedAttempts(newFailedAttempts);
        // Uses >= rather than ==, so a count already past the threshold still disables again; a
        // threshold of 0 or less disables on the first failure (1 >= 0).
        if (newFailedAttempts >= threshold) {
            updateDtoBuilder.setIsEnabled(false)
                            .setStatusChangeReason(
                                    String.format("Auto-disabled after %d failed delivery attempts.", threshold));
        }

        return update(updateDtoBuilder.build());
    }

    @Override
    public void resetFailedAttempts(UUID siteId, UUID webhookId) throws WebhooksException {
        UpdateDto.Builder updateDtoBuilder = UpdateDto.newBuilder()
            .setSiteId(siteId)
            .setId(webhookId);

        // Only the counter is set, so the enabled state and the reason stay as they are; the
        // webhook returned by update is discarded.
        updateDtoBuilder.setFailedAttempts(0);

        update(updateDtoBuilder.build());
    }
}
