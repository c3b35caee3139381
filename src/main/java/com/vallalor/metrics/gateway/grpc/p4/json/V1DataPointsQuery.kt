/*
 * Carries a query's calculations as a map from string keys to integers.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class V1DataPointsQuery(
    val calculations: Map<String, Int>
)
