package com.vallalor.datacat.commons.providerconfig;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * A service able to map case-insensitive content types to their original cased representation.
 */
@Component
public class ConfiguredContentTypes implements IConfiguredContentTypes {
    private final IContentServiceConfigurationSupplier contentServiceConfigurationSupplier;
    /**
     * Keys are lower-cased content types and values are their configured casing, for example
     * "databasetable" -> "DatabaseTable".
     */
    private final Map<String, String> contentTypesMap = new HashMap<>();

    // Maps content types to the form they take in URIs.
    public static final Map<String, String> URI_CONTENT_TYPES_MAP =
    ImmutableMap.<String, String>builder()
            .put("Workbook", "workbooks")
            .put("PublishedDatasource", "datasources")
            .put("Flow", "flows")
            .put("Database", "databases")
            .put("DatabaseTable", "tables")
            .put("Metric", "metrics")
            .put("VirtualConnection", "virtualConnections")
            .put("Lens", "lens")
            .build();

    public ConfiguredContentTypes(IContentServiceConfigurationSupplier contentServiceConfigurationSupplier) {
        this.contentServiceConfigurationSupplier = contentServiceConfigurationSupplier;
        initializeContentTypesMap();
    }

    /**
     * Initializes a map of content types matchers to easily retrieve a case insensitive representation of a type.
     * Fails if two types only differ in their casing.
     */
    private void initializeContentTypesMap() {
        final List<ContentServiceConfiguration> configs = contentServiceConfigurationSupplier.getConfigs();
        Consumer<List<String>> updater = contentTypes -> {
            // Null or empty lists from a configuration are skipped.
            if (!CollectionUtils.isEmpty(contentTypes)) {
                for(String contentType: contentTypes) {
                    String contentTypeInLowercase = contentType.toLowerCase();
                    String existingContentType = contentTypesMap.get(contentTypeInLowercase);
                    if (existingContentType == null) {
                        contentTypesMap.put(contentTypeInLowercase, contentType);
                    }
                    else if (!contentType.equals(existingContentType)) {
                        throw new IllegalArgumentException(String.format("Found multiple (cased) versions of content type [{%s}].", contentType));
                    }
                }
            }
        };

        // Event, update and backfill types share one map, so casing must agree across all three
        // lists.
        for (ContentServiceConfiguration c : configs) {
            updater.accept(c.getContentEventTypes());
            updater.accept(c.getContentUpdateTypes());
            updater.accept(c.getContentBackfillTypes());
        }
    }

    @Override
    public String getMatchingContentType(String contentTypeToMatch) {
        if (Strings.isNullOrEmpty(contentTypeToMatch)) {
            return null;
        }
        // Returns null for any type that is not configured.
        return contentTypesMap.getOrDefault(contentTypeToMatch.toLowerCase(), null);
    }

    /**
     * Given a particular content type, returns the URI-compatible form of it. For example, the content type String
     * may be "DatabaseTable" while the URI-representation of it is "tables".
     * @param configuredContentType the content type, configured from the provider json
     * @return the URI-compatible form of the input parameter, or null
     */
    public static String getUriContentType(String configuredContentType) {
        if (Strings.isNullOrEmpty(configuredContentType)) {
            return null;
        }
        // Lookup is case-sensitive: "DatabaseTable" gives "tables" but "databasetable" gives null.
        return URI_CONTENT_TYPES_MAP.getOrDefault(configuredContentType, null);
    }
}
