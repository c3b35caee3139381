/*
 * Builds namespaces as server identifier, hyphen and site UUID. Splits them apart again by
 * treating the last 36 characters as the UUID.
 */
package com.vallalor.metrics.gateway.service.namespace

import java.util.UUID

object NamespaceGenerator {
    fun generate(serverIdentifier: String, siteLuid: UUID): String {
        return "$serverIdentifier-$siteLuid"
    }
}

const val UUID_LEN = 36

fun extractSiteLuidFromNamespace(namespace: String): UUID {
    // Shorter input throws, and a malformed trailing UUID makes UUID.fromString throw.
    if (namespace.length < UUID_LEN) { throw IllegalArgumentException("Namespace must end with a valid UUID") }

    val uuidStr = if (namespace.length == UUID_LEN) namespace else namespace.substring(namespace.length - UUID_LEN)

    return UUID.fromString(uuidStr)
}

@JvmName("extractSiteLuidOf")
fun String.extractSiteLuidFromNamespace(): UUID = extractSiteLuidFromNamespace(this)

fun extractServerIdFromNamespace(namespace: String): String {
    // For example, "srv-" plus a 36-character UUID is 40 characters: substring(0, 4) gives "srv-",
    // and removing the suffix leaves "srv". Input of 36 characters or fewer has no server part.
    if (namespace.length <= UUID_LEN) { return "" }

    return namespace.substring(0, namespace.length - UUID_LEN).removeSuffix("-")
}
