/*
 * Wires DataQualityExtractEventsReceiver into the message bus as a Spring component. The
 * constructor builds a single receiver from the injected services. subscribe runs once after
 * injection and registers that receiver on the extracts-events topic under its own scaling group.
 */
package com.elverel.domain.dataquality.notifications;

import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.datasources.IDatasourceService;
import com.elverel.domain.dataquality.IDataQualityEventsReceiver;
import com.elverel.domain.site.ISiteService;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Listens to the "vizportal-extracts-events" Message Bus topic to receive ResourceChanged
 * messages about extract refreshes and passes them on to the data quality events receiver.
 */
@Component
public class DataQualityExtractEventsSubscriber {
  private static final String TOPIC_NAME = "vizportal-extracts-events";
  /**
   * This group name differs from the one ExtractBasedSubscriptionEventsSubscriber uses on the same
   * topic name.
   */
  private static final String SCALING_GROUP_NAME = "DataQualityExtractEvents";

  private final DataQualityExtractEventsReceiver m_dataQualityExtractEventsReceiver;

  @Autowired
  public DataQualityExtractEventsSubscriber(
    final IAuthorizationService authorizationService,
    final ISiteService siteService,
    final IDatasourceService datasourceService,
    final IDataQualityEventsReceiver dataQualityEventsReceiver) {
    m_dataQualityExtractEventsReceiver =
      new DataQualityExtractEventsReceiver(authorizationService, siteService, datasourceService, dataQualityEventsReceiver);
  }

  @PostConstruct
  public void subscribe() {
    final ScalingGroup scalingGroup = new ScalingGroup(SCALING_GROUP_NAME);
    // The client instance is keyed by this class's name, and no feature flag check guards this
    // registration.
    MessageBusClient
      .getInstance(DataQualityExtractEventsSubscriber.class.getName())
      .subscribe(TOPIC_NAME, scalingGroup, m_dataQualityExtractEventsReceiver);
  }
}
