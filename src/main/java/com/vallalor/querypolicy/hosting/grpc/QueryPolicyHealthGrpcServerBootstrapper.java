/*
 * Hosts only the health-check service, on its own gRPC server with its own fixed name.
 */
package com.vallalor.querypolicy.hosting.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;

import org.slf4j.Logger;

public class QueryPolicyHealthGrpcServerBootstrapper
        extends GrpcServerBootstrapperBase {

    public static final String SERVICE_NAME = "query_policy_health_service";

    public QueryPolicyHealthGrpcServerBootstrapper(
            GrpcServerFactory serverFactory,
            Logger logger,
            HealthGrpcService healthService) {
        // A separate server lets health checks be answered apart from the main query policy
        // server.
        super(
                serverFactory,
                SERVICE_NAME,
                "20221.0.33",
                logger,
                healthService);
    }
}
