/*
 * Converts the protobuf date granularity enum to the JSON model's granularity enum, one constant
 * to one, with both UNKNOWN and UNRECOGNIZED landing on UNKNOWN.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.vallalor.metrics.models.p4.DateGranularity
import com.vallalor.metrics.models.p4.DateGranularity.*
import com.vallalor.metrics.gateway.grpc.p4.json.DateGranularity as UnitDateGranularity

fun DateGranularity.getDateGranularityJSON(): com.vallalor.metrics.gateway.grpc.p4.json.DateGranularity {
    // The when has no else branch, so it must name every constant of the source enum, and a newly
    // added constant stops compilation until it is mapped here.
    return when(DateGranularity.valueOf(this.valueDescriptor)) {
        DATE_GRANULARITY_SECOND -> UnitDateGranularity.SECOND
        DATE_GRANULARITY_MINUTE -> UnitDateGranularity.MINUTE
        DATE_GRANULARITY_HOUR -> UnitDateGranularity.HOUR
        DATE_GRANULARITY_DAY -> UnitDateGranularity.DAY
        DATE_GRANULARITY_WEEK -> UnitDateGranularity.WEEK
        DATE_GRANULARITY_MONTH -> UnitDateGranularity.MONTH
        DATE_GRANULARITY_QUARTER -> UnitDateGranularity.QUARTER
        DATE_GRANULARITY_YEAR -> UnitDateGranularity.YEAR
        DATE_GRANULARITY_UNKNOWN -> UnitDateGranularity.UNKNOWN
        DateGranularity.UNRECOGNIZED -> UnitDateGranularity.UNKNOWN
    }

}
