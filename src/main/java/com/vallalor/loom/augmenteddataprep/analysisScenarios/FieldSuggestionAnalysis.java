package com.vallalor.loom.augmenteddataprep.analysisScenarios;

import com.vallalor.loom.augmenteddataprep.analyzers.AnalyzerResult;
import com.vallalor.loom.augmenteddataprep.analyzers.NullColumnAnalyzer;
import com.vallalor.loom.augmenteddataprep.analyzers.SemanticRoleDetectionAnalyzer;
import com.vallalor.loom.augmenteddataprep.analyzers.SingleFieldAnalyzerGroup;
import com.vallalor.loom.augmenteddataprep.analyzers.TrimSpacesAnalyzer;
import com.vallalor.loom.augmenteddataprep.analyzers.UniqueColumnAnalyzer;
import com.vallalor.loom.augmenteddataprep.analyzers.WhitespaceRiverAnalyzer;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.ADPDataType;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.Field;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.Flag;
import com.vallalor.loom.augmenteddataprep.api.outputs.analysisTaskResults.SuggestionAnalysisResult;
import com.vallalor.loom.augmenteddataprep.api.suggestions.Suggestion;
import com.vallalor.loom.augmenteddataprep.runtime.AnalysisResultsGatherer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Defines the analysis required to generate a suggestion; extends {@link FieldAnalysisScenario}
 * @param <T> the type of result for this scenario
 */
public class FieldSuggestionAnalysis<T extends SuggestionAnalysisResult> extends FieldAnalysisScenario<T> {

    /**
     * Optional analyzers are switched on by membership in this set; it is read on every
     * buildAnalyzerGroup call, so it must not be null.
     */
    private final Set<Flag> flags;

    /**
     * Constructor for FieldSuggestionAnalysis
     * @param analysisResultsGatherer the {@link AnalysisResultsGatherer} containing the uncleaned FieldResults
     */
    public FieldSuggestionAnalysis(AnalysisResultsGatherer analysisResultsGatherer, Set<Flag> flags) {
        super(analysisResultsGatherer);
        this.flags = flags;
    }

    /**
     * Defines and returns the analyzer group that determines what analysis to run to generate a @{@link Suggestion}
     * @param field the field we are building the analyzer group to run upon
     * @return an {@link SingleFieldAnalyzerGroup} containing all the analysis required to generate suggestions around a field
     */
    @Override
    public SingleFieldAnalyzerGroup buildAnalyzerGroup(Field field) {
        SingleFieldAnalyzerGroup singleFieldAnalyzerGroup = new SingleFieldAnalyzerGroup(field);

        NullColumnAnalyzer nullColumnAnalyzer = new NullColumnAnalyzer(field);
        TrimSpacesAnalyzer trimSpacesAnalyzer = new TrimSpacesAnalyzer(field);
        SemanticRoleDetectionAnalyzer semanticRoleDetectionAnalyzer = new SemanticRoleDetectionAnalyzer(field);

        singleFieldAnalyzerGroup.addChildAnalyzer(nullColumnAnalyzer);
        singleFieldAnalyzerGroup.addChildAnalyzer(trimSpacesAnalyzer);
        // Semantic role detection is added only when the field has no role yet. A field that
        // already has one skips it.
        if (field.getSemanticRole() == null) {
            singleFieldAnalyzerGroup.addChildAnalyzer(semanticRoleDetectionAnalyzer);
        }
        // getDatatype() must be non-null here because equals is called on it. Only STRING fields
        // get the river analyzer.
        if (field.getDatatype().equals(ADPDataType.STRING)) {
            WhitespaceRiverAnalyzer riverAnalyzer = new WhitespaceRiverAnalyzer(field);
            singleFieldAnalyzerGroup.addChildAnalyzer(riverAnalyzer);
        }

        // The unique-column analyzer runs only when UNIQUE_COLUMNS_SUGGESTION is present in the
        // flags.
        if (flags.contains(Flag.UNIQUE_COLUMNS_SUGGESTION)) {
            UniqueColumnAnalyzer uniqueAnalyzer = new UniqueColumnAnalyzer(field);
            singleFieldAnalyzerGroup.addChildAnalyzer(uniqueAnalyzer);
        }

        return singleFieldAnalyzerGroup;
    }

    /**
     * @return a SuggestionAnalysisResult containing the suggestions concatenated from the results of its child analyzers
     */
    @Override
    public T getResult() {
        List<Suggestion> suggestions = new ArrayList<>();
        // Every gathered result must carry a SuggestionAnalysisResult, or the cast throws
        // ClassCastException. Suggestions follow the gatherer map's iteration order, and no
        // results give an empty list.
        for (AnalyzerResult result : analysisResultsGatherer.getAnalysisResults().values()) {
            List<Suggestion> analyzerSuggestions = ((SuggestionAnalysisResult) result.getAnalysisTaskResult()).getSuggestions();
            suggestions.addAll(analyzerSuggestions);
        }
        // Unchecked cast: the object built is always a plain SuggestionAnalysisResult, whatever T
        // is.
        return (T) new SuggestionAnalysisResult(suggestions);
    }
}
