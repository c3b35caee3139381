/*
 * Declares suspending lookups of a nullable Secret by name plus either stage or id.
 */
package com.vallalor.metrics.gateway.service.authentication

interface SecretProvider {
    suspend fun getSecret(name: String, stage: Secret.Stage): Secret?
    suspend fun getSecret(name: String, id: String): Secret?
}
