/*
 * Fans permission-change metadata out to every registered observer, gated by a server-wide feature
 * flag. Observers are injected as an optional collection and handed to AbstractObservationSupport,
 * whose notifyObservers does the delivery. publish is the only entry point here, and it checks the
 * flag on every call rather than caching it.
 */
package com.elverel.domain.content.common.permission.helper;

import com.vallalor.featureflag.IFeatureFlagService;
import com.elverel.domain.observers.AbstractObservationSupport;
import com.elverel.messagebus.observers.permission.subscriber.IPermissionChangeSubscriberMetadata;
import com.elverel.messagebus.observers.permission.subscriber.IPermissionChangeSubscriberObserver;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Component;

@Component
@ComponentScan("com.elverel.messagebus.observer")
public class PermissionChangeSubscriberSupport
    extends
    AbstractObservationSupport<IPermissionChangeSubscriberMetadata, IPermissionChangeSubscriberObserver> {

  private final Logger m_logger = LoggerFactory.getLogger(PermissionChangeSubscriberSupport.class);
  private IFeatureFlagService m_featureFlagService;

  @Autowired
  public PermissionChangeSubscriberSupport(
      @Autowired(required = false) Collection<IPermissionChangeSubscriberObserver> permissionChangeSubscriberObservers,
      IFeatureFlagService featureFlagService) {

    super(permissionChangeSubscriberObservers);
    m_featureFlagService = featureFlagService;
  }

  public void publish(IPermissionChangeSubscriberMetadata metadata) {
    // When the flag is off, the metadata is dropped silently. When it is on, the metadata and its
    // resource type must be non-null, since both are dereferenced for logging before delivery.
    if (isPermissionChangeNotificationFeatureEnabled()) {
      m_logger.info(
          "Sending permission set change notification for resourceType = {}, authorizableId = {}, siteId = {}",
          metadata.getPermissionChangeEnabledResourceType().name(),
          metadata.getResourceLuid(), metadata.getSiteLuid());
      notifyObservers(metadata);
    }
  }

  private boolean isPermissionChangeNotificationFeatureEnabled() {
    return m_featureFlagService
        .isEnabledForServer("PermissionChangeNotification");
  }
}
