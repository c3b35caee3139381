/*
 * Fetches the index list from the Elasticsearch _cat/indices endpoint, keeps only indices whose
 * names fully match the search index pattern, and turns each into a Stats record named
 * SearchIndexESMetric. getIndexStats sends one request per call through the injected low-level
 * client, and toStats converts each index, using StringSizeConverter for the size text.
 */
package com.vallalor.voltron.stats.ElasticSearchMetrics;

import com.vallalor.voltron.datastore.elastic.index.ContentIndexSettings;
import com.vallalor.voltron.health.IElasticLowLevelClient;
import com.vallalor.voltron.stats.Stats;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElasticSearchIndexStatsGenerator {

    private IElasticLowLevelClient elasticLowLevelClient;

    private static Logger LOGGER = LoggerFactory.getLogger(ElasticSearchIndexStatsGenerator.class);

    public ElasticSearchIndexStatsGenerator(IElasticLowLevelClient elasticLowLevelClient) {
        this.elasticLowLevelClient = elasticLowLevelClient;
    }

    public List<Stats> getIndexStats() {
        try {
            // format=json makes the response a JSON array with one object per index, whose values,
            // counts included, arrive as strings; hence the parsing in toStats.
            Response response = elasticLowLevelClient.performRequest("GET", "/_cat/indices?v&format=json");
            String rawJson = EntityUtils.toString(response.getEntity());
            // matches() needs the whole index name to fit the pattern, not just a prefix, so other
            // indices in the cluster are left out.
            List<JSONObject> indices = StreamSupport.stream(new JSONArray(rawJson).spliterator(), false)
                    .map(index -> (JSONObject) index)
                    .filter(index -> ContentIndexSettings.INSTANCE.searchIndexName.pattern().matcher(index.getString("index")).matches())
                    .collect(Collectors.toList());

            return indices.stream().map(index -> {
                // A field missing from one index's object makes getString throw JSONException;
                // that index is logged and dropped through the null, while the rest are still
                // reported.
                try {
                    return toStats(index);
                } catch (JSONException e) {
                    LOGGER.warn("Unable to read the search index ES metrics for one index", e);
                    return null;
                }
            }).filter(Objects::nonNull).collect(Collectors.toList());

        } catch (IOException e) {
            // Read failures are rethrown unchecked, so callers get no partial list.
            throw new RuntimeException("Failed to handle response from elastic search _cat api.", e);
        }

    }

    private static Stats toStats(JSONObject jsonObject) {
        Stats stats = new Stats("SearchIndexESMetric");
        stats.add("indexName", jsonObject.getString("index"));
        stats.add("indexHealth", jsonObject.getString("health"));
        stats.add("indexStatus", jsonObject.getString("status"));

        // attempting to convert to numeric values.
        try {
            // NumberFormatException is an IllegalArgumentException, as is the converter's error;
            // the first failure skips the remaining numeric entries but keeps those already added,
            // so a non-numeric rep keeps indexPrimaryShards and drops the other five.
            stats.add("indexPrimaryShards", Long.parseLong(jsonObject.getString("pri")));
            stats.add("indexReplicaShards", Long.parseLong(jsonObject.getString("rep")));
            stats.add("indexDocsCount", Long.parseLong(jsonObject.getString("docs.count")));
            stats.add("indexDocsDeleted", Long.parseLong(jsonObject.getString("docs.deleted")));
            stats.add("indexStoreSizeBytes",
                    StringSizeConverter.convertStringSizeToLong(jsonObject.getString("store.size")));
            stats.add("indexPrimaryStoreSizeBytes",
                    StringSizeConverter.convertStringSizeToLong(jsonObject.getString("pri.store.size")));
        } catch (IllegalArgumentException e) {
            LOGGER.warn("Unable to parse the search index ES metrics into the required numeric format", e);
        }

        // The size text is added whether or not conversion succeeded.
        stats.add("indexStoreSize", jsonObject.getString("store.size"));
        stats.add("indexPrimaryStoreSize", jsonObject.getString("pri.store.size"));

        return stats;
    }

}
