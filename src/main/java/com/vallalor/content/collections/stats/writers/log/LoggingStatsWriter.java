/*
 * Writes each stats event as one info log line, merging its categorical and numeric values into
 * one JSON object printed after the event name.
 */
package com.vallalor.content.collections.stats.writers.log;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.vallalor.content.collections.service.collections.utils.Json;
import com.vallalor.content.collections.stats.IStatsWriter;
import com.vallalor.content.collections.stats.Stats;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingStatsWriter implements IStatsWriter {

    private static Logger log = LoggerFactory.getLogger(LoggingStatsWriter.class);

    @Override
    public void writeStats(Collection<Stats> catalogStats) {
        for (Stats event : catalogStats) {

            // A fresh node per event keeps one event's values out of the next line.
            final ObjectNode node = (ObjectNode)Json.reader().createObjectNode();

            for (Map.Entry<String, String> entry : event.getCategoricalStats().entrySet()) {
                node.put(entry.getKey(), entry.getValue());
            }

            // Numeric entries go in after categorical ones, so a key present in both maps logs the
            // numeric value.
            for (Map.Entry<String, Long> entry : event.getNumericStats().entrySet()) {
                node.put(entry.getKey(), entry.getValue());
            }

            log.info("Stats event - name:" + event.getName() + " data:" + node.toString());
        }
    }
}
