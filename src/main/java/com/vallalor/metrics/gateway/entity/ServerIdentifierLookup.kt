/*
 * Maps a server key to its server identifier, with an optional description.
 */
package com.vallalor.metrics.gateway.entity

data class ServerIdentifierLookup(
    val serverKey: String,
    val serverIdentifier: String,
    val description: String? = null,
)
