package com.vallalor.voltron.datastore.elastic.index;

/**
 * Name and schema of the index of past user queries that autocomplete suggests from.
 */
public class AutocompleteIndexSettings {
    public static final AutocompleteIndexSettings INSTANCE = new AutocompleteIndexSettings();

    public final SearchIndexName searchIndexName = new SearchIndexName("autocomplete", "autocomplete_");
    public final SearchIndexVersion searchIndexVersion = new SearchIndexVersion("/elastic/autocomplete-index.json");

    private AutocompleteIndexSettings() {
    }
}
