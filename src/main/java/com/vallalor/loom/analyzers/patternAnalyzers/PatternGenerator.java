package com.vallalor.loom.analyzers.patternAnalyzers;

import com.vallalor.loom.analyzers.api.PatternGenerationResult;
import com.vallalor.loom.common.FlowEditSession;

import java.util.List;

/**
 * Turns sample values of a field into calculations (date parse, split, ...).
 */
public interface PatternGenerator {
  PatternGenerationResult processPatterns(
      String fieldName,
      List<String> samples,
      String collation,
      FlowEditSession flowEditSession);

  /** How many sample values to read when the request names no sample size. */
  int getDefaultSampleSize();

  String getName();
}
