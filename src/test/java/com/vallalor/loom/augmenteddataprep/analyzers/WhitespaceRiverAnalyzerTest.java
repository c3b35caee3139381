/*
 * Runs the whitespace river analyzer on a Customer field built from raw strings and inspects the
 * suggestions it produces. A river is a column position that is whitespace in every aligned value.
 * The suggestion's part boundaries are turned into one TRIM(MID(...)) calculation per part and
 * into sample outputs for one value. The tests cover a clean split, a sample shorter than its last
 * part, a value that breaks the rivers, and inputs that get no suggestion at all.
 */
package com.vallalor.loom.augmenteddataprep.analyzers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.adp.utils.WhitespaceRiverHelpers;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.ADPDataType;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.Field;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.Value;
import com.vallalor.loom.augmenteddataprep.api.outputs.analysisTaskResults.SuggestionAnalysisResult;
import com.vallalor.loom.augmenteddataprep.api.suggestions.Suggestion;
import com.vallalor.loom.augmenteddataprep.api.suggestions.WhitespaceRiverSuggestion;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * A column of text laid out in aligned parts: the river analyzer suggests splitting it where
 * whitespace runs down every value, and the suggestion becomes one calculation per part.
 */
class WhitespaceRiverAnalyzerTest {

    /**
     * Turns the strings into the value-count map a Field carries. merge adds 1 per occurrence, and
     * LinkedHashMap keeps first-seen order. The analyzer has to run analyze() before its result is
     * read.
     */
    private static List<Suggestion> suggestions(ADPDataType type, String... values) {
        Map<Value<String>, Long> counts = new LinkedHashMap<>();
        for (String value : values) {
            counts.merge(new Value<>(value), 1L, Long::sum);
        }
        WhitespaceRiverAnalyzer<WhitespaceRiverAnalyzerResult> analyzer =
                new WhitespaceRiverAnalyzer<>(new Field<>("Customer", type, counts));
        analyzer.analyze();
        // Reads the analysis task result as a suggestion result; the tests then take its first
        // suggestion as the split.
        return ((SuggestionAnalysisResult) analyzer.getAnalyzerResult().getAnalysisTaskResult()).getSuggestions();
    }

    @Test
    void suggestsSplittingAlignedTextIntoOneCalculationPerPart() {
        List<Suggestion> suggestions = suggestions(ADPDataType.STRING,
                "Smith      John   NY",
                "Doe        Jane   CA",
                "Johnson    Bob    TX",
                "Lee        Ann    WA");

        WhitespaceRiverSuggestion split = (WhitespaceRiverSuggestion) suggestions.get(0);
        // Boundaries 10, 17 and 52 become 1-based starts 1, 11 and 18, with lengths 10, 17−10 = 7
        // and 52−17 = 35. For "Smith      John   NY", characters 1–10 give "Smith", 11–17 give "
        // John  " and 18 onward give " NY". TRIM removes the padding.
        assertEquals(List.of("TRIM(MID([Customer], 1, 10))", "TRIM(MID([Customer], 11, 7))",
                "TRIM(MID([Customer], 18, 35))"), WhitespaceRiverHelpers.suggestionToCalcs(split));
        assertEquals(List.of("Smith", "John", "NY"), WhitespaceRiverHelpers.suggestionToSampleOutputs(split));
    }

    @Test
    void givesAnEmptyPartWhereTheSampleEndsBeforeIt() {
        // "Lee        Ann" is 14 characters long, so its third part, which starts after boundary
        // 17, lies wholly past the end and comes out as the empty string instead of failing.
        WhitespaceRiverSuggestion split = new WhitespaceRiverSuggestion("Customer", List.of(10, 17, 52), null,
                new Value<?>[] {new Value<>("Lee        Ann")});
        assertEquals(List.of("Lee", "Ann", ""), WhitespaceRiverHelpers.suggestionToSampleOutputs(split));
    }

    @Test
    void leavesAValueOffTheRiversOutOfTheCleanSamples() {
        // In seven values the second part starts at index 8, after three or more spaces.
        // "Black-Gray" fills indices 5–7 where the others have whitespace, so that value does not
        // sit on the river. A suggestion is still made from the other seven.
        List<Suggestion> suggestions = suggestions(ADPDataType.STRING,
                "Smith   NY", "Doe     CA", "Johnson TX", "Lee     WA",
                "Brown   OR", "Green   NV", "White   ID", "Black-Gray UT");

        WhitespaceRiverSuggestion split = (WhitespaceRiverSuggestion) suggestions.get(0);
        List<Object> clean = Arrays.stream(split.getValidSampleValues()).map(Value::getValue)
                .collect(Collectors.toList());
        assertEquals(7, clean.size());
        assertTrue(!clean.contains("Black-Gray UT"));
    }

    @Test
    void suggestsNothingForTooFewValuesOrForNonText() {
        // Three aligned strings get no suggestion, while four do in the first test. Four
        // integer-typed values get none even though they are aligned.
        assertTrue(suggestions(ADPDataType.STRING, "Smith   NY", "Doe     CA", "Lee     WA").isEmpty());
        assertTrue(suggestions(ADPDataType.INTEGER, "1   2", "3   4", "5   6", "7   8").isEmpty());
    }
}
