/*
 * A date window spec of type LATEST_DATA that carries a Duration.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

data class LatestDataWindowType(val duration: Duration) : DateWindowSpec(DateWindowType.LATEST_DATA)
