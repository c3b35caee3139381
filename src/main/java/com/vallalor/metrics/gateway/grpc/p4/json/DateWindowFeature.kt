package com.vallalor.metrics.gateway.grpc.p4.json

/**
 * A list of date windows. Windows that could not be parsed are not included.
 */
data class DateWindowFeature(val dateWindows: List<DateWindowSpec>)
