/*
 * Collects autocomplete results in insertion order; each one pairs the user's query, a weight and
 * the completion it matched.
 */
package com.vallalor.voltron.datastore;

import java.util.ArrayList;
import java.util.List;

public class CompletionData {

    private List<CompletionResult> results = new ArrayList<>();

    /**
     * Returns the live internal list, so callers can change the stored results directly.
     */
    public List<CompletionResult> getResults() {
        return results;
    }

    public void addResult(String userQuery, float weight, String completionMatched) {
        results.add(new CompletionResult(userQuery, weight, completionMatched));
    }

    /**
     * A mutable holder: its setters let a result be adjusted after it has been added.
     */
    public static class CompletionResult {
        private String userQuery;
        private float weight;
        private String completionMatched;

        public CompletionResult(String userQuery, float weight, String completionMatched) {
            this.userQuery = userQuery;
            this.weight = weight;
            this.completionMatched = completionMatched;
        }

        public String getUserQuery() {
            return userQuery;
        }

        public void setUserQuery(String userQuery) {
            this.userQuery = userQuery;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public String getCompletionMatched() {
            return completionMatched;
        }

        public void setCompletionMatched(String completionMatched) {
            this.completionMatched = completionMatched;
        }

    }
}
