/*
 * Holds a page of content documents and their aggregation data; a new instance starts with an
 * empty page and empty aggregation data rather than nulls.
 */
package com.vallalor.voltron.datastore;

import com.vallalor.voltron.expressions.model.Page;

import java.util.Collections;

/**
 * A class that encapsulates search results that are returned from the datastore.
 */
public class SearchResults {
    /**
     * One shared instance, so calling its setters would change it for every holder.
     */
    public static final SearchResults EMPTY = new SearchResults();

    private Page<ContentData> docs = Page.of(Collections.emptyList());
    private AggregationData aggregationData = new AggregationData();

    public Page<ContentData> getDocs() {
        return docs;
    }

    public void setDocs(Page<ContentData> docs) {
        this.docs = docs;
    }

    public AggregationData getAggregationData() {
        return aggregationData;
    }

    public void setAggregationData(AggregationData aggregationData) {
        this.aggregationData = aggregationData;
    }

}
