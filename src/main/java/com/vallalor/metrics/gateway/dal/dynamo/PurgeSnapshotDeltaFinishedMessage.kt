/*
 * Lazily builds the end-of-purge log message for one snapshot delta. It uses the hash and range
 * keys and the methodName in MDC at invocation.
 */
package com.vallalor.metrics.gateway.dal.dynamo

import com.vallalor.metrics.gateway.entity.DynamoPrimaryKey
import org.slf4j.MDC

internal class PurgeSnapshotDeltaFinishedMessage(
    private val primaryKey: DynamoPrimaryKey<*>
) : () -> Any? {
    override fun invoke(): Any? {
        return "${MDC.get("methodName")}: Finished purging snapshot delta with primary key ${primaryKey.hashKey}, ${primaryKey.rangeKey}"
    }
}
