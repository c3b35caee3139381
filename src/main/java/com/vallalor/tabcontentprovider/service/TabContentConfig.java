/*
 * Holds service settings that Spring injects once through the constructor from property
 * placeholders: a custom SQL row limit and timeout, whether custom SQL runs in a subprocess, and
 * two feature switches for permission sets and splitting owner IDs. Lombok's @Getter exposes each
 * field for reading, and no setters exist, so the values stay as injected.
 */
package com.vallalor.tabcontentprovider.service;

import java.time.Duration;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Getter
public class TabContentConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(TabContentConfig.class);
    private int customSqlLimit;
    private Duration customSqlTimeout;
    private boolean isCustomSqlSubprocess;
    private boolean isPermissionsEnabled;

    private boolean isOwnerIdsSplitEnabled;

    /**
     * No placeholder gives a default value, so each of these properties has to resolve for the
     * bean to be built; Spring converts the timeout's property text into a Duration.
     */
    public TabContentConfig(
            @Value("${metadata.tableaucontentprovider.customSql.limit}") int customSqlLimit,
            @Value("${metadata.tableaucontentprovider.customSql.timeout}") Duration customSqlTimeout,
            @Value("${metadata.tableaucontentprovider.customSql.subprocess}")
                    boolean isCustomSqlSubprocess,
            @Value("${features.PermissionSets}") boolean isPermissionsEnabled,
            @Value("${metadata.featureFlag.splitOwnerIds}") boolean isOwnerIdsSplitEnabled) {
        this.customSqlLimit = customSqlLimit;
        this.customSqlTimeout = customSqlTimeout;
        this.isCustomSqlSubprocess = isCustomSqlSubprocess;
        this.isPermissionsEnabled = isPermissionsEnabled;
        this.isOwnerIdsSplitEnabled = isOwnerIdsSplitEnabled;
    }
}
