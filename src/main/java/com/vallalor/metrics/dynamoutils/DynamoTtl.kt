package com.vallalor.metrics.dynamoutils

import com.amazonaws.services.dynamodbv2.document.Item
import java.time.Instant

/**
 * The attribute DynamoDB's time to live reads: the epoch second after which the item expires.
 */
val DEFAULT_TTL_ATTRIBUTE = DynamoAttribute("ttl")

/**
 * Sets the expiry when one is given; without one the item is written with no expiry and is kept.
 */
fun Item.withTtlOrDefault(expiresAt: Instant?): Item =
    if (expiresAt != null) withLong(DEFAULT_TTL_ATTRIBUTE.name, expiresAt.epochSecond) else this

/**
 * The expiry of the item, or null when it has none.
 */
fun Item.getTtl(): Instant? =
    if (isPresent(DEFAULT_TTL_ATTRIBUTE.name) && !isNull(DEFAULT_TTL_ATTRIBUTE.name)) {
        Instant.ofEpochSecond(getLong(DEFAULT_TTL_ATTRIBUTE.name))
    } else {
        null
    }
