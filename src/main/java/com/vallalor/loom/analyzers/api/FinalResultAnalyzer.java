package com.vallalor.loom.analyzers.api;

/**
 * Marks an analyzer that is given all the rows up to the end of the current partition, not just
 * the partition's own rows, so its result covers everything read so far.
 */
public interface FinalResultAnalyzer {
}
