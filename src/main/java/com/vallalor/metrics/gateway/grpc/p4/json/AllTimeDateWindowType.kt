package com.vallalor.metrics.gateway.grpc.p4.json

/**
 * The [DateWindowType.ALL_TIME] as a [DateWindowSpec].
 */
object AllTimeDateWindowType : DateWindowSpec(
    type = DateWindowType.ALL_TIME,
)
