/*
 * Turns extract refresh messages from the message bus into data quality callbacks for published
 * datasources. onReceive parses the payload as a ResourceChanged and resolves the site from its
 * site LUID to get a service-process user for that site. For the datasource refresh-succeeded and
 * refresh-failed events only, it then looks up the datasource by resource LUID as that user and
 * passes its numeric id to the data quality events receiver. Other event types are dropped, but
 * only after the site lookup has run.
 */
package com.elverel.domain.dataquality.notifications;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.datasources.IDatasourceService;
import com.elverel.domain.dataquality.IDataQualityEventsReceiver;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.messagebus.utils.MessageBusUtils;

public class DataQualityExtractEventsReceiver implements ISubscriber {

  private final IAuthorizationService m_authorizationService;
  private final ISiteService m_siteService;
  private final IDatasourceService m_datasourceService;
  private final IDataQualityEventsReceiver m_dataQualityEventsReceiver;

  public DataQualityExtractEventsReceiver(final IAuthorizationService authorizationService,
    final ISiteService siteService,
    final IDatasourceService datasourceService,
    final IDataQualityEventsReceiver dataQualityEventsReceiver) {
    m_authorizationService = authorizationService;
    m_siteService = siteService;
    m_datasourceService = datasourceService;
    m_dataQualityEventsReceiver = dataQualityEventsReceiver;
  }

  @Override
  public void onReceive(final Message message) {
    ResourceChanged parsedMessage;
    try {
      // A payload that can't be parsed is rethrown as MessageParseException with the protobuf
      // error as its cause, so the failure goes back to the message bus client instead of being
      // handled here.
      parsedMessage = MessageBusUtils.readMessagePayload(message, ResourceChanged.class, ResourceChanged.parser());
    } catch (InvalidProtocolBufferException e) {
      throw new MessageParseException("WebhookEventNotificationMessage processing failed: error trying to parse message payload", e);
    }

    // The user is resolved before the event type is checked, so every message, including ones with
    // ignored event types, needs a site that getSiteByLuid can find.
    final IAuthenticatedUser serviceProcessUser = getAuthenticatedServiceProcessUser(parsedMessage);
    switch (parsedMessage.getEventType()) {
      case "DatasourceRefreshSucceeded":
        // The datasource lookup runs as the service-process user, so it is done in that site's
        // context.
        m_dataQualityEventsReceiver.onExtractRefreshSuccess(serviceProcessUser, ContentType.DATASOURCE, getDatasourceId(serviceProcessUser, parsedMessage));
        break;
      case "DatasourceRefreshFailed":
        m_dataQualityEventsReceiver.onExtractRefreshFailure(serviceProcessUser, ContentType.DATASOURCE, getDatasourceId(serviceProcessUser, parsedMessage));
        break;
      // Any other event type on the topic is dropped without a callback.
      default:
        break;
    }
  }

  private IAuthenticatedUser getAuthenticatedServiceProcessUser(final ResourceChanged message) {
    // Maps the message's site LUID to the integer site id that the authorization service takes.
    int siteId = m_siteService.getSiteByLuid(message.getResource().getSiteLuid()).getId();
    return m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
  }

  private int getDatasourceId(final IAuthenticatedUser user, final ResourceChanged message) {
    final String datasourceLuid = message.getResource().getResourceLuid();
    // Maps the resource LUID carried in the message to the datasource's integer id, using the
    // caller's user for the lookup.
    return m_datasourceService.getDatasourceByLuid(user, datasourceLuid).getId();
  }
}
