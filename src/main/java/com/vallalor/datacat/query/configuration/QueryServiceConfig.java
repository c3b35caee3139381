/*
 * Holds query-service settings injected from properties, plus the shared CommonConfiguration
 * passed in through the constructor; Lombok @Data generates the accessors.
 */
package com.vallalor.datacat.query.configuration;

import com.vallalor.datacat.commons.CommonConfiguration;

import lombok.Data;
import lombok.Getter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Class to hold configuration values.
 */
@Component
@Data
public class QueryServiceConfig {

    @Getter
    private final CommonConfiguration commonConfiguration;

    /**
     * The inline value is replaced when Spring injects the property, and the placeholder names no
     * fallback, so the literal does not act as a default for a missing key.
     */
    @Value("${metadata.query.defaultPageSize}")
    private int defaultPageSize = 100;

    @Value("${metadata.query.maxPageSize}")
    private int maxPageSize = 1000;

    /**
     * For a boolean field named isX, Lombok generates isX() and setX(), for example
     * isSortingEnabled() and setSortingEnabled().
     */
    @Value("${metadata.query.sorting.enabled}")
    private boolean isSortingEnabled = true;

    @Value("${metadata.query.pagination.enabled}")
    private boolean isPaginationEnabled = false;

    @Value("${metadata.query.permissionsObfuscation.enabled}")
    private boolean isPermissionsObfuscationEnabled = false;

    @Value("${metadata.query.propertySelection.enabled}")
    private boolean isPropertySelectionEnabled = false;

    /**
     * No inline value here: the int holds zero until the property is injected.
     */
    @Value("${relationship.schema.major.version}")
    private int metadataApiMajorVersion;

    @Value("${relationship.schema.minor.version}")
    private int metadataApiMinorVersion;

    @Value("${metadata.query.shortcutCache.cacheableDefault}")
    private boolean runtimeShortcutCacheableDefault = false;

    @Autowired
    public QueryServiceConfig(CommonConfiguration commonConfiguration) {
        this.commonConfiguration = commonConfiguration;
    }
}
