/*
 * These are compile-time constants, which lets the StatusColors annotations use them as JSON
 * names.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

const val GOOD_GREEN = "#008057"
const val BAD_RED = "#C93A47"
const val NEUTRAL_BLUE = "#2A79AF"
