/*
 * Reacts when sessions leave a Guava cache: expired sessions are passed to MinervaService for
 * cleanup, explicit removals are only debug-logged, and every other cause is also logged as a
 * warning.
 */
package com.vallalor.datacomposition.querygateway.config;

import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SessionRemovalListener implements RemovalListener<String, QueryGatewaySession> {

  private static final Logger LOGGER = LoggerFactory.getLogger(SessionRemovalListener.class);

  private final MinervaService minervaService;

  @Autowired
  public SessionRemovalListener(MinervaService minervaService) {
    this.minervaService = minervaService;
  }

  @Override
  public void onRemoval(RemovalNotification<String, QueryGatewaySession> notification) {
    // The cause decides the branch below, and its name feeds both log lines.
    RemovalCause removalCause = notification.getCause();
    var removalCauseName = removalCause.name();

    LOGGER.debug("Session {} removed from cache. Cause : {}", notification.getKey(),
        removalCauseName);

    // Only expired sessions are removed here; explicit removals are expected and ignored.
    if (removalCause == RemovalCause.EXPIRED) {
      // Only this branch releases Minerva-side state; a session dropped for size, replacement or
      // garbage collection reaches the warning instead and is not passed on.
      minervaService.removeSession(notification.getValue());
    } else if (removalCause != RemovalCause.EXPLICIT) {
      LOGGER.warn("Unexpected removal cause for session {}: {}", notification.getKey(),
          removalCauseName);
    }
  }
}
