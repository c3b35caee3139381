/*
 * Defines the error thrown when metadata ingestion is disabled, with a fixed instruction message,
 * ERROR severity, code FEATURE_DISABLED and an empty map.
 */
package com.vallalor.datacat.commons.availability;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.Collections;

/**
 * {@link TableauGraphQLError} for cases where the Tableau Metadata API is not enabled.
 */
class MetadataApiDisabledGraphQLError extends TableauGraphQLError {
    /**
     * Package-visible so code in this package can compare a reported error code against it.
     */
    static final String CODE = "FEATURE_DISABLED";
    private static final String MESSAGE =
            "Can't run the query because the Metadata API has not been enabled yet. Run the 'tsm maintenance metadata-services enable' command to enable the Metadata API or contact the Tableau administrator.";

    MetadataApiDisabledGraphQLError() {
        super(MESSAGE, TableauGraphQLError.Severity.ERROR, CODE, Collections.emptyMap());
    }
}
