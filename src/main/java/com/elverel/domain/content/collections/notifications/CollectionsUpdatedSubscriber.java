/*
 * Wires a CollectionsUpdatedReceiver to the "sharing-collections-events" topic at startup, but
 * only when the SharedWithMeCollections feature flag is set in app config. The constructor builds
 * the receiver itself from the injected services instead of receiving it as a bean. Spring calls
 * subscribe after construction, which registers the receiver with the message-bus client under a
 * named scaling group.
 */
package com.elverel.domain.content.collections.notifications;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.content.sharing.ISharingService;
import com.elverel.domain.site.ISiteService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CollectionsUpdatedSubscriber {

  private final Logger m_logger = LoggerFactory.getLogger(CollectionsUpdatedSubscriber.class);

  @VisibleForTesting
  static final String COLLECTIONS_CHANGED_TOPIC = "sharing-collections-events";
  @VisibleForTesting
  static final String COLLECTIONS_CHANGED_NOTIFIER_SCALING_GROUP = "SharingCollectionEvents";
  private final IAppConfig m_appConfig;
  private final CollectionsUpdatedReceiver m_collectionsUpdatedReceiver;

  @Autowired
  public CollectionsUpdatedSubscriber(IAppConfig appConfig, ISharingService sharingService,
      ISiteService siteService, ISingleSiteQueryHandler singleSiteQueryHandler) {
    m_appConfig = appConfig;
    // The receiver is built here so it uses the same service instances that were injected into
    // this component.
    m_collectionsUpdatedReceiver = new CollectionsUpdatedReceiver(sharingService, siteService,
        singleSiteQueryHandler);
  }

  @PostConstruct
  public void subscribe() {
    // The flag is checked only when subscribe runs; if it is off, no subscription is made and
    // messages on the topic never reach the receiver.
    if (!FeatureFlags.isFeatureFlagSet(m_appConfig, "SharedWithMeCollections")) {
      return;
    }

    m_logger.info("Creating a messagebus subscription to the topic={} with scalingGroup={}",
                  COLLECTIONS_CHANGED_TOPIC,
                  COLLECTIONS_CHANGED_NOTIFIER_SCALING_GROUP);

    final ScalingGroup scalingGroup = new ScalingGroup(
        COLLECTIONS_CHANGED_NOTIFIER_SCALING_GROUP);
    // The client instance is obtained under this class's fully qualified name.
    MessageBusClient
        .getInstance(CollectionsUpdatedSubscriber.class.getName())
        .subscribe(
            COLLECTIONS_CHANGED_TOPIC,
            scalingGroup, m_collectionsUpdatedReceiver);
  }
}
