/*
 * Contract for sinks that accept a whole collection of Stats records at once.
 */
package com.vallalor.voltron.stats;

import java.util.Collection;

public interface IStatsWriter {
    void writeStats(Collection<Stats> stats);
}
