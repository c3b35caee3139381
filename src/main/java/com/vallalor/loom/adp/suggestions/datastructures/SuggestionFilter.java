/*
 * Immutable holder of suggestion filter settings, built by Jackson through the annotated
 * constructor, which maps each JSON property of the same name onto a public final field.
 */
package com.vallalor.loom.adp.suggestions.datastructures;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

public class SuggestionFilter {
    public final EnumSet<SuggestionType> enabledList;
    public final EnumSet<SuggestionType> disabledList;
    public final SuggestionScope suggestionScope;
    public final Set<String> adpSuggestionFlags;
    public final Set<String> maestroSuggestionFlags;

    @JsonCreator
    public SuggestionFilter(
            @JsonProperty("enabledList") @Nullable EnumSet<SuggestionType> enabledList,
            @JsonProperty("disabledList") @Nullable EnumSet<SuggestionType> disabledList,
            @JsonProperty("suggestionScope") @Nullable SuggestionScope suggestionScope,
            @JsonProperty("adpSuggestionFlags") @Nullable Set<String> adpSuggestionFlags,
            @JsonProperty("maestroSuggestionFlags") @Nullable Set<String> maestroSuggestionFlags) {
        // Each argument is stored as given, with no copying or defaulting, so any property missing
        // from the JSON leaves its field null and readers must check for that.
        this.enabledList = enabledList;
        this.disabledList = disabledList;
        this.suggestionScope = suggestionScope;
        this.adpSuggestionFlags = adpSuggestionFlags;
        this.maestroSuggestionFlags = maestroSuggestionFlags;
    }
}
