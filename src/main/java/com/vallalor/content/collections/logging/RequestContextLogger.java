/*
 * Collects LogField values in a map that ClientVersionInterceptor reads when building its New
 * Relic event and log line. Because the bean is request scoped, each HTTP request starts with a
 * fresh, empty map.
 */
package com.vallalor.content.collections.logging;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.web.context.annotation.RequestScope;

@Component
@RequestScope
public class RequestContextLogger implements Serializable {

    private Map<LogField, String> loggingMap;

    public RequestContextLogger() {
        this.loggingMap = new HashMap<>();
    }

    public void log(LogField field, String message) {
        // Logging the same field again replaces its earlier message.
        loggingMap.put(field, message);
    }

    public Collection<Map.Entry<LogField, String>> getLogEntries() {
        return this.loggingMap.entrySet();
    }
}
