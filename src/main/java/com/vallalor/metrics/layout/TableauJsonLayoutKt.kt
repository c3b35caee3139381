/*
 * Converts Log4j events into TableauLogObject values and writes them as JSON through one shared
 * Jackson mapper. asTableauLogObject formats the event time as a UTC ISO 8601 string and chooses
 * the message key and value. It then maps the source location, thread, process id, context data
 * and any throwable into attribute objects. The process id is computed once when the file's class
 * loads, and every call locks the shared date formatter before formatting.
 */
@file:JvmName("TableauJsonLayoutKt")

package com.vallalor.metrics.layout

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import java.lang.management.ManagementFactory
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.TimeZone

import org.apache.logging.log4j.core.LogEvent
import org.apache.logging.log4j.core.impl.ExtendedStackTraceElement
import org.apache.logging.log4j.core.impl.ThrowableProxy
import org.apache.logging.log4j.message.Message
import org.apache.logging.log4j.message.ObjectMessage

/**
 * One mapper serves every call, since a configured ObjectMapper can be reused across threads.
 */
val mapper: ObjectMapper = jacksonObjectMapper()

// The runtime bean name has the form "<pid>@<host>"
val processId: Long? = run {
    val runtimeBeanName = ManagementFactory.getRuntimeMXBean().name
    val separatorIndex = runtimeBeanName.indexOf('@')
    // If there is no separator, or it sits at index 0, there is no pid text and the id is null;
    // for "1234@host" the result is 1234.
    if (separatorIndex > 0) {
        try {
            java.lang.Long.parseUnsignedLong(runtimeBeanName.substring(0, separatorIndex))
        } catch (ex: NumberFormatException) {
            null
        }
    } else {
        null
    }
}

/**
 * The pattern writes a literal Z, so the UTC time zone set here is what makes that suffix correct.
 */
val iso8601Formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

fun StackTraceElement.asSourceAttr(): SourceAttr =
    SourceAttr(
        `class` = className,
        method = methodName,
        file = fileName ?: "",
        line = lineNumber
    )

fun ExtendedStackTraceElement.toStackTraceElementAttr(): StackTraceElementAttr =
    StackTraceElementAttr(
        `class` = className,
        method = methodName,
        file = fileName,
        line = lineNumber,
        exact = exact,
        location = location,
        version = version
    )

fun Throwable.asThrownAttr(): ThrownAttr {
    val proxy = ThrowableProxy(this)
    return ThrownAttr(
        commonElementCount = proxy.commonElementCount,
        message = proxy.message ?: "",
        name = proxy.name,
        extendedStackTrace = proxy.extendedStackTrace.map { it.toStackTraceElementAttr() }
    )
}

fun TableauLogObject.serialize() =
    mapper.writeValueAsString(this)

fun getIso8601Timestamp(epochMilliseconds: Long): String {
    // Convert epoch milliseconds to Java Date
    // SimpleDateFormat is not thread-safe, so access to the shared formatter is serialized
    return synchronized(iso8601Formatter) {
        // For example, epoch 0 formats as "1970-01-01T00:00:00.000Z".
        iso8601Formatter.format(Date.from(Instant.ofEpochMilli(epochMilliseconds)))
    }
}

/**
 * Return an ObjectMessage's parameter or the message's single parameter, if it isn't a String.
 */
fun Message.asNonStringObject(): Any? =
    ((this as? ObjectMessage)?.parameter
        ?: this.takeIf { it.format == "{}" }?.parameters?.singleOrNull())
        ?.takeIf { it !is String }

/**
 * Convert LogEvent to TableauLogObject
 */
fun LogEvent.asTableauLogObject(): TableauLogObject {
    val timestamp =
        getIso8601Timestamp(this.instant.epochMillisecond)
    var msgKey = "msg"
    // By default the formatted text is the value, stored under the key "msg".
    var msg: Any = this.message.formattedMessage!!
    this.message.asNonStringObject()?.let {
        // A payload that is not a string replaces the text, and its simple class name becomes the
        // key; an anonymous class has no simple name, so it keeps "msg".
        msgKey = it::class.simpleName ?: msgKey
        msg = it
    }
    return TableauLogObject(
        ts = timestamp,
        level = this.level.toString(),
        k = msgKey,
        v = msg,
        source = this.source?.asSourceAttr(),
        thread = this.threadName,
        tid = this.threadId,
        pid = processId,
        contextMap = this.contextData?.toMap(),
        thrown = this.thrown?.asThrownAttr()
    )
}
