/*
 * Backfill metadata fetcher registered only when the online environment condition holds; it
 * supplies no metadata.
 */
package com.vallalor.datacat.commons.metadata.backfill;

import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(OnlineEnvironmentCondition.class)
public class OnlineBackfillMetadataFetcher implements IBackfillMetadataFetcher {

    @Override
    public BackfillMetadata getBackfillMetadata() {
        // Callers get null here rather than a BackfillMetadata, so they must handle a missing
        // value.
        return null;
    }
}
