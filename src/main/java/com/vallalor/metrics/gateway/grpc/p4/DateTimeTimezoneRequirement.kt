/*
 * Lists timezone requirements for date-time values, and defines one, which requires no timezone.
 */
package com.vallalor.metrics.gateway.grpc.p4

enum class DateTimeTimezoneRequirement {
    REQUIRE_NO_TIMEZONE,
}
