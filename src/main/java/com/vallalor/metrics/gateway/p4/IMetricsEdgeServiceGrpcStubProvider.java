/*
 * Supplies the blocking stub; MetricsGateway asks for it again on every attempt.
 */
package com.vallalor.metrics.gateway.p4;

import com.vallalor.metrics.edge.p4.MetricsEdgeServiceGrpc;

public interface IMetricsEdgeServiceGrpcStubProvider {
    MetricsEdgeServiceGrpc.MetricsEdgeServiceBlockingStub getStub();
}
