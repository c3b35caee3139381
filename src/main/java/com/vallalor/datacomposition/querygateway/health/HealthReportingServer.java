/*
 * Adds to IGrpcServer a check of whether the server can serve requests.
 */
package com.vallalor.datacomposition.querygateway.health;

import com.vallalor.grpc.IGrpcServer;

public interface HealthReportingServer extends IGrpcServer {
    boolean canServe();
}
