/*
 * Formats each Log4j event as one JSON line. The layout's toSerializable builds a JsonLogMessage
 * from the event, writes it with the shared writer from LogConfiguration, and appends a line
 * separator. The message reads the request id, the event type and a prepared attribute-map JSON
 * from the event's context data. When no map is present, it falls back to the exception or the
 * plain formatted message. The process id is computed once into a static field that every message
 * reads.
 */
package com.vallalor.structuredlogging.log4j2;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.vallalor.structuredlogging.LogConfiguration;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;
import org.apache.logging.log4j.core.impl.ThrowableProxy;
import org.apache.logging.log4j.core.layout.AbstractStringLayout;
import org.apache.logging.log4j.status.StatusLogger;
import org.apache.logging.log4j.util.ReadOnlyStringMap;

@Plugin(name = "TableauJsonLayout", category = "Core", elementType = "layout", printObject = true)
public class TableauJsonLayout extends AbstractStringLayout {

    /**
     * Resolved once when the class loads, and 0 when the runtime name has no numeric prefix.
     */
    static long pid = getPid();

    private TableauJsonLayout() {
        super(StandardCharsets.UTF_8);
    }

    @PluginFactory
    public static TableauJsonLayout createLayout() {
        // Takes no configuration attributes, and each call returns a new UTF-8 layout.
        return new TableauJsonLayout();
    }

    @Override
    public String toSerializable(LogEvent event) {
        JsonLogMessage jsonLogMessage = JsonLogMessage.fromLog4jEvent(event);
        try {
            ObjectWriter writer = LogConfiguration.getJsonWriter();
            // The trailing separator puts each event on its own line.
            String json = writer.writeValueAsString(jsonLogMessage) + System.lineSeparator();
            return json;
        }
        catch (Exception ex) {
            // Serialization errors go to Log4j's internal status logger, and the event yields an
            // empty string instead of throwing.
            StatusLogger.getLogger().error(ex.getMessage());
            return "";
        }
    }

    // The runtime bean name is usually "<pid>@<host>"; returns 0 when it cannot be parsed.
    private static long getPid()
    {
        final String runtimeBeanName = ManagementFactory.getRuntimeMXBean().getName();
        final int separatorIndex = runtimeBeanName.indexOf('@');
        // Rejects both a missing '@' (index -1) and an empty prefix (index 0); for "1234@host" the
        // index is 4 and the parsed pid is 1234.
        if (separatorIndex > 0)
        {
            try
            {
                return Long.parseUnsignedLong(runtimeBeanName.substring(0, separatorIndex));
            }
            catch (NumberFormatException e)
            {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Fixes the key order of every output object, so ts always comes first and v last.
     */
    @JsonPropertyOrder({"ts", "pid", "tid", "sev", "req", "k", "v"})
    private static class JsonLogMessage {
        public Date ts;
        public long pid;
        public String tid;
        public String sev;
        public String req;
        public String k;

        // Written verbatim without quoting or escaping, which is why the plain-message branch
        // first serializes the text to a quoted JSON string.
        @JsonRawValue
        public String v;

        public JsonLogMessage(Date ts, long pid, String tid, String sev, String req, String k, String v) {
            this.ts = ts;
            this.pid = pid;
            this.tid = tid;
            this.sev = sev;
            this.req = req;
            this.k = k;
            this.v = v;
        }

        public static JsonLogMessage fromLog4jEvent(LogEvent event) {
            ReadOnlyStringMap contextData = event.getContextData();
            Object req = contextData.getValue("request_id");
            Object eventType = contextData.getValue("StructuredLogger.eventType");
            Object attributeMapJson = contextData.getValue("StructuredLogger.attributeMapJson");

            // Events without a structured event type are keyed "msg".
            if (eventType == null) {
                eventType = "msg";
            }

            String value = attributeMapJson == null ? null : attributeMapJson.toString();

            // Precedence is the context attribute map first, then the exception with its message,
            // then the message alone.
            if (value == null) {
                ThrowableProxy throwableProxy = event.getThrownProxy();
                if (throwableProxy != null) {
                    // Pairs the formatted message with the extended stack trace under "msg" and
                    // "err".
                    value = StructuredLogAttributeMap.of("msg",
                            event.getMessage().getFormattedMessage(),
                            "err",
                            throwableProxy.getExtendedStackTraceAsString())
                            .toString();
                }
                else {
                    ObjectWriter writer = LogConfiguration.getJsonWriter();
                    try
                    {
                        value = writer.writeValueAsString(event.getMessage().getFormattedMessage());
                    }
                    catch (Exception ex)
                    {
                        value = String.format("!! Log message JSON serialization failure: %s !!", ex);
                    }
                }
            }

            // Level names are lowercased, so INFO becomes "info", and a missing request id stays
            // null.
            return new JsonLogMessage(
                new Date(event.getTimeMillis()),
                TableauJsonLayout.pid,
                event.getThreadName(),
                event.getLevel().toString().toLowerCase(),
                req == null ? null : req.toString(),
                eventType.toString(),
                value
            );
        }
    }
}
