package com.vallalor.metrics.gateway.grpc.p4.json

/**
 * A query for data points.
 **/
data class DataPointsQuery(
    /**
     * The version 1 form of the query.
     */
    val v1: V1DataPointsQuery?,
)
