/*
 * Lazily supplies the error text for a metric definition that cannot be parsed.
 */
package com.vallalor.metrics.gateway.dal.postgres

private val toMetricMetadataDefinitionMessage = {
    "Unable to parse Metric Definition"
}
