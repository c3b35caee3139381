/*
 * Takes a collection of named Stats groups to write out in one call.
 */
package com.vallalor.content.collections.stats;

import java.util.Collection;

public interface IStatsWriter {
    void writeStats(Collection<Stats> stats);
}
