package com.vallalor.metrics.datatable.v1.kotlin

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Formatting helpers for gRPC date strings.
 */
private const val formatString = "yyyy-MM-dd'T'HH:mm:ss.nnnnnnnnn'Z'"
/**
 * An Instant carries no zone, so formatting it needs the UTC zone. The nine n digits zero-pad
 * nano-of-second, so half a second prints as .500000000.
 */
private val dateFormatter = DateTimeFormatter
    .ofPattern(formatString)
    .withZone(ZoneId.of("UTC"))

/**
 * Converts an ISO-8601 instant string into an [Instant].
 * @receiver the date string to be converted.
 * @return an [Instant] instance.
 */
fun String.toGrpcDate(): Instant = Instant.from(DateTimeFormatter.ISO_INSTANT.parse(this))

/**
 * Converts an [Instant] into a UTC date string with nanosecond precision.
 * @receiver the instant object to convert to a date string.
 * @return formatted date string.
 */
fun Instant.toGrpcString(): String = dateFormatter.format(this)

/**
 * Trims unnecessary characters from a date string, e.g. "2022-01-01T12:01:01.000000Z" to
 * "2022-01-01T12:01:01". Returns null for null or blank strings and leaves the string
 * unchanged if it does not end in Z.
 * @receiver the date string to be converted.
 * @return the trimmed date string or null.
 */
fun String?.trimZuluAndZeros(): String? {
    return when {
        isNullOrBlank() -> null
        last().equals('z', ignoreCase = true) -> {
            val endIndex = lastIndex
            when {
                // Do not trim zeros at seconds precision: e.g. "2022-01-01T12:30:00Z"
                isSecondsPrecision(endIndex) -> {
                    // Without this branch the zero-trimming loop below would cut "12:30:00Z" to
                    // "12:3".
                    substring(0, endIndex)
                }

                else -> {
                    // Find last non-zero character and remove decimal point.
                    for (i in lastIndex - 1 downTo 0) if (this[i] != '0') {
                        // An all-zero fraction also drops its dot: ".500Z" gives ".5", and ".000Z"
                        // leaves no fraction.
                        val end = if (this[i] == '.') i else i + 1
                        return substring(0, end)
                    }
                    // Reached only when every character before the Z is '0'.
                    null
                }
            }
        }

        else -> this
    }
}

/**
 * Determines whether the string represents a time at seconds precision.
 * @receiver the string to operate on.
 * @return true if the character three positions before [endIndex] is ':', otherwise false.
 */
fun String.isSecondsPrecision(endIndex: Int = lastIndex) =
    length >= 4 && this[endIndex - 3] == ':'
