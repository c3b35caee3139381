/*
 * Receives message bus events, parses each into a WebhookTriggerEvent and turns it into webhook
 * work. The bus client calls onReceive, which calls processEventMessage. That method first applies
 * owner-wide or site-wide changes for meta events through the repository. Then, only for sites
 * with webhooks enabled, it looks up the webhooks registered for the site and event type and hands
 * one WebhooksWorkParameters per webhook to the shared WorkBroker. Any failure along this path
 * reaches the bus client as a RetryException.
 */
package com.vallalor.extensibility.webhooks;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Token;
import com.newrelic.api.agent.Trace;
import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.model.EventType;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.WebhookTriggerEvent;
import com.vallalor.extensibility.webhooks.domain.model.errors.InvalidOwnerIdException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.domain.util.LogVocabulary;
import com.vallalor.extensibility.webhooks.grpc.handlers.GrpcHelpers;
import com.vallalor.extensibility.webhooks.responder.utilities.ExponentialBackoffGenerator;
import com.vallalor.extensibility.webhooks.util.MessageParser;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.exceptions.RetryException;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.elverel.instrumentation.Instrumented;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * An implementation of ISubscriber that turns message bus events into webhook work items.
 */
public class MessageBusSubscriber implements ISubscriber {

  private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusSubscriber.class);
  private final WebhooksServiceConfiguration m_config;
  private final IWebhooksRepository m_webhooksRepository;
  private final WorkBroker m_broker;

  /**
   * Spring injects the three collaborators; MessageSubscriberFactory also builds one instance
   * directly with the same arguments.
   */
  @Autowired
  public MessageBusSubscriber(WebhooksServiceConfiguration config, IWebhooksRepository webhooksRepository,
      WorkBroker broker) {
    m_config = config;
    m_webhooksRepository = webhooksRepository;
    m_broker = broker;
  }

  /**
   * Handles messages from different Webhooks topics.
   */
  public void onReceive(Message message) {
    // ignore messages when webhooks aren't available on the server
    if (!m_config.isWebhooksAvailableOnServer()) {
      // Returns before parsing, so nothing is logged or queued for the message.
      return;
    }

    ExponentialBackoffGenerator exponentialBackoffGenerator = new ExponentialBackoffGenerator();

    try {
      // A parsing failure lands in the catch below like any other error.
      WebhookTriggerEvent eventNotificationMessage = MessageParser.parseWebhooksMessage(message);

      LOGGER.info("{}={}, {}={}, {}={}", LogVocabulary.Message,
          "Handling message for " + eventNotificationMessage.getEventType(), LogVocabulary.SiteLuid,
          eventNotificationMessage.getSiteId().toString(), LogVocabulary.ResourceId,
          eventNotificationMessage.getResourceLuid());

      // processEventMessage wraps its own failures in RuntimeException, which the catch below
      // wraps again.
      processEventMessage(eventNotificationMessage);

      // reset the error count for exponential backoff
      exponentialBackoffGenerator.resetErrorCount();

    } catch (Exception ex) {
      String errorMessage = "An unhandled exception happened while receiving events";
      LOGGER.error(errorMessage, ex);
      // Every exception, checked or unchecked, is logged and rethrown as RetryException to
      // whatever called onReceive.
      throw new RetryException(errorMessage, ex);
    }
  }

  /**
   * Package-private for tests. Meta events are applied even when webhooks are disabled for the
   * site, so demotions and deletions still reach stored webhooks, while regular dispatch depends
   * on the per-site flag. A meta event on an enabled site runs both steps, with meta handling
   * first.
   */
  @VisibleForTesting
  @Instrumented("com.vallalor.extensibility.webhooks.MessageBusSubscriber.processEventMessage")
  void processEventMessage(WebhookTriggerEvent eventNotificationMessage) {
    try {
      String eventName = eventNotificationMessage.getEventType();
      // The site id goes through its string form and is turned back into a UUID by MessageParser.
      UUID siteId = MessageParser.getSiteId(eventNotificationMessage.getSiteId().toString());

      // handle special events, e.g. user demotion, site deletion, etc
      if (EventType.isMetaEvent(eventName)) {
        handleMetaEvents(eventName, siteId, eventNotificationMessage.getResourceLuid());
      }

      // other stuff should only happen when webhook is enabled for site
      if (m_config.areWebhooksEnabledForSite(siteId)) {
        String messagePayload = eventNotificationMessage.getMessagePayload();
        dispatchMessage(eventName, siteId, messagePayload);
      } else {
        LOGGER.info("Webhooks is disabled for the site with siteID : " + siteId);
      }
    } catch (Exception ex) {
      String errorMessage = "Webhook event processing failed: Failed to process Webhooks message";
      LOGGER.error(errorMessage, ex);
      // The original exception becomes the cause; onReceive then wraps it as RetryException.
      throw new RuntimeException(ex);
    }
  }

  /**
   * handles complex meta events that touch multiple webhook rows under a user/site, i.e. user demotion, site deletion
   */
  private void handleMetaEvents(String eventType, UUID siteLuid, String eventSubjectId) throws WebhooksException {
    // A meta event other than admin demotion or site deletion matches neither branch and changes
    // nothing.
    if (EventType.isAdminDemoted(eventType)) {
      // The supplier gives the exception thrown when toUuidOrThrow rejects the subject id, so a
      // bad id stops the call before anything is disabled.
      UUID ownerId = GrpcHelpers.toUuidOrThrow(eventSubjectId, () -> new InvalidOwnerIdException(eventSubjectId));
      LOGGER.info(
          String.format("%s: disabling webhooks that are owned by user %s in site %s", eventType, ownerId, siteLuid));

      String explanation = String.format("Webhook disabled because owner %s was demoted from admin", ownerId);
      // Only webhooks owned by this user in this site are targeted, and the explanation text is
      // passed to the repository with them.
      m_webhooksRepository.disableWebhooksFor(siteLuid, ownerId, explanation);
    } else if (EventType.isSiteDeleted(eventType)) {
      LOGGER.info(String.format("%s: deleting webhooks that are in site %s", eventType, siteLuid));
      m_webhooksRepository.deleteWebhooksFor(siteLuid);
    }
  }

  /**
   * Dispatches work to the @see WorkBroker and eventually triggers the registered webhook urls for this event on
   * other threads.
   */
  @Instrumented("com.vallalor.extensibility.webhooks.MessageBusSubscriber.findWebhooksForEvent")
  private void dispatchMessage(String eventType, UUID siteLuid, String body) {
    // An empty list queues nothing, and the count of zero is still logged.
    ImmutableList<Webhook> webhooks = m_webhooksRepository.getWebhooksForSiteAndEventType(siteLuid, eventType);
    LOGGER.info("{}={}, {}={}, {}={}", LogVocabulary.Message, "Fetched webhooks for " + eventType,
        LogVocabulary.WebhooksCount, webhooks.size(), LogVocabulary.SiteLuid, siteLuid.toString());

    // Webhooks are queued one after another. A malformed URL is handled inside addToWorkerQueue,
    // so later hooks still go out. Any other exception stops the loop with the earlier hooks
    // already queued.
    webhooks.stream().forEach(hook -> addToWorkerQueue(siteLuid, hook.getUrlString(), body, hook.getId()));
  }

  /**
   * With dispatcher = true this call can start its own New Relic transaction, and the token taken
   * from that transaction is stored in the work item.
   */
  @Instrumented("com.vallalor.extensibility.webhooks.MessageBusSubscriber.triggerWebhook")
  @Trace(dispatcher = true)
  private void addToWorkerQueue(UUID siteLuid, String urlStr, String body, UUID webhooksLuid) {
    // for queuing
    Token newrelicToken = NewRelic.getAgent().getTransaction().getToken();

    try {
      // Each stored hook URL is parsed here; an unparsable string skips only this webhook.
      URL url = new URL(urlStr);

      // log once url has been parsed
      NewRelic.addCustomParameter("destination", url.getHost());

      LOGGER.info("{}={}, {}={}, {}={}", LogVocabulary.Message, "Adding webhook to worker queue",
          LogVocabulary.WebhookId, webhooksLuid.toString(), LogVocabulary.SiteLuid, siteLuid.toString());
      m_broker.produce(new WebhooksWorkParameters(siteLuid, url, body, webhooksLuid, newrelicToken));

    } catch (MalformedURLException ex) {
      LOGGER.error("Should have never received a malformed url exception, but here we are", ex);
      // No work item will carry the token, so it is expired here instead of being left open.
      newrelicToken.expire();
    }
  }

}
