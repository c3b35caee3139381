package com.vallalor.loom.augmenteddataprep.api.outputs.analysisTaskResults;

import com.vallalor.loom.augmenteddataprep.api.suggestions.Suggestion;

import java.util.List;

/**
 * What an analysis suggests: its suggestions, none when it found nothing to suggest.
 */
public class SuggestionAnalysisResult {
    private final List<Suggestion> suggestions;

    public SuggestionAnalysisResult(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Suggestion> getSuggestions() {
        return suggestions;
    }
}
