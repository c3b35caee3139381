/*
 * Collects one message per log field for a request in a concurrent map. Logging the same field
 * again replaces its earlier message, and getLogEntries returns a live view of the map rather than
 * a copy.
 */
package com.vallalor.voltron.logging;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestContextLogger implements Serializable
{
    private Map<LogField, String> loggingMap;

    public RequestContextLogger()
    {
        this.loggingMap = new ConcurrentHashMap<>();
    }

    public void log( LogField field, String message )
    {
        loggingMap.put( field, message );
    }

    public Collection<Map.Entry<LogField, String>> getLogEntries()
    {
        return loggingMap.entrySet();
    }
}
