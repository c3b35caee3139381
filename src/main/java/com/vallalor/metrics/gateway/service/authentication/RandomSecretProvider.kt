/*
 * Generates secrets on demand instead of loading them, keeping them in the inherited cachedSecrets
 * map keyed by name and version. Each lookup first reads the cache without the lock; only on a
 * miss does it take the mutex, read again and create a secret, so concurrent callers for the same
 * key end up with one secret.
 */
package com.vallalor.metrics.gateway.service.authentication

import java.util.UUID

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RandomSecretProvider(
    secretsById: Map<CacheKey, Secret> = emptyMap(),
    private val mutex: Mutex = Mutex()
) : AbstractSecretProvider(secretsById) {
    override suspend fun getSecret(name: String, stage: Secret.Stage): Secret? {
        return randomSecret(
            name = name,
            id = null,
            stage = stage,
        ) {
            cachedSecrets.values.firstOrNull { it.name == name && it.stage == stage }
        }
    }

    override suspend fun getSecret(name: String, id: String): Secret? {
        return randomSecret(
            name = name,
            id = id,
            stage = null,
        ) {
            cachedSecrets[CacheKey(name, id)]
        }
    }

    override suspend fun refreshCache(name: String, cacheAccessor: () -> Secret?) {}

    internal suspend fun randomSecret(
        name: String,
        id: String?,
        stage: Secret.Stage?,
        cacheAccessor: suspend () -> Secret?
    ) =
        cacheAccessor() ?: mutex.withLock {
            cacheAccessor() ?: run {
                val stageOrDefault = stage ?: Secret.Stage.CURRENT
                // Same-name entries sharing the stage or the requested version are dropped and the
                // whole map is swapped in. Lookup by id uses stage CURRENT, so with svc:v1 CURRENT
                // cached, getSecret("svc", "v2") replaces it with svc:v2 CURRENT.
                val newCache = cachedSecrets.filterNot { (key, value) ->
                    key.name == name && (value.stage == stageOrDefault || value.version == id)
                }.toMutableMap()

                val secret = Secret(name, stageOrDefault, id ?: UUID.randomUUID().toString())
                newCache[CacheKey(secret.name, secret.version)] = secret
                cachedSecrets = newCache
                secret
            }
        }
}
