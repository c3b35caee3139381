/*
 * Serves secrets from an in-memory map. On a miss it asks the subclass to refresh the cache for
 * that name, then repeats the same lookup once.
 */
package com.vallalor.metrics.gateway.service.authentication

import com.google.common.annotations.VisibleForTesting

/**
 * Base class for [SecretProvider] implementations.
 */
abstract class AbstractSecretProvider(
    /**
     * Map of [Secret]s indexed by their identifier or [CacheKey].
     */
    @Volatile
    internal var cachedSecrets: Map<CacheKey, Secret> = mapOf()
) : SecretProvider {

    companion object {
        /**
         * Gives the string form of a CacheKey for the given name and id.
         */
        @VisibleForTesting
        internal fun cacheKey(name: String, id: String): String = CacheKey(name, id).toString()
    }

    override suspend fun getSecret(name: String, stage: Secret.Stage): Secret? {
        return getSecretBy(name) {
            // The stage lookup scans every cached value and returns the first match in the map's
            // iteration order.
            cachedSecrets.values.firstOrNull { it.name == name && it.stage == stage }
        }
    }

    override suspend fun getSecret(name: String, id: String): Secret? {
        return getSecretBy(name) {
            cachedSecrets[CacheKey(name, id)]
        }
    }

    private suspend fun getSecretBy(name: String, cacheAccessor: () -> Secret?): Secret? {
        val cachedSecret = cacheAccessor()
        if (cachedSecret != null) {
            return cachedSecret
        }

        // If the entry is still missing after the refresh, the second lookup returns null; there
        // is no further retry.
        refreshCache(name, cacheAccessor)
        return cacheAccessor()
    }

    /**
     * Update or otherwise recover the cached secrets.
     */
    protected abstract suspend fun refreshCache(name: String, cacheAccessor: () -> Secret?)
}
