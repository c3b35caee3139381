/*
 * Immutable holder for a JSON string passed between query serialization and parsing.
 */
package com.vallalor.voltron.datastore.elastic.xcontent;

public class ElasticXContent {
    private final String content;

    public ElasticXContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
