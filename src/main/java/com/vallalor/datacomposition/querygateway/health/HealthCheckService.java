/*
 * Reports whether the gateway can serve: true only when every injected HealthReportingServer says
 * it can; an empty array gives true.
 */
package com.vallalor.datacomposition.querygateway.health;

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
        return !Arrays.stream(this.servers).anyMatch(server -> !server.canServe());
    }
}
