/*
 * Spring calls run again after each fixed delay. A volatile flag makes later runs return at once
 * and lets other threads read the result through isComplete. Each pass can be repeated safely:
 * creation is skipped when the versioned index exists, the alias change is one request, and
 * deletion targets only older versions. An exception ends the pass with the flag still false, so
 * the next scheduled run starts over.
 */
package com.vallalor.voltron.datastore.elastic.index;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.elasticsearch.action.admin.indices.alias.IndicesAliasesRequest;
import org.elasticsearch.action.admin.indices.alias.get.GetAliasesRequest;
import org.elasticsearch.action.admin.indices.delete.DeleteIndexRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.indices.CreateIndexRequest;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.elasticsearch.common.xcontent.XContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Scheduled bootstrap of the content and autocomplete indices. Once the server answers, it creates
 * the index of the current schema version when missing, moves the alias onto it and, if asked,
 * deletes the indices of older versions. It repeats on the configured interval until one pass
 * succeeds.
 */
public class ElasticIndexBootstrap {
    private static final Logger LOGGER = LoggerFactory.getLogger(ElasticIndexBootstrap.class);

    private final RestHighLevelClient client;
    private final boolean shouldCleanupOldIndices;
    /**
     * Set only after both indices are bootstrapped. It is volatile because the scheduler thread
     * writes it and other threads read it through isComplete.
     */
    private volatile boolean isBootstrapComplete = false;

    public ElasticIndexBootstrap(RestHighLevelClient client, boolean shouldCleanupOldIndices) {
        this.client = client;
        this.shouldCleanupOldIndices = shouldCleanupOldIndices;
    }

    public boolean isComplete() {
        return isBootstrapComplete;
    }

    @Scheduled(initialDelay = 0, fixedDelayString = "${contentexploration.elasticBootstrapIntervalMs}")
    public void run() throws IOException {
        if (isBootstrapComplete) {
            return;
        }
        // An unreachable server is not treated as an error: the run ends quietly and the next
        // scheduled run tries again.
        if (PingRequest.ping(client).didNotHearBackFromElastic()) {
            return;
        }
        // Content is bootstrapped first. If it throws, autocomplete is not attempted and the flag
        // stays false, so both are redone on the next run.
        bootstrap(ContentIndexSettings.INSTANCE.searchIndexName, ContentIndexSettings.INSTANCE.searchIndexVersion);
        bootstrap(AutocompleteIndexSettings.INSTANCE.searchIndexName, AutocompleteIndexSettings.INSTANCE.searchIndexVersion);
        isBootstrapComplete = true;
    }

    private void bootstrap(SearchIndexName name, SearchIndexVersion version) throws IOException {
        // This is the index name for the current schema version. It is created from the version's
        // JSON mappings and settings only when absent, and an existing index is never changed
        // here.
        String current = name.versioned(version);
        if (!client.indices().exists(new GetIndexRequest(current), RequestOptions.DEFAULT)) {
            LOGGER.info("Creating search index " + current);
            client.indices().create(new CreateIndexRequest(current)
                    .source(version.getMappingsAndSettings(), XContentType.JSON), RequestOptions.DEFAULT);
        }

        // The add and all removals go in one aliases request, which Elasticsearch applies
        // atomically. Readers of the alias therefore never see it pointing at no index, or at both
        // the old and new indices.
        IndicesAliasesRequest aliases = new IndicesAliasesRequest();
        aliases.addAliasAction(IndicesAliasesRequest.AliasActions.add().index(current).alias(name.alias()));
        // These are the indices that currently hold the alias. When none but the current index
        // holds it, the request sent below carries only the add.
        Set<String> aliased = client.indices()
                .getAlias(new GetAliasesRequest(name.alias()), RequestOptions.DEFAULT).getAliases().keySet();
        for (String indexName : aliased) {
            // The current index is skipped so that a remove for the same index and alias pair does
            // not undo the add.
            if (!indexName.equals(current)) {
                aliases.addAliasAction(IndicesAliasesRequest.AliasActions.remove().index(indexName).alias(name.alias()));
            }
        }
        client.indices().updateAliases(aliases, RequestOptions.DEFAULT);
        LOGGER.info("Alias " + name.alias() + " points at " + current);

        List<String> oldIndices = new ArrayList<>();
        for (Map<String, String> index : new CatIndicesRequest(client, name).send()) {
            // Group 1 of the name's pattern is read as the index's schema version and compared
            // with the current one.
            Matcher matcher = name.pattern().matcher(index.get("index"));
            // Only older schema versions are removed; an index of a newer version belongs to a newer
            // service and is left alone.
            if (shouldCleanupOldIndices && matcher.matches() && Integer.parseInt(matcher.group(1)) < version.schemaVersion()) {
                oldIndices.add(index.get("index"));
            }
        }
        // The delete is skipped when no index qualifies, which is always the case when cleanup is
        // disabled.
        if (!oldIndices.isEmpty()) {
            LOGGER.info("Deleting old search indices " + String.join(",", oldIndices));
            client.indices().delete(new DeleteIndexRequest(oldIndices.toArray(new String[0])), RequestOptions.DEFAULT);
        }
    }
}
