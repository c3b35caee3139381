/*
 * Enumerates error codes, each with an integer code; UNKNOWN, with code 0, is the one defined.
 */
package com.vallalor.metrics.gateway.grpc.p4

enum class ErrorCodes(val code: Int) {
    UNKNOWN(0),
}
