/*
 * Subscribes the data monitoring receiver to the extract events topic after the component is
 * built, but only when the configuration-level data monitoring checks pass. The receiver is
 * constructed here rather than injected. It gets a remote monitored sheets client created from the
 * proxy client factory. Per-site checks happen later, inside the receiver, for each message.
 */
package com.elverel.domain.datamonitoring.notifications;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.elverel.domain.backgroundjobs.IBackgroundJobService;
import com.elverel.domain.site.ISiteService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Creates a message bus subscriber for extract refresh event messages for Data Monitoring.
 */
@Component
public class DataMonitoringExtractEventsSubscriber {

  /** The message topic to listen to. */
  @VisibleForTesting
  static final String TOPIC_NAME = "vizportal-extracts-events";

  /** Subscription name. */
  @VisibleForTesting
  static final String SCALING_GROUP = "DataMonitoringExtractEvents";

  private static final Logger LOGGER = LoggerFactory.getLogger(DataMonitoringExtractEventsSubscriber.class);

  private final DMConfigsInMessagebusSubscribers m_configs;
  /**
   * Built once in the constructor and handed to the message bus on subscribe.
   */
  private final DataMonitoringExtractEventsReceiver m_eventReceiver;

  @Autowired
  public DataMonitoringExtractEventsSubscriber(DMConfigsInMessagebusSubscribers configs,
                                               IBackgroundJobService backgroundJobService,
                                               ProxyClientFactory clientFactory,
                                               ISiteService siteService,
                                               DataCatalogQueryRunner dataCatalogQueryRunner) {
    m_configs = configs;
    // Creates a client for the remote monitored sheets interface, which the receiver uses to
    // filter candidate sheets.
    IRemoteMonitoredSheetsService monitoredSheetsService =
      clientFactory.createClient(IRemoteMonitoredSheetsService.class);
    m_eventReceiver = new DataMonitoringExtractEventsReceiver(configs, backgroundJobService, monitoredSheetsService, siteService, dataCatalogQueryRunner);
  }

  /**
   * Subscribes for vizportal-extracts-events topic only if recommendations and DM are enabled in TSM.
   */
  @PostConstruct
  public void subscribe() {
    // Uses only the configuration checks because no site is known at startup; since this runs
    // once, a false result means no subscription is made even if the settings change later.
    if (m_configs.isDataMonitoringEnabledFromTSM()) {
      LOGGER.info("Creating a messagebus subscription to the topic={} with scalingGroup={}", TOPIC_NAME, SCALING_GROUP);
      ScalingGroup scalingGroup = new ScalingGroup(SCALING_GROUP);
      // The message bus client instance is looked up under this class's name.
      MessageBusClient.getInstance(DataMonitoringExtractEventsSubscriber.class.getName())
                      .subscribe(TOPIC_NAME, scalingGroup, m_eventReceiver);
    } else {
      LOGGER.info("Skipping messagebus subscription to the topic={} with scalingGroup={} because Data Monitoring feature is not enabled",
                  TOPIC_NAME, SCALING_GROUP);
    }
  }
}
