/*
 * Builds a constant tag set from the string jwt via asCategoryTag, and fills SecureRandom byte
 * arrays of a requested bit length.
 */
@file:JvmName("SecretKt")

package com.vallalor.metrics.gateway.service.authentication

import com.vallalor.metrics.gateway.asCategoryTag
import io.micrometer.core.instrument.Tag
import java.security.SecureRandom
import kotlin.collections.setOf
import kotlin.math.ceil

val JWT_TAGS: Set<Tag> = setOf("jwt".asCategoryTag())

fun generateSecureSecret(keySize: Int = 256): ByteArray {
    // Rounds partial bytes up, so 256 bits give 32 bytes and 100 bits give 13. Zero gives an empty
    // array, and a negative size fails at allocation.
    val byteCount = ceil(keySize / 8.0).toInt()
    val buf = ByteArray(byteCount)
    SecureRandom().nextBytes(buf)
    return buf
}
