/*
 * Holds one page of a cursor scan: the cursor id, that page's content and the total hit count.
 */
package com.vallalor.voltron.datastore;

import java.util.Collection;

public class ContentCursor {
    private String id;
    private Collection<ContentData> content;
    private long totalHits;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Collection<ContentData> getContent() {
        return content;
    }

    public void setContent(Collection<ContentData> content) {
        this.content = content;
    }

    /**
     * An empty page marks the end; content must be set first, because a null collection throws
     * here.
     */
    public boolean isEndOfCursor() {
        return content.size() == 0;
    }

    public long getTotalHits() {
        return totalHits;
    }

    public void setTotalHits(long totalHits) {
        this.totalHits = totalHits;
    }
}
