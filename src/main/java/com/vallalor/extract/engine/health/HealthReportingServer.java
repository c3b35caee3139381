package com.vallalor.extract.engine.health;

/*
    Interface for servers that need to be healthy in order for the extract service to consider itself ready to serve a request.
 */
public interface HealthReportingServer {
    /**
     * Returning false makes HealthCheckService.canServe false.
     */
    boolean canServe();
}
