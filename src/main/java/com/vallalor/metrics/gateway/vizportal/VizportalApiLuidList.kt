package com.vallalor.metrics.gateway.vizportal

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * Vizportal APIs return a wrapped content entity that requires us to drill down into the results
 * to get at the actual object types returned. This class holds the list of LUIDs and any errors
 * found inside such a result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VizportalApiLuidList(
    @param:JsonProperty("luids") val luids: List<String>? = null,
    @param:JsonProperty("errors") val errors: List<JsonNode>? = null
)
