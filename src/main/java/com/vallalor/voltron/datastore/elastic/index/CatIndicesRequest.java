/*
 * Asks the _cat/indices API, in JSON format, for every index matching the name's glob. It parses
 * the body into a list of string maps and keeps only the entries whose index name fully matches
 * the name's regular expression. That second filter drops indices that the glob catches but the
 * stricter pattern rejects.
 */
package com.vallalor.voltron.datastore.elastic.index;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Request;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestHighLevelClient;

/**
 * Lists the indices of one search index name (any version), one map of _cat columns per index.
 */
public class CatIndicesRequest {
    private final RestHighLevelClient client;
    private final SearchIndexName searchIndexName;

    public CatIndicesRequest(RestHighLevelClient client, SearchIndexName searchIndexName) {
        this.client = client;
        this.searchIndexName = searchIndexName;
    }

    public List<Map<String, String>> send() throws IOException {
        Request request = new Request("GET", "/_cat/indices/" + searchIndexName.glob());
        // Without format=json, the _cat API returns a plain-text table instead of JSON objects.
        request.addParameter("format", "json");
        Response response = client.getLowLevelClient().performRequest(request);
        // The _cat JSON output gives each column value, numbers included, as a string, so a list
        // of string maps fits the body.
        List<Map<String, String>> indices = new ObjectMapper().readValue(EntityUtils.toString(response.getEntity()),
                new TypeReference<List<Map<String, String>>>() { });
        return indices.stream()
                .filter(index -> searchIndexName.pattern().matcher(index.get("index")).matches())
                .collect(Collectors.toList());
    }
}
