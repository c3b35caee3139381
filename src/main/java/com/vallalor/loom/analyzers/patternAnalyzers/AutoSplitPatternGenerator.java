/*
 * Produces split calculations for a field by asking the native pattern-generation API for them,
 * given the field's expression form and the sampled values; it defaults to 128 samples and reports
 * its name as "Split".
 */
package com.vallalor.loom.analyzers.patternAnalyzers;

import com.vallalor.loom.analyzers.api.PatternGenerationResult;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.nativeapi.NativePatternGenerationApi;

import java.util.Arrays;
import java.util.List;

public class AutoSplitPatternGenerator implements PatternGenerator {
  private static final String name = "Split";
  private static final int DEFAULT_SPLIT_SAMPLING_SIZE = 128;
  private final NativePatternGenerationApi patternGenApi;

  public AutoSplitPatternGenerator(NativePatternGenerationApi patternGenApi) {
    this.patternGenApi = patternGenApi;
  }

  @Override
  public PatternGenerationResult processPatterns(
      String fieldName,
      List<String> samples,
      String collation,
      FlowEditSession flowEditSession) {
    // The native call takes the field as an expression rather than a bare name.
    final String fieldExpression = LogicalField.nameToExpression(fieldName);
    List<String> calcs =
        Arrays.asList(
            this.patternGenApi.generateSplitCalcs(
                    fieldExpression, null, null, 0, samples, flowEditSession)
                .calcs);
    // The calcs array returned by the native call is wrapped as a fixed-size list in native order,
    // and the result carries no format list (third argument null).
    return new PatternGenerationResult(1L, calcs, null);
  }

  @Override
  public int getDefaultSampleSize() {
    return DEFAULT_SPLIT_SAMPLING_SIZE;
  }

  @Override
  public String getName() {
    return name;
  }
}
