/*
 * Keeps a list of HealthReportingServer objects and reports readiness as the logical AND of their
 * canServe results.
 */
package com.vallalor.extract.engine.health;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class HealthCheckService {
    private final List<HealthReportingServer> servers;

    public HealthCheckService() {
        servers = new ArrayList<>();
    }

    public void registerHealthReportingServer(HealthReportingServer server) {
        // The contains check, which uses equals, keeps each server in the list at most once.
        if (!servers.contains(server)) {
            servers.add(server);
        }
    }

    public void unregisterHealthReportingServer(HealthReportingServer server) {
        servers.remove(server);
    }

    List<HealthReportingServer> getServers() {
        return Collections.unmodifiableList(servers);
    }

    public boolean canServe() {
        // allMatch on an empty list is true, so with no servers registered canServe reports ready.
        return servers.stream().allMatch(server -> server.canServe());
    }
}
