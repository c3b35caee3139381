/*
 * Sets an expiry on one view by passing the held view and instant to the DAL's view repository.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.View
import java.time.Instant

internal class SetViewTtl(val dal: DynamoMetricsDataServiceDal, val view: View, val expiresAt: Instant) {

    suspend operator fun invoke() {
        dal.viewRepository.setTtl(view, expiresAt)
    }
}
