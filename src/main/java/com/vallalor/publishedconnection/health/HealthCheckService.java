/*
 * Reports readiness as the conjunction of every injected server's canServe answer: the first false
 * ends the check, and an empty server array counts as ready.
 */
package com.vallalor.publishedconnection.health;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HealthCheckService {
  HealthReportingServer[] servers;

  @Autowired
  public HealthCheckService(HealthReportingServer[] servers) {
    this.servers = servers;
  }

  public boolean canServe() {
    if (Arrays.stream(servers).anyMatch(server -> !server.canServe())) {
      return false;
    }

    return true;
  }
}
