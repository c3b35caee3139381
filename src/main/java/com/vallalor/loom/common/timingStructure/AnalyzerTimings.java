package com.vallalor.loom.common.timingStructure;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The timings of one analyzer: its span and those of its partition queries.
 */
public class AnalyzerTimings extends Timing {
  @JsonProperty("name")
  private final String name;

  @JsonProperty("partitions")
  private final List<AnalyzerPartitionTiming> partitions = Collections.synchronizedList(new ArrayList<>());

  public AnalyzerTimings(String name) {
    this.name = name;
  }

  public void addPartitionTiming(AnalyzerPartitionTiming partitionTiming) {
    partitions.add(partitionTiming);
  }
}
