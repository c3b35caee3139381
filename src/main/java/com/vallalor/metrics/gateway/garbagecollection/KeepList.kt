/*
 * Groups metric UUIDs under site UUIDs for one server, merging repeated additions into a single
 * set per site.
 */
package com.vallalor.metrics.gateway.garbagecollection

import java.util.UUID

data class KeepList(val serverIdentifier: String) : HashMap<UUID, MutableSet<UUID>>() {
    fun addMetrics(siteLuid: UUID, metricLuids: Iterable<UUID>): KeepList {
        if (!this.containsKey(siteLuid)) {
            this[siteLuid] = metricLuids.toSet().toMutableSet()
        } else {
            this[siteLuid]!!.addAll(metricLuids)
        }
        // Returns itself so calls can be chained.
        return this
    }
}
