/*
 * Builds a DATEPARSE calculation for a field, either by rewriting a calc left by an earlier date
 * type change or by asking DateParsePatternGenerator for a fresh one. The constructor builds two
 * regex converters and hands the previous type to the generator. update then tells the generator
 * the field's column type, so it must run before getResult for a non-string field to be wrapped in
 * STR. When a previous calc exists and the previous type is "date" or "datetime", getResult
 * rewrites that calc between date and datetime form; otherwise it falls back to the generator.
 */
package com.vallalor.loom.analyzers.patternAnalyzers;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.PatternGenerationResult;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.nativeapi.NativePatternGenerationApi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DateParseAnalyzer extends PatternGenerationAnalyzer<PatternGenerationResult> {
  private final String previousType;
  private final String previousCalc;
  /** A DATEPARSE(...) call; a ')' inside a bracketed field name does not end it. */
  private static final String DATEPARSE_CALL = "DATEPARSE\\((?:[^\\)\\[]|\\[(?:[^\\]]|\\]\\])*\\])*\\)";
  /**
   * Both converters are static yet rebuilt on every constructor call; each pairs a DATEPARSE
   * rewrite with a plain-cast rewrite that runs after it.
   */
  private static CalcConverter CONVERT_DATE_TO_DATETIME;
  private static CalcConverter CONVERT_DATETIME_TO_DATE;

  /**
   * Holds one conversion as two find/replace pairs; the replacement strings use $1 for the first
   * capture group, as Matcher.appendReplacement reads them.
   */
  private class CalcConverter {
    Pattern dateparseFind;
    String dateparseReplace;
    Pattern defaultCastFind;
    String defaultCastReplace;

    CalcConverter(
        Pattern dateparseFind,
        String dateparseReplace,
        Pattern defaultCastFind,
        String defaultCastReplace) {
      this.dateparseFind = dateparseFind;
      this.dateparseReplace = dateparseReplace;
      this.defaultCastFind = defaultCastFind;
      this.defaultCastReplace = defaultCastReplace;
    }
  }

  public DateParseAnalyzer(
      @Nonnull String fieldName,
      int sampleSize,
      boolean castResultToDate,
      @Nullable String previousType,
      @Nullable String previousCalc,
      @Nonnull ExpressionCompiler federationCompiler,
      @Nonnull NativePatternGenerationApi patternGenApi) {
    super(
        fieldName,
        new DateParsePatternGenerator(castResultToDate, patternGenApi),
        sampleSize,
        federationCompiler);
    // Date to datetime. DATE(DATEPARSE("yyyy",x)) becomes DATEPARSE("yyyy",x), and DATE(x) becomes
    // DATETIME(x). A ')' inside a bracketed field name does not end the DATEPARSE match.
    CONVERT_DATE_TO_DATETIME =
        new CalcConverter(
            Pattern.compile("DATE\\((" + DATEPARSE_CALL + ")\\)"),
            "$1",
            Pattern.compile("DATE\\(([^\\)]*)\\)"),
            "DATETIME($1)");
    // Datetime to date: DATEPARSE("yyyy",[F]) becomes DATE(DATEPARSE("yyyy",[F])), and
    // DATETIME([F]) becomes DATE([F]). The plain-cast pattern captures its argument only up to the
    // first ')'.
    CONVERT_DATETIME_TO_DATE =
        new CalcConverter(
            Pattern.compile("(" + DATEPARSE_CALL + ")"),
            "DATE($1)",
            Pattern.compile("DATETIME\\(([^\\)]*)\\)"),
            "DATE($1)");
    ((DateParsePatternGenerator) this.patternGenerator).setPreviousType(previousType);
    this.previousType = previousType;
    this.previousCalc = previousCalc;
  }

  @Override
  public void update(AbstractColumnProvider[] columns) {
    super.update(columns);
    // Find the analyzed field's column type so the generator knows whether to cast it to string.
    for (AbstractColumnProvider columnProvider : columns) {
      // The first column whose name equals the field name decides the cast; if none matches, the
      // generator keeps its current setting, false by default.
      if (columnProvider.getName().equals(this.fieldName)) {
        ((DateParsePatternGenerator) this.patternGenerator)
            .setFieldCastFromColumnType(columnProvider.getType());
        break;
      }
    }
  }

  @Override
  public PatternGenerationResult getResult() {
    // Results are only available through the session-aware overload.
    throw new UnsupportedOperationException();
  }

  @Override
  public PatternGenerationResult getResult(FlowEditSession flowEditSession) {
    // A previous calc whose type is neither "date" nor "datetime" is ignored, and a fresh calc is
    // generated from the samples.
    if (previousCalc != null) {
      if (previousType.equals("date")) {
        return new PatternGenerationResult(
            1L, ImmutableList.of(convertCalc(CONVERT_DATE_TO_DATETIME)), null);
      } else if (previousType.equals("datetime")) {
        return new PatternGenerationResult(
            1L, ImmutableList.of(convertCalc(CONVERT_DATETIME_TO_DATE)), null);
      }
    }
    return this.patternGenerator.processPatterns(
        fieldName, samples, fieldCollation, flowEditSession);
  }

  /**
   * Both passes share one matcher over previousCalc and one buffer, so the replacements are
   * appended in a single sweep of the text; appendTail then copies whatever follows the last
   * match. For example, date to datetime turns DATE(DATEPARSE("d",[F])) into DATEPARSE("d",[F]) by
   * matching the first pattern whole.
   */
  private String convertCalc(CalcConverter converter) {
    StringBuffer sb = new StringBuffer();
    // The empty pattern only creates a matcher over previousCalc; replacePattern swaps in the real
    // patterns with usePattern.
    Matcher matcher = Pattern.compile("").matcher(previousCalc);
    replacePattern(converter.dateparseFind, converter.dateparseReplace, matcher, sb);
    replacePattern(converter.defaultCastFind, converter.defaultCastReplace, matcher, sb);
    matcher.appendTail(sb);
    return sb.toString();
  }

  private void replacePattern(Pattern find, String replace, Matcher matcher, StringBuffer sb) {
    // usePattern changes only the pattern and keeps the append position, so text already copied to
    // the buffer is not copied again.
    matcher.usePattern(find);
    while (matcher.find()) {
      matcher.appendReplacement(sb, replace);
    }
  }
}
