/*
 * Checks the DATEPARSE calc built from a string column's sampled values. A stub pattern API
 * returns fixed formats and records the samples it was sent. The analyzer sends distinct non-null
 * values, drops formats that cannot be quoted, and builds an IF/ELSEIF chain ending in a DATETIME
 * fallback. A second test shows that an existing datetime calc is wrapped in DATE(...) without
 * changing the bracketed field name.
 */
package com.vallalor.loom.analyzers.patternAnalyzers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.StringColumnProvider;
import com.vallalor.loom.nativeapi.NativePatternGenerationApi;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;
import com.vallalor.loom.nativeapi.presmodels.PatternGenerationPatternsPresModel;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class DateParseAnalyzerTest {

  /** Answers every sample set with the formats it was given, and keeps the samples it saw. */
  private static class FormatsApi implements NativePatternGenerationApi {
    /**
     * Collects every sample list across all calls, in the order received.
     */
    final List<String> seenSamples = new ArrayList<>();
    private final String[] formats;

    FormatsApi(String... formats) {
      this.formats = formats;
    }

    @Override
    public PatternGenerationPatternsPresModel extractDateFormats(List<String> sampleValues, String language,
                                                                 FlowEditSession flowEditSession) {
      // The formats are returned unchanged whatever the samples and language.
      seenSamples.addAll(sampleValues);
      PatternGenerationPatternsPresModel result = new PatternGenerationPatternsPresModel();
      result.patterns = formats;
      return result;
    }

    @Override
    public PatternGenerationPatternsPresModel generateSplitCalcs(String splitCalculation, String desiredSplitValue,
        CustomSplitMode splitMode, int selectedSplitNum, List<String> sampleValues, FlowEditSession flowEditSession) {
      // Split calcs are outside these tests, so any call fails loudly.
      throw new UnsupportedOperationException();
    }
  }

  @Test
  void buildsTheDateParseCalcFromTheSampledValues() throws Exception {
    BitSet nulls = new BitSet();
    // Row 2 is null and "2020-01-02" appears twice. Only two distinct non-null samples should
    // reach the API.
    nulls.set(2);
    AbstractColumnProvider shipped = new StringColumnProvider("shipped", "string", 4, nulls,
        new String[] {"2020-01-02", "2020-01-02", null, "2021-12-31"}, 0);
    // a format with a quote cannot go into DATEPARSE("...") and is dropped
    FormatsApi api = new FormatsApi("yyyy-MM-dd", "yyyy\"MM");
    DateParseAnalyzer analyzer = new DateParseAnalyzer("shipped", 0, false, null, null, null, api);

    analyzer.update(new AbstractColumnProvider[] {shipped});
    // The result is turned into a JSON tree, so the test reads its "calcs" and "formats"
    // properties by name.
    JsonNode result = new ObjectMapper().valueToTree(analyzer.getResult(null));

    assertEquals(List.of("2020-01-02", "2021-12-31"), api.seenSamples);
    // Each surviving format is tried first, then DATETIME on the raw field, then NULL.
    assertEquals("IF NOT ISNULL(DATEPARSE(\"yyyy-MM-dd\",[shipped])) THEN DATEPARSE(\"yyyy-MM-dd\",[shipped])"
        + " ELSEIF NOT ISNULL(DATETIME([shipped])) THEN DATETIME([shipped]) ELSE NULL END",
        result.get("calcs").get(0).asText());
    // Only "yyyy-MM-dd" remains of the two formats offered.
    assertEquals(1, result.get("formats").size());
  }

  @Test
  void wrapsAPreviousDatetimeCalcWhoseFieldNameHasParentheses() throws Exception {
    String previousCalc = "DATEPARSE(\"yyyy-MM-dd\",[shipped (UTC)])";
    // No batch is fed before getResult, so the calc is built from the previous datetime calc
    // alone, and the stub returns no formats.
    DateParseAnalyzer analyzer = new DateParseAnalyzer("shipped (UTC)", 0, true, "datetime", previousCalc, null,
        new FormatsApi());

    JsonNode result = new ObjectMapper().valueToTree(analyzer.getResult(null));

    // The parentheses inside [shipped (UTC)] stay intact within the brackets when the previous
    // calc is wrapped.
    assertEquals("DATE(DATEPARSE(\"yyyy-MM-dd\",[shipped (UTC)]))", result.get("calcs").get(0).asText());
  }
}
