package com.vallalor.loom.common.timingStructure;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The timings of evaluating the analyzers of one output: its span and each analyzer's timings.
 */
public class AnalyzerEvaluationTimings extends Timing {
  @JsonProperty("analyzers")
  private final List<AnalyzerTimings> analyzers = Collections.synchronizedList(new ArrayList<>());

  public void addAnalyzerTiming(AnalyzerTimings analyzerTimings) {
    analyzers.add(analyzerTimings);
  }
}
