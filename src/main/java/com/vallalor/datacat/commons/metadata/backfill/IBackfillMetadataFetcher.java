/*
 * Contract for components that supply the current BackfillMetadata snapshot.
 */
package com.vallalor.datacat.commons.metadata.backfill;

public interface IBackfillMetadataFetcher {

    BackfillMetadata getBackfillMetadata();

}
