/*
 * Hosts the query policy, policy resolver and expression analysis services on one gRPC server
 * under a fixed name and version. It also reports health for the health checker, based on whether
 * that server is running.
 */
package com.vallalor.querypolicy.hosting.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.querypolicy.health.HealthReporter;

import org.slf4j.Logger;

public class QueryPolicyGrpcServerBootstrapper
        extends GrpcServerBootstrapperBase
        implements HealthReporter {

    public static final String SERVICE_NAME = "query_policy_service";

    public QueryPolicyGrpcServerBootstrapper(
            GrpcServerFactory serverFactory,
            Logger logger,
            QueryPolicyV1GrpcService crudService,
            QueryPolicyResolverV1GrpcService resolveService,
            ExpressionAnalysisV1GrpcService expressionAnalysisService
    ) {
        // The three services are passed as the varargs array the base class builds the server
        // from.
        super(
                serverFactory,
                SERVICE_NAME,
                "20221.0.33",
                logger,
                crudService,
                resolveService,
                expressionAnalysisService);
    }

    @Override
    public boolean isHealthy() {
        // Healthy only while the server has been built and not shut down; after stopServer, or
        // when the factory built no server, this returns false.
        return isRunning();
    }
}
