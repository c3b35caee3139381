package com.vallalor.voltron.datastore;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

/**
 * Aggregation results of a search, keyed by the aggregated field; each key holds its buckets in
 * the order the datastore returned them.
 */
public class AggregationData {
    private final ListMultimap<String, AggregationResult> results = ArrayListMultimap.create();

    public ListMultimap<String, AggregationResult> getResults() {
        return results;
    }

    public static class AggregationResult {
        private String value;
        private long count;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }
}
