package com.vallalor.loom.augmenteddataprep.api.suggestions;

import com.vallalor.loom.augmenteddataprep.api.inputs.types.Value;

import java.util.List;

/**
 * Split a column of text laid out in aligned parts (whitespace "rivers" running down the values)
 * into one column per part. Each split index ends a part, the last one lies past every value; with
 * padFirstSpaceTo set, each value is first padded so that its first space stands at that index.
 * The valid sample values are sampled values that split cleanly.
 */
public class WhitespaceRiverSuggestion extends Suggestion {
    private final List<Integer> splitIndices;
    private final Integer padFirstSpaceTo;
    private final Value<?>[] validSampleValues;

    public WhitespaceRiverSuggestion(String columnName, List<Integer> splitIndices, Integer padFirstSpaceTo,
                                     Value<?>[] validSampleValues) {
        super(columnName);
        this.splitIndices = splitIndices;
        this.padFirstSpaceTo = padFirstSpaceTo;
        this.validSampleValues = validSampleValues;
    }

    public List<Integer> getSplitIndices() {
        return splitIndices;
    }

    public Integer getPadFirstSpaceTo() {
        return padFirstSpaceTo;
    }

    public Value<?>[] getValidSampleValues() {
        return validSampleValues;
    }
}
