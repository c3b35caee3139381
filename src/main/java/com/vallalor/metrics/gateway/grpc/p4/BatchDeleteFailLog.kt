/*
 * Supplies the log text for a metric whose batch deletion failed.
 */
package com.vallalor.metrics.gateway.grpc.p4

import java.util.UUID

internal class BatchDeleteFailLog(private val uuid: UUID) : () -> Any {

    override fun invoke(): Any = "Failed to delete Metric: $uuid"
}
