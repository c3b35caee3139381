/*
 * Builds the JSON date window feature from protobuf date windows: each window is mapped by its
 * type case to a spec, windows with no type set are dropped with a warning, and an empty result
 * gives no feature at all.
 */
@file:JvmName("DateWindowFeatureKt")

package com.vallalor.metrics.gateway.grpc.p4.json

import com.vallalor.metrics.models.p4.DateWindow
import com.vallalor.metrics.gateway.grpc.p4.json.DateGranularity as UnitDateGranularity
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

fun List<DateWindow>.toDateWindowFeature() =
    this.mapNotNull { it.toDateWindow() }.let {
        when {
            // An empty input list, or one where every window was dropped, yields null rather than
            // a feature with no windows.
            it.isEmpty() -> null
            else -> DateWindowFeature(it)
        }
    }

private fun UnitDateGranularity.convertToNullForUnknownDateGranularity() =
    when (this) {
        UnitDateGranularity.UNKNOWN -> null
        else -> this
    }

/**
 * Returns null if the window type cannot be parsed.
 */
private fun DateWindow.toDateWindow(): DateWindowSpec? =
    when (typeCase) {
        DateWindow.TypeCase.TYPE_DEFINED_START_WINDOW -> DefinedStartWindowType(typeDefinedStartWindow.startDate.dateTime)
        DateWindow.TypeCase.TYPE_LATEST_DATA_WINDOW -> LatestDataWindowType(
            Duration(
            typeLatestDataWindow.duration.dateGranularity.getDateGranularityJSON().convertToNullForUnknownDateGranularity(), typeLatestDataWindow.duration.numberOfUnits
        )
        )
        DateWindow.TypeCase.TYPE_ALL_TIME_WINDOW -> AllTimeDateWindowType
        // A null type case is handled like TYPE_NOT_SET, so the window is logged and dropped
        // instead of failing.
        DateWindow.TypeCase.TYPE_NOT_SET, null -> {
            null.also { logger.warn { "Could not parse date window" } }
        }
    }
