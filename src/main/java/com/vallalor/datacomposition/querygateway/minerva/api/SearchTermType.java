package com.vallalor.datacomposition.querygateway.minerva.api;

/**
 * Enum containing the types of searching available for Minerva queries
 */
public enum SearchTermType {
    /**
     * Each constant needs a case in Converters.convertSearchType, or the conversion throws.
     */
    CONTAINS,
    STARTS_WITH,
    EXACT;
}
