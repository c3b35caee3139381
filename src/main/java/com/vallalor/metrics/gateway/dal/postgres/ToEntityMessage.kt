/*
 * Lazily builds the error text for a metric definition that has no measure column.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository

private val toEntityMessage = {
    "Metric Definition ${MetricMetadataRepository.Attributes.METRIC_DEFINITION.name}" +
        " does not contain a measure column"
}
