/*
 * Turns sampled values into one DATEPARSE calculation. The native API proposes date formats,
 * formats containing a double quote are dropped, and each remaining format becomes a branch of an
 * IF/ELSEIF chain. The chain ends in a plain DATE or DATETIME cast and ELSE NULL. The owning
 * analyzer sets the previous type and the string-cast flag before processPatterns runs, and both
 * change how the field expression is wrapped.
 */
package com.vallalor.loom.analyzers.patternAnalyzers;

import com.vallalor.loom.analyzers.api.PatternGenerationResult;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.nativeapi.NativePatternGenerationApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class DateParsePatternGenerator implements PatternGenerator {
  private static final int DEFAULT_DATE_PARSE_SAMPLING_SIZE = 32;
  private final NativePatternGenerationApi patternGenApi;
  private static final String name = "DateParse";
  /**
   * True makes every DATEPARSE branch and the final cast produce a date rather than a datetime.
   */
  private final boolean castResultToDate;
  private boolean castFieldToString = false;
  private String previousType = null;

  public DateParsePatternGenerator(boolean castResultToDate, NativePatternGenerationApi patternGenApi) {
    this.castResultToDate = castResultToDate;
    this.patternGenApi = patternGenApi;
  }

  @Override
  public PatternGenerationResult processPatterns(
      String fieldName,
      List<String> samples,
      String collation,
      FlowEditSession flowEditSession) {
    // Formats are placed between double quotes in the calc with no escaping, so a format
    // containing a quote is left out.
    List<String> dateFormats =
        Arrays.asList(this.patternGenApi.extractDateFormats(samples, collation, flowEditSession).patterns).stream()
            .filter(f -> !f.contains("\""))
            .collect(Collectors.toList());
    List<String> resultCalc =
        convertDateFormatsToCalcs(
            dateFormats, fieldName, previousType, castFieldToString, castResultToDate);
    // The kept formats are returned with the calc, in the order the native API gave them.
    return new PatternGenerationResult(1L, resultCalc, dateFormats);
  }

  @Override
  public int getDefaultSampleSize() {
    return DEFAULT_DATE_PARSE_SAMPLING_SIZE;
  }

  @Override
  public String getName() {
    return name;
  }

  void setFieldCastFromColumnType(String fieldDataType) {
    // Non-string fields must be cast to string before DATEPARSE is applied.
    this.castFieldToString = !fieldDataType.equals("string");
  }

  void setPreviousType(String previousType) {
    this.previousType = previousType;
  }

  /**
   * Returns the cast function to wrap the field in, or null for no wrap; an unrecognized type
   * throws, which stops the calc from being built.
   */
  private static String getPreCastTypeExpression(String previousType) {
    if (previousType == null) {
      return null;
    }
    // Cast the field back to its previous type before applying DATEPARSE, where needed.
    switch (previousType) {
      case "integer":
        return "INT";
      case "string":
        return "STR";
      case "date":
      case "datetime":
        return null;
      default:
        throw new RuntimeException(
            "Dateparse cannot be run against a column of type " + previousType);
    }
  }

  private static List<String> convertDateFormatsToCalcs(
      List<String> formats,
      String fieldName,
      String previousType,
      boolean castFieldToString,
      boolean castResultToDate) {
    // The previous-type cast goes inside and STR outside: with previous type "integer" and
    // castFieldToString true, a field expression E becomes STR(INT(E)).
    String fieldNameExpression = LogicalField.nameToExpression(fieldName);
    String preCastExpression = getPreCastTypeExpression(previousType);
    if (preCastExpression != null) {
      fieldNameExpression = preCastExpression + "(" + fieldNameExpression + ")";
    }

    if (castFieldToString) {
      fieldNameExpression = "STR(" + fieldNameExpression + ")";
    }

    StringBuilder dateparseCalcBuilder = new StringBuilder();

    // Branches are tried in format order, so an earlier format wins when several would parse a
    // value.
    for (String format : formats) {
      String dateparseExpression =
          buildDateparseFromFormat(format, fieldNameExpression, castResultToDate);
      addIfThenToCalcBuilder(dateparseCalcBuilder, dateparseExpression);
    }

    // Create basic type casting of the field_name using "DATETIME" or "DATE"
    // Add that expression with the if statement to the Expr
    final String basicTypeCast =
        (castResultToDate ? "DATE(" : "DATETIME(") + fieldNameExpression + ")";
    // With no formats, this cast becomes the opening IF branch. For example, with expression E,
    // formats ["yyyy"] and castResultToDate false, the calc is IF NOT ISNULL(DATEPARSE("yyyy",E))
    // THEN DATEPARSE("yyyy",E) ELSEIF NOT ISNULL(DATETIME(E)) THEN DATETIME(E) ELSE NULL END.
    addIfThenToCalcBuilder(dateparseCalcBuilder, basicTypeCast);

    // Add the default value to the Expr
    final String defaultValue = "NULL";
    addElseDefaultValueToCalcBuilder(dateparseCalcBuilder, defaultValue);

    // return a list containing the Calculated Field expression
    List<String> calcs = new ArrayList<>();
    calcs.add(dateparseCalcBuilder.toString());
    return calcs;
  }

  /**
   * With castToDate, DATEPARSE("yyyy",E) becomes DATE(DATEPARSE("yyyy",E)).
   */
  private static String buildDateparseFromFormat(String format, String fieldNameExpression, boolean castToDate) {

    StringBuilder dateparseBuilder = new StringBuilder();

    dateparseBuilder.append("DATEPARSE(\"").append(format).append("\",").append(fieldNameExpression).append(")");

    if (castToDate) {
      dateparseBuilder.insert(0, "DATE(").append(")");
    }
    return dateparseBuilder.toString();

  }

  private static void addIfThenToCalcBuilder(StringBuilder builder, String dateparseExpression) {
    // An empty builder marks the first branch; every later branch starts with a space so it joins
    // the previous text.
    String ifString = builder.length() == 0 ? "IF" : " ELSEIF";

    builder.append(ifString).append(" NOT ISNULL(").append(dateparseExpression).append(")");
    builder.append(" THEN ").append(dateparseExpression);

  }

  private static void addElseDefaultValueToCalcBuilder(StringBuilder builder, String defaultValue) {
    builder.append(" ELSE ").append(defaultValue).append(" END");
  }
}
