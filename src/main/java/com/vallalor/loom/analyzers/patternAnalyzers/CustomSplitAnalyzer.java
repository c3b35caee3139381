/*
 * Turns a field's sample values into SPLIT calculations on a delimiter. The base
 * PatternGenerationAnalyzer reads the distinct sample values, and the session-aware getResult
 * hands them, with the field name and collation, to the nested generator, which writes one calc
 * per part kept and returns them in a PatternGenerationResult.
 */
package com.vallalor.loom.analyzers.patternAnalyzers;

import com.vallalor.loom.analyzers.api.PatternGenerationResult;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionHelper;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the SPLIT calcs of a field on a delimiter the user gave: one calc per part kept. The first
 * or last numSplits parts are kept, or, for all, as many parts as the most any sample value has.
 */
public class CustomSplitAnalyzer extends PatternGenerationAnalyzer<PatternGenerationResult> {
  public CustomSplitAnalyzer(@Nonnull String fieldName, @Nonnull String splitDelimiter, @Nonnull CustomSplitMode splitMode,
                             int numSplits, @Nonnull ExpressionCompiler federationCompiler) {
    // A sample size of 0 makes the base use the generator's default of 128 values.
    super(fieldName, new CustomSplitPatternGenerator(splitDelimiter, splitMode, numSplits), 0, federationCompiler);
  }

  @Override
  public PatternGenerationResult getResult() {
    // Results are only available through the session-aware overload.
    throw new UnsupportedOperationException();
  }

  @Override
  public PatternGenerationResult getResult(FlowEditSession flowEditSession) {
    // samples and fieldCollation are filled by the base's queryForAnalysis and update, so this
    // must be called after the data has been read.
    return this.patternGenerator.processPatterns(fieldName, samples, fieldCollation, flowEditSession);
  }

  private static class CustomSplitPatternGenerator implements PatternGenerator {
    private static final String name = "CustomSplit";
    private static final int DEFAULT_SPLIT_SAMPLING_SIZE = 128;
    private final String splitDelimiter;
    private final CustomSplitMode splitMode;
    private final int numSplits;

    CustomSplitPatternGenerator(String splitDelimiter, CustomSplitMode splitMode, int numSplits) {
      this.splitDelimiter = splitDelimiter;
      this.splitMode = splitMode;
      this.numSplits = numSplits;
    }

    @Override
    public PatternGenerationResult processPatterns(
        String fieldName,
        List<String> samples,
        String collation,
        FlowEditSession flowEditSession) {
      final String fieldExpression = LogicalField.nameToExpression(fieldName);
      // The delimiter is escaped into a text literal for the calc.
      final String delimiterLiteral = FilterExpressionHelper.escapeText(splitDelimiter);
      List<String> calcs = new ArrayList<>();
      switch (splitMode) {
        case first:
          // Example: numSplits 3 gives parts 1, 2 and 3; numSplits 0 or less gives no calcs.
          for (int part = 1; part <= numSplits; part++) {
            calcs.add(splitCalc(fieldExpression, delimiterLiteral, part));
          }
          break;
        // Example: numSplits 2 gives parts -2 then -1, so the calcs run from the earlier part to
        // the last.
        case last:
          // Negative token numbers count from the end: -1 is the last part.
          for (int part = -numSplits; part <= -1; part++) {
            calcs.add(splitCalc(fieldExpression, delimiterLiteral, part));
          }
          break;
        case all:
          // The part count is the largest delimiter count of any sample plus one: with delimiter
          // "," the samples "a,b" and "a,b,c" give 3 calcs; with no samples the count stays 0 and
          // no calc is made.
          int parts = 0;
          for (String sample : samples) {
            parts = Math.max(parts, StringUtils.countMatches(sample, splitDelimiter) + 1);
          }
          for (int part = 1; part <= parts; part++) {
            calcs.add(splitCalc(fieldExpression, delimiterLiteral, part));
          }
          break;
      }
      // The result carries version 1, the calcs in part order, and null as its third value.
      return new PatternGenerationResult(1L, calcs, null);
    }

    private static String splitCalc(String fieldExpression, String delimiterLiteral, int part) {
      // The part number is written as a plain integer with its sign, so last-mode calcs carry
      // negative numbers.
      return "SPLIT(" + fieldExpression + ", " + delimiterLiteral + ", " + part + ")";
    }

    @Override
    public int getDefaultSampleSize() {
      // Used by the base analyzer whenever it is given a sample size of 0 or less.
      return DEFAULT_SPLIT_SAMPLING_SIZE;
    }

    @Override
    public String getName() {
      return name;
    }
  }
}
