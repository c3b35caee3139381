/*
 * Writes each Stats as one info log line holding its name and a JSON object of all its categorical
 * and numeric entries.
 */
package com.vallalor.voltron.stats.writers.log;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.vallalor.voltron.datastore.Json;
import com.vallalor.voltron.stats.IStatsWriter;
import com.vallalor.voltron.stats.Stats;

import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A stats writer that simply logs into the log.
 */
public class LoggingStatsWriter implements IStatsWriter
{
    private static Logger log = LoggerFactory.getLogger(LoggingStatsWriter.class);

    @Override
    public void writeStats(Collection<Stats> stats)
    {
        for (Stats stat : stats)
        {
            // A fresh JSON object per Stats keeps one group's entries out of the next line.
            ObjectNode node = (ObjectNode)Json.reader().createObjectNode();

            for (Map.Entry<String, String> entry : stat.getCategoricalStats().entrySet())
            {
                node.put(entry.getKey(), entry.getValue());
            }

            // Numeric entries are added after categorical ones, so a numeric entry with the same
            // key replaces the text value in the output.
            for (Map.Entry<String, Long> entry : stat.getNumericStats().entrySet())
            {
                node.put(entry.getKey(), entry.getValue());
            }

            log.info("Stats event - name:" + stat.getName() + " data:" + node.toString());
        }
    }
}
