package com.vallalor.voltron.datastore.elastic.index;

/**
 * Name and schema of the content index all content documents are stored in.
 */
public class ContentIndexSettings {
    public static final ContentIndexSettings INSTANCE = new ContentIndexSettings();

    public final SearchIndexName searchIndexName = new SearchIndexName("content", "content_");
    public final SearchIndexVersion searchIndexVersion = new SearchIndexVersion("/elastic/content-index.json");

    private ContentIndexSettings() {
    }
}
