/*
 * Identifies a cached secret by name and version, printed as "name:id".
 */
package com.vallalor.metrics.gateway.service.authentication

data class CacheKey(val name: String, val id: String) {
    override fun toString() = "$name:$id"
}
