/*
 * Names the status and color columns of a threshold in the JSON output, and Jackson omits
 * whichever column is null.
 */
package com.vallalor.metrics.gateway.grpc.p4.json

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
data class StatusFeature(
	val status : ColumnReference?,
	val color : ColumnReference?
)
