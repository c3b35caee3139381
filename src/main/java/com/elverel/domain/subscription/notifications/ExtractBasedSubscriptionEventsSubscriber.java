/*
 * A Spring component that creates one ExtractBasedSubscriptionEventsReceiver from its injected
 * services and, after injection, subscribes it to the extracts-events topic under the
 * ExtractBasedSubscriptionEvents scaling group. The app config is kept only so subscribe can read
 * the MessageBusEnabled feature flag. When the flag is off nothing is registered, and the receiver
 * gets no messages from the bus. subscribe is run only at PostConstruct time, so changing the flag
 * later doesn't affect an instance that already exists.
 */
package com.elverel.domain.subscription.notifications;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.datasources.IDatasourceService;
import com.elverel.domain.content.workbooks.IWorkbookService;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.subscription.ISubscriptionService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Listens to the "vizportal-extracts-events" Message Bus topic, when the message bus is enabled, to run extract refresh
 * subscriptions when extract refreshes succeed or fail.
 */
@Component
public class ExtractBasedSubscriptionEventsSubscriber {

  /**
   * These constants are package-visible for tests; the data quality extract subscriber uses the
   * same topic name under a different scaling group.
   */
  @VisibleForTesting
  static final String EXTRACT_BASED_SUBSCRIPTION_EVENTS_TOPIC_NAME = "vizportal-extracts-events";
  @VisibleForTesting
  static final String EXTRACT_BASED_SUBSCRIPTION_EVENTS_SCALING_GROUP = "ExtractBasedSubscriptionEvents";
  private final Logger m_logger = LoggerFactory.getLogger(ExtractBasedSubscriptionEventsSubscriber.class);
  private final IAppConfig m_appConfig;
  private final ExtractBasedSubscriptionEventsReceiver m_extractBasedSubscriptionEventsReceiver;

  @Autowired
  public ExtractBasedSubscriptionEventsSubscriber(
    final IAppConfig appConfig,
    final IAuthorizationService authorizationService,
    final IDatasourceService datasourceService,
    final ISiteService siteService,
    final ISubscriptionService subscriptionService,
    final IWorkbookService workbookService,
    final ISingleSiteQueryHandler singleSiteQueryHandler) {

    m_appConfig = appConfig;
    m_extractBasedSubscriptionEventsReceiver =
      new ExtractBasedSubscriptionEventsReceiver(authorizationService, datasourceService, siteService, subscriptionService, workbookService,
        singleSiteQueryHandler);
  }

  @PostConstruct
  public void subscribe() {
    // The flag is read only here, so when it is off the receiver is built but never subscribed.
    if (FeatureFlags.isFeatureFlagSet(m_appConfig, "MessageBusEnabled")) {
      m_logger.info("Creating a messagebus subscription to the topic={} with scalingGroup={}",
        EXTRACT_BASED_SUBSCRIPTION_EVENTS_TOPIC_NAME, EXTRACT_BASED_SUBSCRIPTION_EVENTS_SCALING_GROUP);
      final ScalingGroup scalingGroup = new ScalingGroup(EXTRACT_BASED_SUBSCRIPTION_EVENTS_SCALING_GROUP);

      // The client instance is keyed by this subscriber's class name.
      MessageBusClient
        .getInstance(ExtractBasedSubscriptionEventsSubscriber.class.getName())
        .subscribe(EXTRACT_BASED_SUBSCRIPTION_EVENTS_TOPIC_NAME, scalingGroup, m_extractBasedSubscriptionEventsReceiver);
    }
  }
}
