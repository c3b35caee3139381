/*
 * Converts Elasticsearch query builders to JSON text and parses JSON search bodies back into query
 * builders. Parsing uses a registry built from a SearchModule, so query types in the JSON can be
 * resolved by name.
 */
package com.vallalor.voltron.datastore.elastic.xcontent;

import java.io.IOException;
import java.util.Collections;

import org.elasticsearch.common.Strings;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.xcontent.LoggingDeprecationHandler;
import org.elasticsearch.common.xcontent.NamedXContentRegistry;
import org.elasticsearch.common.xcontent.XContentParser;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.search.SearchModule;
import org.elasticsearch.search.builder.SearchSourceBuilder;

public class ElasticXContentParser {
    /**
     * Built once, with empty settings and no plugins, so only the built-in named query types are
     * registered.
     */
    private final SearchModule searchModule = new SearchModule(Settings.EMPTY, false, Collections.emptyList());

    public ElasticXContent createXContent(QueryBuilder queryBuilder) {
        return new ElasticXContent(Strings.toString(queryBuilder));
    }

    /**
     * The content is read as a whole search source, not a bare query. The query object must sit
     * under a top-level "query" key, and only that part is returned. An IOException is rethrown
     * unchecked.
     */
    public QueryBuilder parseXContent(ElasticXContent content) {
        try {
            XContentParser parser = XContentType.JSON.xContent().createParser(
                    new NamedXContentRegistry(searchModule.getNamedXContents()),
                    LoggingDeprecationHandler.INSTANCE,
                    content.getContent()
            );
            return SearchSourceBuilder.fromXContent(parser).query();
        } catch (IOException e) {
            throw new RuntimeException("AbstractQueryBuilder failed to parse XContent", e);
        }
    }
}
