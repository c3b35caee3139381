package com.vallalor.loom.augmenteddataprep.analysisScenarios;

import com.vallalor.loom.augmenteddataprep.analyzers.AnalyzerResult;
import com.vallalor.loom.augmenteddataprep.analyzers.table.PivotAnalyzer;
import com.vallalor.loom.augmenteddataprep.analyzers.table.SingleTableAnalyzerGroup;
import com.vallalor.loom.augmenteddataprep.api.inputs.types.Table;
import com.vallalor.loom.augmenteddataprep.api.outputs.analysisTaskResults.SuggestionAnalysisResult;
import com.vallalor.loom.augmenteddataprep.api.suggestions.Suggestion;
import com.vallalor.loom.augmenteddataprep.runtime.AnalysisResultsGatherer;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the analysis required to generate a suggestion; extends {@link TableAnalysisScenario}
 */
public class TableSuggestionAnalysis extends TableAnalysisScenario<SuggestionAnalysisResult> {
    /**
     * Constructor for TableSuggestionAnalysis
     *
     * @param analysisResultsGatherer the {@link AnalysisResultsGatherer} containing the uncleaned TableResults
     */
    public TableSuggestionAnalysis(AnalysisResultsGatherer analysisResultsGatherer) {
        super(analysisResultsGatherer);
    }

    /**
     * Defines and returns the analyzer group that determines what analysis to run to generate a @{@link Suggestion}
     *
     * @param table table instance to build analyzer group for
     * @return an {@link SingleTableAnalyzerGroup} containing all the analysis required to generate suggestions around a field
     */
    @Override
    public SingleTableAnalyzerGroup buildAnalyzerGroup(Table table) {
        SingleTableAnalyzerGroup singleTableAnalyzerGroup = new SingleTableAnalyzerGroup(table);

        // A table gets only the pivot analyzer, so its suggestions come from that single source.
        PivotAnalyzer pivotAnalyzer = new PivotAnalyzer(table);

        singleTableAnalyzerGroup.addChildAnalyzer(pivotAnalyzer);

        return singleTableAnalyzerGroup;
    }

    /**
     * @return a SuggestionAnalysisResult containing the suggestions concatenated from the results of its child analyzers
     */
    @Override
    public SuggestionAnalysisResult getResult() {
        List<Suggestion> suggestions = new ArrayList<>();
        // Each gathered result must hold a SuggestionAnalysisResult, or the cast throws
        // ClassCastException. Order follows the gatherer map's iteration order.
        for (AnalyzerResult result : analysisResultsGatherer.getAnalysisResults().values()) {
            List<Suggestion> analyzerSuggestions = ((SuggestionAnalysisResult) result.getAnalysisTaskResult()).getSuggestions();
            suggestions.addAll(analyzerSuggestions);
        }
        // If the gatherer holds no results, this returns an empty suggestion list.
        return new SuggestionAnalysisResult(suggestions);
    }
}
