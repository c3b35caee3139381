/*
 * Wraps an SLF4J logger so that each call carries an event type and a value. Each public level
 * method checks whether its level is enabled, then hands off to a private per-level helper. Each
 * helper passes `log` a lambda bound to the matching SLF4J level method. `log` turns the value
 * into JSON and picks the message text. It exposes the event type and JSON in the calling thread's
 * MDC only while that lambda runs.
 */
package com.vallalor.structuredlogging;

import com.google.common.base.Throwables;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * Logger which takes an event type with a message or object and serializes it to JSON using the
 * writer from LogConfiguration. While the message is logged, the event type and the JSON string
 * are also placed into MDC.
 */
public class StructuredLogger {
    /**
     * These MDC keys hold values only during a single `log` call, so a layout or appender must
     * read them while the event is being emitted.
     */
    public static final String EVENT_TYPE_MDC_KEY = "StructuredLogger.eventType";
    public static final String ATTRIBUTE_MAP_MDC_KEY = "StructuredLogger.attributeMapJson";

    /**
     * SLF4J fills the placeholders with `eventType.toString()` and then the message, so event type
     * "X" with message "hello" gives "X : hello".
     */
    private static final String UNSTRUCTURED_MSG_FORMAT = "{} : {}";
    Logger logger;

    public StructuredLogger(Class clazz) {
        this.logger = LoggerFactory.getLogger(clazz);
    }

    public static StructuredLogger getLogger(Class clazz) {
        return new StructuredLogger(clazz);
    }

    public void error(EventType eventType, Object messageOrJsonSerializableObject) {
        // The level is checked first so that no JSON serialization or MDC work happens for a
        // disabled level; every public overload follows this pattern.
        if (logger.isErrorEnabled()) {
            logError(eventType, messageOrJsonSerializableObject);
        }
    }

    public void error(EventType eventType, String message, Throwable throwable) {
        if (logger.isErrorEnabled()) {
            // The throwable is stored as its stack trace string by the attribute map. The value
            // therefore serializes as a JSON object with the keys "msg" and "err".
            logError(eventType, StructuredLogAttributeMap.of("msg", message, "err", throwable));
        }
    }

    public void warn(EventType eventType, Object messageOrJsonSerializableObject) {
        if (logger.isWarnEnabled()) {
            logWarn(eventType, messageOrJsonSerializableObject);
        }
    }

    public void warn(EventType eventType, String message, Throwable throwable) {
        if (logger.isWarnEnabled()) {
            logWarn(eventType, StructuredLogAttributeMap.of("msg", message, "err", throwable));
        }
    }

    public void info(EventType eventType, Object messageOrJsonSerializableObject) {
        if (logger.isInfoEnabled()) {
            logInfo(eventType, messageOrJsonSerializableObject);
        }
    }

    public void info(EventType eventType, String message, Throwable throwable) {
        if (logger.isInfoEnabled()) {
            logInfo(eventType, StructuredLogAttributeMap.of("msg", message, "err", throwable));
        }
    }

    public void debug(EventType eventType, Object messageOrJsonSerializableObject) {
        if (logger.isDebugEnabled()) {
            logDebug(eventType, messageOrJsonSerializableObject);
        }
    }

    public void debug(EventType eventType, String message, Throwable throwable) {
        if (logger.isDebugEnabled()) {
            logDebug(eventType, StructuredLogAttributeMap.of("msg", message, "err", throwable));
        }
    }

    public void trace(EventType eventType, Object messageOrJsonSerializableObject) {
        if (logger.isTraceEnabled()) {
            logTrace(eventType, messageOrJsonSerializableObject);
        }
    }

    public void trace(EventType eventType, String message, Throwable throwable) {
        if (logger.isTraceEnabled()) {
            logTrace(eventType, StructuredLogAttributeMap.of("msg", message, "err", throwable));
        }
    }

    private void logError(EventType eventType, Object value) {
        log(msg -> logger.error(UNSTRUCTURED_MSG_FORMAT, eventType, msg), eventType, value);
    }

    private void logWarn(EventType eventType, Object value) {
        log(msg -> logger.warn(UNSTRUCTURED_MSG_FORMAT, eventType, msg), eventType, value);
    }

    private void logInfo(EventType eventType, Object value) {
        log(msg -> logger.info(UNSTRUCTURED_MSG_FORMAT, eventType, msg), eventType, value);
    }

    private void logDebug(EventType eventType, Object value) {
        log(msg -> logger.debug(UNSTRUCTURED_MSG_FORMAT, eventType, msg), eventType, value);
    }

    private void logTrace(EventType eventType, Object value) {
        log(msg -> logger.trace(UNSTRUCTURED_MSG_FORMAT, eventType, msg), eventType, value);
    }

    private void log(Consumer<String> logFn, EventType eventType, Object value) {
        // A bare Throwable passed to a single-argument overload ends up as its stack trace text in
        // both the JSON and the message.
        if (value instanceof Throwable) {
            // We want to serialize the whole stack trace
            value = Throwables.getStackTraceAsString((Throwable) value);
        }

        // Compute the JSON representation so we can place it into MDC and still log the MSG as a
        // compact JSON string
        var json = getJsonRepresentationForValue(value);

        // String values may contain newlines; replace the line separator so the message stays on
        // one line
        var msg = value instanceof String ? ((String) value).replace(System.lineSeparator(), " ")
                : json;

        // A String value is logged as raw text because its JSON form would be wrapped in quotes.
        // Only the platform line separator is replaced, so "a" + separator + "b" becomes "a b".
        // Every other value is logged as its JSON.
        try {
            // A null event type fails here with a NullPointerException before anything is logged;
            // the finally block still runs.
            MDC.put(EVENT_TYPE_MDC_KEY, eventType.toString());
            MDC.put(ATTRIBUTE_MAP_MDC_KEY, json);
            logFn.accept(msg);
        } finally {
            // Clear the MDC entries once the message has been logged
            MDC.remove(EVENT_TYPE_MDC_KEY);
            // The entries are removed rather than restored, so any earlier values under these two
            // keys on this thread are gone after the call.
            MDC.remove(ATTRIBUTE_MAP_MDC_KEY);
        }
    }

    private String getJsonRepresentationForValue(Object value) {
        var writer = LogConfiguration.getJsonWriter();
        try {
            return writer.writeValueAsString(value);
        } catch (Exception ex) {
            // Serialization errors are returned as a marker string instead of thrown, so the event
            // is still logged and that marker becomes both the MDC value and the message.
            return String.format("!! Log message JSON serialization failure: %s !!", ex);
        }
    }
}
