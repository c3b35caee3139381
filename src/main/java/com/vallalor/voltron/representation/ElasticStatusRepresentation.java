/*
 * Mutable bean that is filled for the status endpoint and serialized as JSON. Plain fields come in
 * through simple setters. The two metadata setters take Elasticsearch's own types, convert them to
 * alias-name lists and mapping-source maps, and replace any earlier value rather than merging into
 * it. Their getters therefore return types that differ from their setter parameters.
 */
package com.vallalor.voltron.representation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.elasticsearch.cluster.metadata.AliasMetadata;
import org.elasticsearch.cluster.metadata.MappingMetadata;

/**
 * Connection settings and index state reported by the admin Elasticsearch status endpoint. Alias
 * and mapping metadata are kept as plain names and maps so they render as JSON.
 */
public class ElasticStatusRepresentation {
    private String host;
    private int port;
    private String user;
    private String scheme;
    private String currentMappingsVersion;
    /**
     * Same shape as a _cat indices JSON listing: one map of string columns per index.
     */
    private List<Map<String, String>> existingIndicesMetadata = new ArrayList<>();
    /**
     * Maps each index name to the names of its aliases.
     */
    private Map<String, List<String>> aliasesMetadata = new HashMap<>();
    /**
     * Maps each index name to its mapping source, parsed into nested maps.
     */
    private Map<String, Map<String, Object>> currentIndexMappings = new HashMap<>();

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getCurrentMappingsVersion() {
        return currentMappingsVersion;
    }

    public void setCurrentMappingsVersion(String currentMappingsVersion) {
        this.currentMappingsVersion = currentMappingsVersion;
    }

    public List<Map<String, String>> getExistingIndicesMetadata() {
        return existingIndicesMetadata;
    }

    public void setExistingIndicesMetadata(List<Map<String, String>> existingIndicesMetadata) {
        this.existingIndicesMetadata = existingIndicesMetadata;
    }

    public Map<String, List<String>> getAliasesMetadata() {
        return aliasesMetadata;
    }

    /**
     * Only the name of each alias is kept; filters and routing held in the metadata are dropped.
     * An index with an empty alias set maps to an empty list.
     */
    public void setAliasesMetadata(Map<String, Set<AliasMetadata>> aliases) {
        this.aliasesMetadata = new HashMap<>();
        aliases.forEach((index, metadata) -> this.aliasesMetadata.put(index,
                metadata.stream().map(AliasMetadata::alias).collect(Collectors.toList())));
    }

    public Map<String, Map<String, Object>> getCurrentIndexMappings() {
        return currentIndexMappings;
    }

    /**
     * sourceAsMap parses each stored mapping source into plain maps, which serialize as ordinary
     * JSON objects.
     */
    public void setCurrentIndexMappings(Map<String, MappingMetadata> mappings) {
        this.currentIndexMappings = new HashMap<>();
        mappings.forEach((index, metadata) -> this.currentIndexMappings.put(index, metadata.sourceAsMap()));
    }
}
