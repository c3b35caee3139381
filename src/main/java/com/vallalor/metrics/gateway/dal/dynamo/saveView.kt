/*
 * Saves a View via viewRepository inside tracedIO.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.View
import com.vallalor.metrics.tracing.tracedIO

suspend fun DynamoMetricsDataServiceDal.createView(view: View): View {
    return tracedIO {
        viewRepository.save(view)
        // The block yields the argument itself, not save's return value, so createView returns
        // what it was given.
        view
    }
}
