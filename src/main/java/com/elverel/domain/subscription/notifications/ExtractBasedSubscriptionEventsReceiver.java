/*
 * Runs extract refresh subscriptions when an extract refresh on a published datasource or a
 * workbook succeeds or fails. onReceive turns the payload into a WebhookEventNotificationMessage
 * through parseMessage and resolves the site and its service-process user. It then runs
 * runExtractRefreshSubscriptions inside a single-site query scope for that site. That method maps
 * each of four event names to a datasource or workbook lookup by LUID and a subscription service
 * call whose boolean argument is true for failures. A NotFoundException is logged and swallowed,
 * while an unparseable payload is rethrown as MessageParseException.
 */
package com.elverel.domain.subscription.notifications;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.datasources.IDatasourceService;
import com.elverel.domain.content.workbooks.IWorkbookService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.subscription.ISubscriptionService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.messagebus.utils.MessageBusUtils;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtractBasedSubscriptionEventsReceiver implements ISubscriber {

  private final IAuthorizationService m_authorizationService;
  private final IDatasourceService m_datasourceService;
  private final ISiteService m_siteService;
  private final ISubscriptionService m_subscriptionService;
  private final IWorkbookService m_workbookService;
  private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
  private final Logger m_logger = LoggerFactory.getLogger(ExtractBasedSubscriptionEventsReceiver.class);

  public ExtractBasedSubscriptionEventsReceiver(
    final IAuthorizationService authorizationService,
    final IDatasourceService datasourceService,
    final ISiteService siteService,
    final ISubscriptionService subscriptionService,
    final IWorkbookService workbookService,
    final ISingleSiteQueryHandler singleSiteQueryHandler) {

    m_authorizationService = authorizationService;
    m_datasourceService = datasourceService;
    m_siteService = siteService;
    m_subscriptionService = subscriptionService;
    m_workbookService = workbookService;
    m_singleSiteQueryHandler = singleSiteQueryHandler;
  }

  @Override
  public void onReceive(final Message message) {
    try {
      // A null message throws NullPointerException, which neither catch clause handles, so it
      // leaves onReceive.
      Objects.requireNonNull(message, "Parameter 'message' is null");
      m_logger.info("WebhookEventNotificationMessage received from MessageBus topic: {}", message.getTopic());

      final WebhooksServiceProtobuf.WebhookEventNotificationMessage extractMessage = parseMessage(message);
      final String contentLuid = extractMessage.getResourceLuid();
      final String siteLuid = extractMessage.getSiteLuid();
      final String eventType = extractMessage.getEventType();
      m_logger.info("WebhookEventNotificationMessage with contentLuid={}, siteLuid={}, and eventType={}", contentLuid, siteLuid, eventType);

      // The site lookup and the user resolution run outside the single-site scope because they
      // produce the site id that the scope is opened for.
      final int siteId = m_siteService.getSiteByLuid(siteLuid).getId();
      final IAuthenticatedUser authUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
      // The lookups and subscription runs happen inside this call, scoped to siteId; the lambda
      // captures the user and message fields already resolved above.
      m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> runExtractRefreshSubscriptions(authUser, contentLuid, eventType, siteId));
    } catch (NotFoundException e) {
      // A missing site or resource ends processing here: the message is logged and consumed
      // without an exception.
      m_logger.error("WebhookEventNotificationMessage processing failed: site or resource does not exist. Nothing to do.");
    } catch (InvalidProtocolBufferException e) {
      throw new MessageParseException("WebhookEventNotificationMessage processing failed: error trying to parse message payload", e);
    }
  }

  private void runExtractRefreshSubscriptions(final IAuthenticatedUser authUser, final String contentLuid, final String eventType, final int siteId) {
    // For example, DatasourceRefreshFailed resolves the LUID as a datasource and calls the
    // published-datasource method with true; any event name outside these four does nothing.
    if (eventType.equals("DatasourceRefreshSucceeded")) {
      final int datasourceId = m_datasourceService.getDatasourceByLuid(authUser, contentLuid).getId();
      m_subscriptionService.runExtractRefreshSubscriptionsForPublishedDatasource(authUser, datasourceId, false, siteId);
    } else if (eventType.equals("WorkbookRefreshSucceeded")) {
      final int workbookId = m_workbookService.getWorkbookByLuid(authUser, contentLuid).getId();
      // Workbook events go to the embedded-datasource method, keyed by workbook id instead of
      // datasource id.
      m_subscriptionService.runExtractRefreshSubscriptionsForEmbeddedDatasource(authUser, workbookId, false, siteId);
    } else if (eventType.equals("DatasourceRefreshFailed")) {
      final int datasourceId = m_datasourceService.getDatasourceByLuid(authUser, contentLuid).getId();
      m_subscriptionService.runExtractRefreshSubscriptionsForPublishedDatasource(authUser, datasourceId, true, siteId);
    } else if (eventType.equals("WorkbookRefreshFailed")) {
      final int workbookId = m_workbookService.getWorkbookByLuid(authUser, contentLuid).getId();
      m_subscriptionService.runExtractRefreshSubscriptionsForEmbeddedDatasource(authUser, workbookId, true, siteId);
    }
  }

  @VisibleForTesting
  WebhooksServiceProtobuf.WebhookEventNotificationMessage parseMessage(final Message message) throws InvalidProtocolBufferException {
    WebhooksServiceProtobuf.WebhookEventNotificationMessage webhookEventNotificationMessage = null;
    try {
      // The first attempt reads the payload as an Envelope wrapping a ResourceChanged and copies
      // only its site LUID, resource LUID and event type into the notification message.
      final Envelope envelope = Envelope.parseFrom(message.getPayload());
      final ResourceChanged resourceChanged = MessageBusUtils.readMessagePayloadFromEnvelope(
        envelope, ResourceChanged.class);
      webhookEventNotificationMessage = WebhooksServiceProtobuf.WebhookEventNotificationMessage.newBuilder()
        .setSiteLuid(resourceChanged.getResource().getSiteLuid())
        .setResourceLuid(resourceChanged.getResource().getResourceLuid())
        .setEventType(resourceChanged.getEventType())
        .build();
    } catch (InvalidProtocolBufferException e) {
      // Fall back to a payload that is a plain WebhookEventNotificationMessage
      webhookEventNotificationMessage = MessageBusUtils.readMessagePayloadFromBytes(
        message.getPayload(), WebhooksServiceProtobuf.WebhookEventNotificationMessage.parser());
    }
    // If the fallback parse also fails, its InvalidProtocolBufferException leaves this method, and
    // onReceive turns it into a MessageParseException.
    return webhookEventNotificationMessage;
  }
}
