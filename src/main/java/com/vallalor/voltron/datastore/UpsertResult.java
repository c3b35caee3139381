/*
 * Pairs the content an upsert stored with a flag telling whether that upsert created it.
 */
package com.vallalor.voltron.datastore;

public class UpsertResult {

    private ContentData contentData;
    private boolean created;

    public UpsertResult(ContentData content, boolean created) {
        this.contentData = content;
        this.created = created;
    }

    public ContentData getContentData() {
        return contentData;
    }

    public boolean wasCreated() {
        return created;
    }
}
