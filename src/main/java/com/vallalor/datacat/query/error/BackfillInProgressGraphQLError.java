/*
 * Builds a warning-severity GraphQL error with code BACKFILL_RUNNING, telling clients that results
 * may be incomplete while a backfill is still running. Backfill metadata, when present, is exposed
 * as error properties.
 */
package com.vallalor.datacat.query.error;

import com.google.common.collect.ImmutableMap;
import com.vallalor.datacat.commons.graphql.TableauGraphQLError;
import com.vallalor.datacat.commons.metadata.backfill.BackfillMetadata;

import java.util.Collections;
import java.util.Map;

/**
 * Error code that indicates queries are incomplete because a Metadata Store backfill is in progress.
 */
public class BackfillInProgressGraphQLError extends TableauGraphQLError {
    public static final String CODE = "BACKFILL_RUNNING";

    private static final String BACKFILL_START_TIME_PROPERTY = "backfillStartTime";
    private static final String CONTENT_BACKFILL_COUNT_PROPERTY = "contentBackfillCount";
    private static final String MESSAGE = "Still creating the Metadata API Store. " +
            "Results from the query might be incomplete at this time.";

    public BackfillInProgressGraphQLError(BackfillMetadata backfillMetadata) {
        super(MESSAGE, Severity.WARNING, CODE, toPropertyMap(backfillMetadata));
    }

    /**
     * Null metadata yields an empty map. Otherwise the map holds exactly two entries under fixed
     * keys: the serialized start time and the content backfill count.
     */
    private static Map<String, Object> toPropertyMap(BackfillMetadata backfillMetadata) {
        if (backfillMetadata == null) {
            return Collections.emptyMap();
        }

        return ImmutableMap.of(
                BACKFILL_START_TIME_PROPERTY, backfillMetadata.getSerializedStartTime(),
                CONTENT_BACKFILL_COUNT_PROPERTY, backfillMetadata.getBackfillContentCount()
        );
    }
}
