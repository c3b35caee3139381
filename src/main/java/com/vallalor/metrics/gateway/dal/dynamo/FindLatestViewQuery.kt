/*
 * Adds a view lookup to the Dynamo data layer, returning the repository's first match for
 * namespace, metric and view name, or null.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.View
import java.util.UUID

internal fun DynamoMetricsDataServiceDal.findLatestViewQuery(namespace: String, metricLuid: UUID, viewName: String): View? {
    return viewRepository.findFirstByNamespaceAndMetricLuidAndViewName(namespace, metricLuid, viewName)
}
