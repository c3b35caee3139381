/*
 * Builds the capability map reported for Minerva-backed connections: only allow-listed
 * capabilities pass through from what Minerva reports, and a fixed set of entries is always added
 * with fixed values.
 */
package com.vallalor.datacomposition.querygateway.minerva.api;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.stream.Collectors;

public class Capabilities {
    private Capabilities() {
    }

    /**
     * These values always win; the filter below drops any reported key that is also in this map,
     * so the final builder never sees a duplicate key, which would make build() throw.
     */
    private static final ImmutableMap<String, Boolean> STATIC_CAPABILITIES = ImmutableMap.<String, Boolean>builder()
            .put("CAP_SERVER_ORDERING_FOR_COLUMNS", true)
            .put("CAP_SUPPORTS_SPLIT_FROM_LEFT", true)
            .put("CAP_SUPPORTS_SPLIT_FROM_RIGHT", true)
            .put("CAP_QUERY_SUPPORT_ANALYTIC_FUNCTIONS", true)
            .put("CAP_CREATE_TEMP_TABLES", false)
            .put("CAP_SELECT_INTO", false)
            .put("CAP_SELECT_TOP_INTO", false)
            .build();

    /**
     * Reported capabilities outside this allow-list are dropped.
     */
    private static final ImmutableSet<String> PASSTHROUGH_CAPABILITIES = ImmutableSet.<String>of(
            "CAP_QUERY_SORT_BY",
            "CAP_QUERY_SUPPORTS_LODJOINS",
            "CAP_64BIT_CALCULATIONS",
            "CAP_QUERY_CASE_INSENSITIVE_CONTAINS",
            "CAP_QUERY_FULLJOIN_IND",
            "CAP_QUERY_IGNORE_HINT_CHECK_NOT_NULL",
            "CAP_QUERY_TOP_N");

    /**
     * Example: the input {CAP_QUERY_TOP_N=false, CAP_SELECT_INTO=true, CAP_FOO=true} yields
     * CAP_QUERY_TOP_N=false plus all seven static entries, with CAP_SELECT_INTO=false; CAP_FOO is
     * discarded. An empty input yields just the static entries.
     */
    public static Map<String, Boolean> filterMinervaCapabilities(Map<String, Boolean> minervaCapabilities) {
        Map<String, Boolean> passthrough =
                minervaCapabilities
                        .entrySet()
                        .stream()
                        .filter(c -> !STATIC_CAPABILITIES.containsKey(c.getKey())
                                && PASSTHROUGH_CAPABILITIES.contains(c.getKey()))
                        .collect(Collectors.toMap(c -> c.getKey(), c -> c.getValue()));
        return ImmutableMap.<String, Boolean>builder().putAll(passthrough).putAll(STATIC_CAPABILITIES).build();
    }
}
