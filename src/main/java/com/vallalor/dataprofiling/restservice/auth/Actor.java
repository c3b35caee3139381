package com.vallalor.dataprofiling.restservice.auth;

import org.immutables.value.Value;

/**
 * The signed-in user a request runs for, as the logging context names it.
 */
@Value.Immutable
public interface Actor {
  String sessionId();

  String userId();

  String userLuid();

  String userName();

  String siteId();

  String siteLuid();
}
