package com.vallalor.metrics.gateway.vizportal

import com.fasterxml.jackson.core.type.TypeReference
import mu.KotlinLogging

private val logger = KotlinLogging.logger {}
/**
 * Anonymous subclass keeps nested generic types for Jackson despite erasure.
 */
private val luidListType: TypeReference<VizportalApiResponse<VizportalApiLuidList>> =
    object : TypeReference<VizportalApiResponse<VizportalApiLuidList>>() {}
