/*
 * Sends each stats event to New Relic Insights as a custom event, with the event name as its type
 * and all its stats as attributes.
 */
package com.vallalor.content.collections.stats.writers.newrelic;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.content.collections.stats.IStatsWriter;
import com.vallalor.content.collections.stats.Stats;

import java.util.Collection;

public class NewRelicStatsWriter implements IStatsWriter {


    @Override
    public void writeStats(Collection<Stats> catalogStats) {
        for (Stats event : catalogStats) {
            NewRelic.getAgent().getInsights().recordCustomEvent(event.getName(), event.getAllStats());
        }
    }
}
