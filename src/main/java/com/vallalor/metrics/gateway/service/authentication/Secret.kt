/*
 * Holds a named secret with an optional stage, a version that defaults to a random UUID and key
 * bytes that default to generateSecureSecret output. Equals and hashCode are overridden so that
 * two instances match only when all four fields match.
 */
package com.vallalor.metrics.gateway.service.authentication

import java.util.UUID

data class Secret(
        val name: String,
        val stage: Stage?,
        val version: String = UUID.randomUUID().toString(),
        val value: ByteArray = generateSecureSecret()
) {

    // compares the secret bytes by content rather than by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Secret

        if (name != other.name) return false
        if (stage != other.stage) return false
        if (version != other.version) return false
        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null stage contributes 0, so it hashes consistently with the null check in equals.
        result = 31 * result + (stage?.hashCode() ?: 0)
        result = 31 * result + version.hashCode()
        // contentHashCode keeps equal byte contents hashing alike, matching contentEquals in
        // equals.
        result = 31 * result + value.contentHashCode()
        return result
    }

    enum class Stage {
        PREVIOUS,
        CURRENT,
        PENDING
    }
}
