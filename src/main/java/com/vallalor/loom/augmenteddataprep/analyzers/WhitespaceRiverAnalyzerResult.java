package com.vallalor.loom.augmenteddataprep.analyzers;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.Value;
import com.vallalor.loom.augmenteddataprep.api.outputs.analysisTaskResults.SuggestionAnalysisResult;
import com.vallalor.loom.augmenteddataprep.api.suggestions.WhitespaceRiverSuggestion;

import java.util.Arrays;
import java.util.List;

/**
 * Where the values of a text field split along whitespace rivers: the share of the sampled rows
 * that split cleanly, the split indices (empty: no split found), the sampled values that do not and
 * those that do split, and the index the first space is padded to (null: no padding).
 */
public class WhitespaceRiverAnalyzerResult extends AnalyzerResult {
    private final String fieldName;
    private final double validFraction;
    private final List<Integer> splits;
    private final Object[] invalidSamples;
    private final Object[] validSamples;
    private final Integer padFirstSpaceTo;

    public WhitespaceRiverAnalyzerResult(String fieldName, double validFraction, List<Integer> splits,
                                         Object[] invalidSamples, Object[] validSamples, Integer padFirstSpaceTo) {
        this.fieldName = fieldName;
        this.validFraction = validFraction;
        this.splits = splits;
        this.invalidSamples = invalidSamples;
        this.validSamples = validSamples;
        this.padFirstSpaceTo = padFirstSpaceTo;
    }

    /** A suggestion to split the field when splits were found, else none. */
    @Override
    public SuggestionAnalysisResult getAnalysisTaskResult() {
        if (splits.isEmpty()) {
            return new SuggestionAnalysisResult(ImmutableList.of());
        }
        return new SuggestionAnalysisResult(ImmutableList.of(new WhitespaceRiverSuggestion(fieldName, splits,
                padFirstSpaceTo, Arrays.copyOf(validSamples, validSamples.length, Value[].class))));
    }
}
