/*
 * Turns a Search plus filter and scope queries into an Elasticsearch QueryBuilder by rendering a
 * Mustache template and parsing the result back. Each create overload first ANDs the two queries
 * into a bool filter. A match-all search returns that filter directly. Otherwise the filter is
 * serialized to JSON and placed, with the query text and a timestamp, into the template
 * parameters, and createFromTemplate renders the template chosen by resource name and parses it.
 * The overloads differ only in the extra parameter they pass: none, a script id, or a user id.
 */
package com.vallalor.voltron.datastore.elastic.query;

import com.github.mustachejava.Mustache;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.vallalor.voltron.datastore.elastic.xcontent.ElasticXContent;
import com.vallalor.voltron.datastore.elastic.xcontent.ElasticXContentParser;
import com.vallalor.voltron.expressions.model.Search;

import java.io.StringWriter;
import java.time.Instant;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.stereotype.Component;

@Component
public class TemplateQueryFactory {
    /**
     * Shared by both directions: it turns the filter query into JSON before rendering and turns
     * the rendered JSON back into a query.
     */
    private final ElasticXContentParser elasticXContentParser = new ElasticXContentParser();
    private final Gson gson = new Gson();
    private TemplateMustacheResolver templateMustacheResolver;

    public TemplateQueryFactory(TemplateMustacheResolver templateMustacheResolver) {
        this.templateMustacheResolver = templateMustacheResolver;
    }

    public QueryBuilder create(Search search, QueryBuilder filterQuery, QueryBuilder scopeQuery, String resourceName) {
        // Both clauses are in filter context, so they restrict hits without affecting scoring.
        BoolQueryBuilder combinedFilterQuery = QueryBuilders.boolQuery().filter(filterQuery).filter(scopeQuery);
        // Match-all needs no template, so the result is just the filters.
        if (search.equals(Search.MATCH_ALL)) {
            return combinedFilterQuery;
        }

        // query_string gets the query as a JSON value (a string becomes quoted and escaped),
        // filter_string gets the serialized bool query, and epoch_millis gets the current time in
        // milliseconds, read once per call. Guava's ImmutableMap rejects null values, but toJson
        // always yields text, for example "null" for a null query.
        ImmutableMap<String, Object> templateParameters = ImmutableMap.<String, Object>of(
                TemplateMustacheResolver.QUERY_PLACEHOLDER, gson.toJson(search.getQuery()),
                TemplateMustacheResolver.FILTER_PLACEHOLDER, elasticXContentParser.createXContent(combinedFilterQuery).getContent(),
                TemplateMustacheResolver.TIMESTAMP_PLACEHOLDER, Instant.now().toEpochMilli()
        );

        return createFromTemplate(templateParameters, resourceName);
    }

    /**
     * Same as the three-tag overload, with script_id added.
     */
    public QueryBuilder create(Search search, QueryBuilder filterQuery, QueryBuilder scopeQuery, String resourceName, String scriptId) {
        BoolQueryBuilder combinedFilterQuery = QueryBuilders.boolQuery().filter(filterQuery).filter(scopeQuery);
        if (search.equals(Search.MATCH_ALL)) {
            return combinedFilterQuery;
        }

        ImmutableMap<String, Object> templateParameters = ImmutableMap.<String, Object>of(
                TemplateMustacheResolver.QUERY_PLACEHOLDER, gson.toJson(search.getQuery()),
                TemplateMustacheResolver.FILTER_PLACEHOLDER, elasticXContentParser.createXContent(combinedFilterQuery).getContent(),
                TemplateMustacheResolver.TIMESTAMP_PLACEHOLDER, Instant.now().toEpochMilli(),
                TemplateMustacheResolver.SCRIPT_ID_PLACEHOLDER, gson.toJson(scriptId)
        );

        return createFromTemplate(templateParameters, resourceName);
    }

    /**
     * Same again, with user_id added as a raw number rather than JSON text.
     */
    public QueryBuilder create(Search search, QueryBuilder filterQuery, QueryBuilder scopeQuery, String resourceName, long userId) {
        BoolQueryBuilder combinedFilterQuery = QueryBuilders.boolQuery().filter(filterQuery).filter(scopeQuery);
        if (search.equals(Search.MATCH_ALL)) {
            return combinedFilterQuery;
        }

        ImmutableMap<String, Object> templateParameters = ImmutableMap.<String, Object>of(
                TemplateMustacheResolver.QUERY_PLACEHOLDER, gson.toJson(search.getQuery()),
                TemplateMustacheResolver.FILTER_PLACEHOLDER, elasticXContentParser.createXContent(combinedFilterQuery).getContent(),
                TemplateMustacheResolver.TIMESTAMP_PLACEHOLDER, Instant.now().toEpochMilli(),
                TemplateMustacheResolver.USER_ID_PLACEHOLDER, userId
        );

        return createFromTemplate(templateParameters, resourceName);
    }

    /**
     * Fetches or lazily compiles the template and renders it with the parameters into a string. It
     * then parses that string as a search request body and returns its query part, so a template
     * that renders invalid JSON fails in the parser.
     */
    private QueryBuilder createFromTemplate(ImmutableMap<String, Object> templateParameters, String resourceName) {
        Mustache mustache = templateMustacheResolver.getTemplate(resourceName);
        StringWriter stringWriter = new StringWriter();
        mustache.execute(stringWriter, templateParameters);
        ElasticXContent elasticXContent = new ElasticXContent(stringWriter.toString());
        return elasticXContentParser.parseXContent(elasticXContent);
    }
}
