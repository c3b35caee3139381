package com.vallalor.metrics.gateway.vizportal

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Vizportal API entity responses have a result top level key that holds the actual response
 * payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VizportalApiResponse<T : Any>(@param:JsonProperty("result") val result: T?)
