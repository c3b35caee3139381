/*
 * Wraps AutoSplitPatternGenerator as an analyzer of a single field. The constructor hands the
 * generator to the base class. Results come only from the session-aware getResult, which passes
 * the field name, the inherited samples and collation, and the session to the generator.
 */
package com.vallalor.loom.analyzers.patternAnalyzers;

import com.vallalor.loom.analyzers.api.PatternGenerationResult;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.nativeapi.NativePatternGenerationApi;

import javax.annotation.Nonnull;

public class AutoSplitAnalyzer extends PatternGenerationAnalyzer<PatternGenerationResult> {
  public AutoSplitAnalyzer(@Nonnull String fieldName, int sampleSize, @Nonnull ExpressionCompiler federationCompiler, @Nonnull NativePatternGenerationApi patternGenApi) {
    super(fieldName, new AutoSplitPatternGenerator(patternGenApi), sampleSize, federationCompiler);
  }

  @Override
  public PatternGenerationResult getResult() {
    // Results are only available through the session-aware overload.
    throw new UnsupportedOperationException();
  }

  @Override
  public PatternGenerationResult getResult(FlowEditSession flowEditSession) {
    // Delegates straight to the generator, with no conversion of an earlier calc as
    // DateParseAnalyzer does.
    return this.patternGenerator.processPatterns(fieldName, samples, fieldCollation, flowEditSession);
  }
}
