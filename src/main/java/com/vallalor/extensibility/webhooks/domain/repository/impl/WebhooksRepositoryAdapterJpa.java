/*
 * Implements the webhook storage adapter on a JPA EntityManager, using JPQL queries that fetch
 * each WebhookDto together with its site and match on the site's m_luid. List lookups return
 * ImmutableList copies of the query results. getWebhookBySiteAndId turns a missing row into
 * WebhookNotFoundException, and deleteBySiteAndId, disableWebhook, enableWebhook and update all
 * start from that lookup, so a webhook that belongs to another site is treated as absent. update
 * classifies the enabled-state transition with maybeSetStatusChangeReason, then copies only the
 * non-null UpdateDto fields onto the managed entity and flushes. Enable and disable write only
 * when the stored state actually differs.
 */
package com.vallalor.extensibility.webhooks.domain.repository.impl;

import com.google.common.collect.ImmutableList;
import com.vallalor.extensibility.webhooks.domain.model.errors.PreconditionFailedException;
import com.vallalor.extensibility.webhooks.domain.model.errors.ValidationCode;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhookNotFoundException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.repository.DeliveryDto;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepositoryAdapter;
import com.vallalor.extensibility.webhooks.domain.repository.UpdateDto;
import com.vallalor.extensibility.webhooks.domain.repository.WebhookDto;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.lang3.NotImplementedException;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class WebhooksRepositoryAdapterJpa implements IWebhooksRepositoryAdapter {

    /**
     * JOIN FETCH loads each webhook's site in the same query; parameter ?1 is compared with the
     * site's m_luid, so callers pass that identifier.
     */
    @SuppressWarnings("checkstyle:singlespaceseparator")
    private static final String QUERY_ALL_WITH_SITE =
            "FROM WebhookDto w " +
                    "INNER JOIN FETCH w.m_site s " +
                    "WHERE s.m_luid = ?1";

    @SuppressWarnings("checkstyle:singlespaceseparator")
    private static final String QUERY_ALL_WITH_SITE_AND_USER =
            "FROM WebhookDto w " +
                    "INNER JOIN FETCH w.m_site s " +
                    "WHERE s.m_luid = ?1 " +
                    "AND w.m_ownerId = ?2";

    /**
     * The only query here that also requires m_isEnabled = true, so disabled webhooks never appear
     * in event-type lookups.
     */
    @SuppressWarnings("checkstyle:singlespaceseparator")
    private static final String QUERY_ACTIVE_WITH_SITE_AND_EVENTTYPE =
            "FROM WebhookDto w " +
            "INNER JOIN FETCH w.m_site s " +
            "WHERE s.m_luid = ?1 " +
            "AND w.m_eventType = ?2 " +
            "AND w.m_isEnabled = true";

    @SuppressWarnings("checkstyle:singlespaceseparator")
    private static final String GET_WITH_SITE_AND_ID =
            "FROM WebhookDto w " +
                    "INNER JOIN FETCH w.m_site s " +
                    "WHERE s.m_luid = ?1 " +
                    "AND w.m_id = ?2";

    /**
     * Stored as the reason when an enabled webhook is disabled through update and the request's
     * reason is null or empty.
     */
    private static final String DEFAULT_DISABLE_REASON = "Webhook disabled by a user";


    /**
     * Filled in by the container's persistence context; setEntityManager lets a caller assign one
     * directly instead.
     */
    @PersistenceContext
    private EntityManager m_entityManager;

    public void setEntityManager(EntityManager entityManager) {
        m_entityManager = entityManager;
    }

    @Override
    public ImmutableList<WebhookDto> getWebhooksForSiteAndEventType(UUID siteId, String eventType) {
        Query query = m_entityManager.createQuery(QUERY_ACTIVE_WITH_SITE_AND_EVENTTYPE, WebhookDto.class);
        query.setParameter(1, siteId);
        query.setParameter(2, eventType);

        // Copied into an ImmutableList, so callers cannot change the list returned by the query.
        return ImmutableList.copyOf(query.getResultList());
    }

    @Override
    public ImmutableList<WebhookDto> getWebhooksForSiteAndOwner(UUID siteId, UUID ownerId) {
        Query query = m_entityManager.createQuery(QUERY_ALL_WITH_SITE_AND_USER, WebhookDto.class);
        query.setParameter(1, siteId);
        query.setParameter(2, ownerId);

        return ImmutableList.copyOf(query.getResultList());
    }

    @Override
    public ImmutableList<WebhookDto> getWebhooksForSite(UUID siteId) {
        Query query = m_entityManager.createQuery(QUERY_ALL_WITH_SITE, WebhookDto.class);
        query.setParameter(1, siteId);

        return ImmutableList.copyOf(query.getResultList());
    }

    @Override
    public ImmutableList<DeliveryDto> getDeliveriesFor(UUID webhookId, Predicate<DeliveryDto> condition) {
        throw new NotImplementedException("Delivery attempts are not implemented yet");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteBySiteAndId(UUID siteId, UUID webhookId) throws WebhookNotFoundException {
        WebhookDto webhook = getWebhookBySiteAndId(siteId, webhookId);
        // The lookup runs in the same transaction, so the entity is managed and can be removed; if
        // the webhook is missing, the lookup throws before anything is removed.
        m_entityManager.remove(webhook);
    }

    @Override
    public WebhookDto getWebhookBySiteAndId(UUID siteId, UUID webhookId) throws WebhookNotFoundException  {
        Query query = m_entityManager.createQuery(GET_WITH_SITE_AND_ID, WebhookDto.class);
        query.setParameter(1, siteId);
        query.setParameter(2, webhookId);

        try {
            // getSingleResult also throws NonUniqueResultException when several rows match; only
            // NoResultException is mapped to WebhookNotFoundException here.
            return (WebhookDto) query.getSingleResult();
        } catch (NoResultException ex) {
            throw new WebhookNotFoundException(ex, webhookId.toString());
        }
    }

    @Override
    public void deleteWebhooksFor(UUID siteId) throws WebhookNotFoundException {
        // Removes every webhook of the site one by one; a site with no webhooks removes nothing
        // and throws nothing.
        ImmutableList<WebhookDto> webhooks = getWebhooksForSite(siteId);
        webhooks.stream()
                .forEach(x -> m_entityManager.remove(x));
    }

    /**
     * One-way switch. Once disabled, the webhook needs to be enabled again explicitly.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void disableWebhook(UUID siteId, UUID webhookId, String reason) throws WebhookNotFoundException {
        WebhookDto webhook = getWebhookBySiteAndId(siteId, webhookId);
        // An already disabled webhook keeps its earlier reason, because the new reason is written
        // only when the state actually changes.
        if (webhook.getIsEnabled()) {  // disable only when needed, otherwise nop
            webhook.setIsEnabled(false);
            webhook.setStatusChangeReason(reason);
            m_entityManager.merge(webhook);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void enableWebhook(UUID siteId, UUID webhookId, String reason) throws WebhookNotFoundException {
        WebhookDto webhook = getWebhookBySiteAndId(siteId, webhookId);
        // Likewise, an already enabled webhook keeps its current reason, and the given reason is
        // not stored.
        if (!webhook.getIsEnabled()) {  // enable only when needed, otherwise nop
            webhook.setIsEnabled(true);
            webhook.setStatusChangeReason(reason);
            m_entityManager.merge(webhook);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public WebhookDto update (UpdateDto updateDto) throws WebhooksException {
        // Loading inside the transaction returns a managed entity, so the setter calls below are
        // tracked and written by flush; any exception, including the checked
        // PreconditionFailedException, rolls the whole update back.
        WebhookDto webhook = getWebhookBySiteAndId(updateDto.getSiteId(), updateDto.getId());
        // Must run before isEnabled is copied onto the entity, because the transition is computed
        // from the stored state against the requested one.
        maybeSetStatusChangeReason(webhook, updateDto);
        maybeSet(updateDto.getName(), value -> webhook.setName(value));
        maybeSet(updateDto.getOwnerId(), value -> webhook.setOwnerId(value));
        maybeSet(updateDto.getUrl(), value -> webhook.setUrl(value));
        maybeSet(updateDto.getEventType(), value -> webhook.setEventType(value));
        maybeSet(updateDto.isEnabled(), value -> webhook.setIsEnabled(value));
        maybeSet(updateDto.getFailedAttempts(), value -> webhook.setFailedAttempts(value));

        // Forces the SQL to run before returning, so database errors surface as exceptions from
        // this method and the transaction rolls back.
        m_entityManager.flush();

        return webhook;
    }

    /**
     * before overwriting we should make sure, that statusChangeReason is only set
     * when it's meaningful, when there is a statusChangeTransition from disabled state
     * to enabled state, or the opposite
     */
    private void maybeSetStatusChangeReason(WebhookDto webhook, UpdateDto updateDto) throws PreconditionFailedException {
        // The transition type decides the reason: it is rejected or reset when the webhook ends up
        // enabled, optional when it stays disabled, and defaulted when it is being disabled.
        UpdateDto.StateChangeType changeType = getWebhookStateChangeType(webhook, updateDto);
        String statusChangeReasonRequest = updateDto.getStatusChangeReason();

        switch (changeType) {
        case ENABLED:
            statusChangeReasonPrecheckForEnabledWebhook(webhook, statusChangeReasonRequest,
                    String.format("StatusChangeReason cannot be set for an enabled webhook: %s", webhook.getId()),
                    ValidationCode.StatusChangeReasonForEnabledWebhook);
            // we may change something else, but don't care about the reason, as the webhook remains enabled
            break;
        case DISABLED:
            // if state isn't changed, we may change something else, and don't care about the reason
            maybeSet(statusChangeReasonRequest, value -> webhook.setStatusChangeReason(value));
            break;
        case DISABLED_TO_ENABLED:
            statusChangeReasonPrecheckForEnabledWebhook(webhook, statusChangeReasonRequest,
                    String.format("StatusChangeReason cannot be set when enabling a webhook: %s", webhook.getId()),
                    ValidationCode.StatusChangeReasonWhenEnablingWebhook);
            // set reason to an empty string, to reset any disable comments
            webhook.setStatusChangeReason("");
            break;
        case ENABLED_TO_DISABLED:
            // Example: disabling an enabled webhook with a null or empty reason stores
            // DEFAULT_DISABLE_REASON, while a non-empty reason such as "spam" is stored as given.
            String newStatusChangeReason = nullOrEmptyString(statusChangeReasonRequest) ?
                    DEFAULT_DISABLE_REASON : statusChangeReasonRequest;
            // we are disabling an enabled webhook!
            webhook.setStatusChangeReason(newStatusChangeReason);
            break;
        }
    }

    /**
     * Requested false gives ENABLED_TO_DISABLED if the webhook is enabled, otherwise DISABLED.
     * Requested true on a disabled webhook gives DISABLED_TO_ENABLED. No request on a disabled
     * webhook gives DISABLED. Every remaining case, such as requested true on an enabled webhook,
     * falls through to ENABLED.
     */
    private UpdateDto.StateChangeType getWebhookStateChangeType(WebhookDto webhook, UpdateDto updateDto) {
        Boolean requestToEnable = updateDto.isEnabled();
        Boolean currentlyEnabled = webhook.getIsEnabled();

        if (requestToEnable != null) {
            if (!requestToEnable) {
                return currentlyEnabled ? UpdateDto.StateChangeType.ENABLED_TO_DISABLED : UpdateDto.StateChangeType.DISABLED;
            } else if (!currentlyEnabled) {
                return UpdateDto.StateChangeType.DISABLED_TO_ENABLED;
            }
        } else if (!currentlyEnabled) {
            return UpdateDto.StateChangeType.DISABLED;
        }

        return UpdateDto.StateChangeType.ENABLED;
    }

    private void statusChangeReasonPrecheckForEnabledWebhook(WebhookDto webhook, String statusChangeReasonRequest,
            String message, ValidationCode validationCode) throws PreconditionFailedException {
        // Any non-empty reason fails with PreconditionFailedException carrying the caller's
        // message and validation code; a null or empty reason passes.
        if (!nullOrEmptyString(statusChangeReasonRequest)) {
            throw new PreconditionFailedException(webhook.getId(), message, validationCode);
        }
    }

    private <T> void maybeSet(T value, Consumer<T> setValue) {
        // Null means "not requested", so update can never clear a field to null.
        if (value != null) {
            setValue.accept(value);
        }
    }

    private boolean nullOrEmptyString(String value) {
        // Treats null and the zero-length string alike; a string of only spaces counts as
        // non-empty.
        return value == null || value.isEmpty();
    }
}
