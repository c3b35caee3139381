package com.vallalor.metrics.gateway.service.authentication

import com.amazonaws.services.secretsmanager.AWSSecretsManager
import com.amazonaws.services.secretsmanager.model.GetSecretValueRequest
import com.amazonaws.services.secretsmanager.model.GetSecretValueResult
import com.amazonaws.services.secretsmanager.model.InvalidParameterException
import com.amazonaws.services.secretsmanager.model.InvalidRequestException
import com.amazonaws.services.secretsmanager.model.ListSecretVersionIdsRequest
import com.amazonaws.services.secretsmanager.model.ResourceNotFoundException
import com.vallalor.metrics.gateway.utils.withRetries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mu.KotlinLogging

const val AWSPREVIOUS = "AWSPREVIOUS"
const val AWSCURRENT = "AWSCURRENT"
const val AWSPENDING = "AWSPENDING"

private val logger = KotlinLogging.logger {}

// AWS errors that retrying will not fix
private val noRetryList = setOf(
    ResourceNotFoundException::class.java,
    InvalidParameterException::class.java,
    InvalidRequestException::class.java
)

class AwsSecretProvider(val client: AWSSecretsManager) : AbstractSecretProvider() {

    private val mutex = Mutex()

    override suspend fun refreshCache(name: String, cacheAccessor: () -> Secret?) {
        // The cache accessor will return the secret if another coroutine is already refreshing the cache or has updated
        // it already and then we just use what was previously cached.
        mutex.withLock {
            // Checked again under the lock, so coroutines that waited here reuse the refresh that
            // ran before them.
            if (cacheAccessor() != null) return

            // The SDK calls block, so they run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // The new map leaves out every entry for this name and is assigned whole, so stale
                // versions drop out and readers see either the old map or the complete new one.
                val newCache = cachedSecrets.filterNot { it.key.name == name }.toMutableMap()

                try {
                    val req = ListSecretVersionIdsRequest().withSecretId(name).withIncludeDeprecated(false)
                    val versions = withRetries(noRetryList) { client.listSecretVersionIds(req) }
                        .versions

                    val requests = versions.map { GetSecretValueRequest().withSecretId(name).withVersionId(it.versionId) }
                    // If any single version fails, the whole refresh is abandoned and nothing for
                    // this name is stored.
                    val results = requests.map { withRetries(noRetryList) { client.getSecretValue(it) } }

                    results.forEach {
                        newCache[CacheKey(name, it.versionId)] = Secret(it.name, it.domainStage, it.versionId, it.secretBinary?.array() ?: it.secretString.toByteArray())
                    }

                    cachedSecrets = newCache
                } catch (e: Exception) {
                    // The error is only logged, and cachedSecrets stays as it was.
                    logger.warn(e) { "Error refreshing secret cache" }
                }
            }
        }
    }

    /**
     * A secret really should only have one stage in AWS. If there is ever more than one, we pick in this precedence.
     * - CURRENT
     * - PREVIOUS
     * - PENDING
     */
    private val GetSecretValueResult.domainStage: Secret.Stage?
        get() = when {
            versionStages.contains(AWSCURRENT) -> Secret.Stage.CURRENT
            versionStages.contains(AWSPREVIOUS) -> Secret.Stage.PREVIOUS
            versionStages.contains(AWSPENDING) -> Secret.Stage.PENDING
            else -> null
        }

}
