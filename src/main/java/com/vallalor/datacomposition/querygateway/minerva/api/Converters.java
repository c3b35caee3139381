/*
 * Translates API-level enums into their Minerva protobuf and client-exception counterparts.
 */
package com.vallalor.datacomposition.querygateway.minerva.api;

import com.vallalor.datacomposition.querygateway.errorhandling.MinervaClientException;
import com.vallalor.minerva.protobuf.MetadataSearchType;
import com.elverel.server.status.reporting.TableauErrorSource;

class Converters {
    /**
     * Each of the three SearchTermType constants has a case, so the default case is reached only
     * if a constant is added without a case here; a null argument throws NullPointerException from
     * the switch.
     */
    static MetadataSearchType convertSearchType(SearchTermType searchTermType) {
        switch (searchTermType) {
            case EXACT:
                return MetadataSearchType.METADATA_SEARCH_TYPE_EXACT_MATCH;
            case STARTS_WITH:
                return MetadataSearchType.METADATA_SEARCH_TYPE_STARTS_WITH;
            case CONTAINS:
                return MetadataSearchType.METADATA_SEARCH_TYPE_CONTAINS;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * A null source, or any constant without a case, falls through to NeedsClassification rather
     * than failing.
     */
    static MinervaClientException.ErrorSource convertErrorSource(TableauErrorSource source) {
        if (source != null) {
            switch (source) {
                case Client:
                    return MinervaClientException.ErrorSource.Client;
                case System:
                    return MinervaClientException.ErrorSource.System;
                case Configuration:
                    return MinervaClientException.ErrorSource.Configuration;
            }
        }
        return MinervaClientException.ErrorSource.NeedsClassification;
    }
}
