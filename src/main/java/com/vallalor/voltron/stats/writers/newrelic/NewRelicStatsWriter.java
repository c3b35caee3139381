/*
 * Sends each Stats to the New Relic agent as one custom event, using the Stats name as the event
 * type and all its entries as attributes.
 */
package com.vallalor.voltron.stats.writers.newrelic;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.voltron.stats.IStatsWriter;
import com.vallalor.voltron.stats.Stats;

import java.util.Collection;

/**
 * A stats writer that sends stats to New Relic.
 */
public class NewRelicStatsWriter implements IStatsWriter
{
    @Override
    public void writeStats(Collection<Stats> stats)
    {
        for (Stats stat : stats)
        {
            NewRelic.getAgent().getInsights().recordCustomEvent(stat.getName(), stat.getAllStats());
        }
    }
}
