/*
 * Converts between ZonedDateTime and a fixed UTC text form kept in string attributes, and stores
 * UUIDs as strings too; getDate and withDate go through toDynamoDate and toDynamoString, so reads
 * and writes share one formatter.
 */
package com.vallalor.metrics.dynamoutils

import com.amazonaws.services.dynamodbv2.document.Item
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * The run of n letters is nano-of-second padded to nine digits, and the quoted Z is literal text
 * rather than a parsed offset.
 */
private const val formatString = "yyyy-MM-dd'T'HH:mm:ss.nnnnnnnnn'Z'"
private val dateFormatter = DateTimeFormatter.ofPattern(formatString).withZone(ZoneId.of("UTC"))

fun String.toDynamoDate(): ZonedDateTime {
    return ZonedDateTime.parse(this, dateFormatter)
}

fun ZonedDateTime.toDynamoString(): String {
    // Shifted to UTC first so the literal Z holds, e.g. 12:00+02:00 is written as
    // 10:00:00.000000000Z.
    return dateFormatter.format(this.withZoneSameInstant(ZoneOffset.UTC))
}

fun Item.getDate(attribute: DynamoAttribute): ZonedDateTime {
    return this.getString(attribute.name).toDynamoDate()
}

fun Item.withDate(attribute: DynamoAttribute, date: ZonedDateTime): Item {
    return this.withString(attribute.name, date.toDynamoString())
}

fun Item.getUUID(attribute: DynamoAttribute): UUID = UUID.fromString(this.getString(attribute.name))

fun Item.withUUID(attribute: DynamoAttribute, uuid: UUID): Item = this.withString(attribute.name, uuid.toString())
